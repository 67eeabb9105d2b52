package com.nornelix.daqiandy.ui.filmdetail.comment

import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.daqiandy.adapter.CommentInnerAdapter
import com.nornelix.daqiandy.bean.FilmCommentBean
import com.nornelix.daqiandy.databinding.ActivityCommentDetailBinding
import java.io.Serializable

/**
 * One film comment with its replies. Tapping the praise count praises the comment or cancels it;
 * the delete mark of one's own reply deletes it;
 * the screen returns the new state as a [Result] under "result" for the comment list to redraw
 * the row at [EXTRA_POSITION].
 */
class CommentDetailActivity : BaseMvvmActivity<ActivityCommentDetailBinding, CommentDetailViewModel>() {

    /** The praise state of the comment at [position] of the list that opened this screen. */
    data class Result(val position: Int, val isPraise: Boolean, val count: Int) : Serializable

    override val viewModel: CommentDetailViewModel by viewModels()

    private val replyAdapter = CommentInnerAdapter()
    private lateinit var comment: FilmCommentBean
    private var position = 0

    override fun initView() {
        comment = intent.getSerializableExtra(EXTRA_COMMENT) as FilmCommentBean
        position = intent.getIntExtra(EXTRA_POSITION, 0)
        binding.tvCommentName.text = comment.nickname
        binding.tvCommentContent.text = comment.content
        showPraise()
        binding.rvReply.layoutManager = LinearLayoutManager(this)
        binding.rvReply.adapter = replyAdapter
    }

    override fun initData() {
        viewModel.replyLiveData.observe(this) { replyAdapter.setList(it) }
        viewModel.deleteLiveData.observe(this) { replyAdapter.removeAt(it) }
        viewModel.praiseLiveData.observe(this) { done ->
            if (done) {
                val isPraise = comment.isThumbsUp == 1
                setResult(RESULT_OK, Intent().putExtra("result", Result(position, isPraise, comment.thumbsUpCount ?: 0)))
            } else {
                togglePraise()
            }
        }
        comment.id?.let { viewModel.loadReplies(it) }
    }

    override fun initListener() {
        binding.tvPraiseNum.setOnClickListener {
            val cid = comment.id ?: return@setOnClickListener
            togglePraise()
            viewModel.praiseComment(cid, comment.isThumbsUp == 1)
        }
        replyAdapter.setOnItemChildClickListener { _, _, pos ->
            replyAdapter.getItem(pos).id?.let { viewModel.deleteReply(it, pos) }
        }
    }

    /** Flips the praise shown at once; a refused request flips it back. */
    private fun togglePraise() {
        val praised = comment.isThumbsUp == 1
        comment.isThumbsUp = if (praised) 0 else 1
        comment.thumbsUpCount = (comment.thumbsUpCount ?: 0) + if (praised) -1 else 1
        showPraise()
    }

    private fun showPraise() {
        binding.tvPraiseNum.text = (comment.thumbsUpCount ?: 0).toString()
        binding.tvPraiseNum.isSelected = comment.isThumbsUp == 1
    }

    companion object {
        const val EXTRA_COMMENT = "comment"
        const val EXTRA_POSITION = "position"
    }
}
