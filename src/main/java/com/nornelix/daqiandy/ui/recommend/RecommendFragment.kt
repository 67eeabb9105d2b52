/*
 * Runs a vertical paging feed of short videos. Lists from recommendLiveData are appended to
 * [playList] and shown through VideoAdapter. When scrolling settles, playAt records the page in
 * [playing] and asks the view model for its address; urlLiveData then starts the player only if
 * that page is still current. videoChangedLiveData refreshes just the counts of one page, and one
 * CommentAdapter is reused by every comment sheet, cleared each time a sheet opens.
 */
package com.nornelix.daqiandy.ui.recommend

import android.view.LayoutInflater
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.ShortVideoComment
import com.nornelix.daqiandy.bean.VideoDataBean
import com.nornelix.daqiandy.databinding.FragmentRecommendBinding
import com.nornelix.daqiandy.ui.report.ReportActivity
import com.nornelix.daqiandy.utils.ShareUtil

/**
 * The short-video "recommend" feed: one video a page, swiped up and down; the page in view plays. Each page
 * likes, shares, opens its comments (each of which can be reported) and reports the video.
 */
class RecommendFragment : BaseMvvmFragment<FragmentRecommendBinding, RecommendViewModel>() {

    override val viewModel: RecommendViewModel by viewModels()

    private val playList = mutableListOf<VideoDataBean>()
    private val videoAdapter = VideoAdapter()
    private val commentAdapter = CommentAdapter()
    /**
     * The page whose address was last requested, or -1 before any; it is set before the address
     * arrives.
     */
    private var playing = -1
    /**
     * The last list taken from recommendLiveData, compared by reference. LiveData hands its
     * current value again to the observer of a new view, and this check keeps that list from being
     * appended twice to [playList], which outlives the view.
     */
    private var lastPage: List<VideoDataBean>? = null
    /** The comment sheet, while it is open. */
    var commentDialog: BottomSheetDialog? = null
        private set

    /** The videos loaded so far. */
    fun getPlayList(): List<VideoDataBean> = playList

    override fun initView() {
        binding.rvRecommend.layoutManager = LinearLayoutManager(context)
        binding.rvRecommend.adapter = videoAdapter
        // Snaps each fling to a single page, so one page at a time rests fully in view.
        PagerSnapHelper().attachToRecyclerView(binding.rvRecommend)
        binding.rvRecommend.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When no page is fully visible this is -1, which playAt ignores.
                    playAt((recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())
                }
            }
        })
        videoAdapter.addChildClickViewIds(R.id.tv_sv_like, R.id.tv_sv_comment, R.id.tv_sv_share, R.id.tv_sv_report)
        videoAdapter.setOnItemChildClickListener { _, view, position ->
            val video = videoAdapter.data[position]
            when (view.id) {
                R.id.tv_sv_like -> viewModel.like(video)
                R.id.tv_sv_comment -> showComments(video)
                R.id.tv_sv_share -> {
                    viewModel.share(video)
                    // The shared text is the description and the address on separate lines,
                    // dropping whichever is null.
                    ShareUtil.shareText(requireActivity(), getString(R.string.share_to), listOfNotNull(video.videoInfo?.desc, video.videoInfo?.videoUrl).joinToString("\n"))
                }
                // Videos are reported as REPORT_TYPE_3 with their vid, and comments as
                // REPORT_TYPE_4 with their id.
                R.id.tv_sv_report -> ReportActivity.start(requireContext(), ReportActivity.REPORT_TYPE_3, video.videoInfo?.vid)
            }
        }
        commentAdapter.addChildClickViewIds(R.id.tv_sv_comment_report)
        commentAdapter.setOnItemChildClickListener { _, _, position ->
            ReportActivity.start(requireContext(), ReportActivity.REPORT_TYPE_4, commentAdapter.data[position].id)
        }
    }

    override fun initData() {
        viewModel.recommendLiveData.observe(viewLifecycleOwner) { list ->
            if (list !== lastPage) {
                lastPage = list
                playList.addAll(list)
            }
            videoAdapter.setList(playList.toList())
            // Playback starts at page 0 when a list arrives while nothing has been requested yet.
            // An empty first list leaves [playing] at -1, so the next list tries again.
            if (playing < 0) playAt(0)
        }
        viewModel.urlLiveData.observe(viewLifecycleOwner) { video ->
            val position = videoAdapter.data.indexOf(video)
            // An address that arrives after the user has moved to another page is ignored; play
            // itself is posted to the list's message queue.
            if (position == playing) binding.rvRecommend.post { play(position) }
        }
        viewModel.videoChangedLiveData.observe(viewLifecycleOwner) { video ->
            videoAdapter.data.indexOf(video).takeIf { it >= 0 }?.let { videoAdapter.notifyItemChanged(it, COUNTS) }
        }
        viewModel.commentsLiveData.observe(viewLifecycleOwner) { commentAdapter.setList(it) }
        viewModel.loadRecommend()
    }

    private fun playAt(position: Int) {
        // Out-of-range positions and the page already chosen are ignored, so settling on the same
        // page again does not reload it.
        if (position < 0 || position >= videoAdapter.data.size || position == playing) return
        playing = position
        viewModel.loadUrl(videoAdapter.data[position])
    }

    /** Starts the player of the page at [position] on the video's address. */
    private fun play(position: Int) {
        // If the address is null or the page's holder is not in the list, nothing plays.
        val url = videoAdapter.data.getOrNull(position)?.videoInfo?.videoUrl ?: return
        val player = binding.rvRecommend.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<JzvdStd>(R.id.sv_player) ?: return
        player.setUp(url, "")
        player.startVideo()
    }

    private fun showComments(video: VideoDataBean) {
        val vid = video.videoInfo?.vid ?: return
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_short_video_comments, null)
        view.requireViewById<RecyclerView>(R.id.rv_sv_comments).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = commentAdapter
        }
        // The adapter is shared by every sheet, so the previous video's comments are cleared
        // before this one's load.
        commentAdapter.setList(emptyList())
        val input = view.requireViewById<EditText>(R.id.et_sv_comment)
        view.requireViewById<android.view.View>(R.id.tv_sv_send).setOnClickListener {
            val text = input.text.toString().trim()
            // Blank input is ignored; the text is sent trimmed and the field is emptied.
            if (text.isNotEmpty()) {
                viewModel.sendComment(video, text)
                input.setText("")
            }
        }
        commentDialog = BottomSheetDialog(requireContext()).apply {
            setContentView(view)
            // The reference is cleared on dismissal, so [commentDialog] is non-null only while a
            // sheet is showing.
            setOnDismissListener { commentDialog = null }
            show()
        }
        viewModel.loadComments(vid)
    }

    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onDestroyView() {
        // Players are released and any open sheet is dismissed before the view goes.
        Jzvd.releaseAllVideos()
        commentDialog?.dismiss()
        super.onDestroyView()
    }

    /** One page: the player over the cover, the author and description, and the like, comment, share and report buttons. */
    class VideoAdapter : BaseQuickAdapter<VideoDataBean, BaseViewHolder>(R.layout.item_short_video) {
        override fun convert(holder: BaseViewHolder, item: VideoDataBean) {
            holder.setText(R.id.tv_sv_user, item.user?.nickName?.let { "@$it" })
            holder.setText(R.id.tv_sv_desc, item.videoInfo?.desc)
            com.bumptech.glide.Glide.with(holder.itemView).load(item.videoInfo?.coverUrl).into(holder.getView<JzvdStd>(R.id.sv_player).posterImageView)
            // The full bind ends in the payload bind with COUNTS, so both paths fill the counts
            // the same way.
            convert(holder, item, listOf(COUNTS))
        }

        override fun convert(holder: BaseViewHolder, item: VideoDataBean, payloads: List<Any>) {
            val info = item.videoInfo
            // A missing info shows 0 for every count, and isLike equal to 1 picks the liked text
            // and the selected state.
            holder.setText(R.id.tv_sv_like, context.getString(if (info?.isLike == 1) R.string.sv_liked else R.string.sv_like, info?.likes ?: 0))
            holder.getView<android.view.View>(R.id.tv_sv_like).isSelected = info?.isLike == 1
            holder.setText(R.id.tv_sv_comment, context.getString(R.string.sv_comments, info?.commentCount ?: 0))
            holder.setText(R.id.tv_sv_share, context.getString(R.string.sv_share, info?.shareCount ?: 0))
        }
    }

    /** A comment: its writer, its text and a report button. */
    class CommentAdapter : BaseQuickAdapter<ShortVideoComment, BaseViewHolder>(R.layout.item_short_video_comment) {
        override fun convert(holder: BaseViewHolder, item: ShortVideoComment) {
            holder.setText(R.id.tv_sv_comment_name, item.nickName)
            holder.setText(R.id.tv_sv_comment_content, item.content)
        }
    }

    companion object {
        private const val COUNTS = "counts"
    }
}
