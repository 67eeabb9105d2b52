/*
 * Shows a film's comment list with hot or new sorting, pull-to-refresh, load-more, an inline reply
 * box, praise toggling, reporting and deletion. Adapter click callbacks record the target comment
 * in viewModel.reportCm and its row in viewModel.loadMorePosition before calling the view model.
 * The LiveData observers set up in observeViewModel later write results back into the adapter at
 * that stored row. Praise changes show in the row at once and are reconciled when praiseResult
 * arrives. LiveEventBus keys link this screen with its host: "movie_comment_btn_click" opens the
 * editor, "movie_comment_btn_visible" carries the button's visibility, and "movie_comment_delete"
 * announces removals.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.ext.onClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.DetailNavCommentNewAdapter
import com.nornelix.daqiandy.bean.FilmCommentBean
import com.nornelix.daqiandy.bean.FilmReplyUserInfo
import com.nornelix.daqiandy.databinding.FragmentDetailNavCommentsBinding
import com.nornelix.daqiandy.ui.filmdetail.comment.CommentDetailActivity
import com.nornelix.daqiandy.ui.filmdetail.comment.EditCommentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import app.analytics.EventTracker
import app.textspan.showAllowingStateLoss
import com.nornelix.base.utils.SoftKeyBoardUtil
import com.nornelix.base.utils.LogUtils
import utils.SoftKeyBoardWatcher
import java.io.Serializable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 详情评论列表
 */
class DetailNavCommentsFragment :
    BaseMvvmFragment<FragmentDetailNavCommentsBinding, DetailNavCommentsViewModel>() {
    /**
     * Assigned only inside initData when arguments are non-null; observers and helper methods read
     * it, so touching it before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var detailNavCommentAdapter: DetailNavCommentNewAdapter
    /**
     * Passes the intent through unchanged and reduces the outcome to whether the launched screen
     * returned RESULT_OK; the edit-comment launcher refreshes only on true.
     */
    private val activityResultContract = object : ActivityResultContract<Intent, Boolean>() {
        override fun createIntent(context: Context, input: Intent): Intent = input

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
            resultCode == Activity.RESULT_OK
    }
    /**
     * Returns the "result" extra whatever the result code, or null when no intent comes back; the
     * consumer acts only if it is a CommentDetailActivity.Result.
     */
    private val praiseResultContract = object : ActivityResultContract<Intent, Serializable?>() {
        override fun createIntent(context: Context, input: Intent): Intent = input

        override fun parseResult(resultCode: Int, intent: Intent?): Serializable? =
            intent?.getSerializableExtra("result")
    }

    override val viewModel: DetailNavCommentsViewModel by viewModels()

    /**
     * Returns silently when the fragment has no host activity; otherwise hands the host activity
     * and the block to viewModel.withLogin.
     */
    fun runAfterLogin(block: () -> Unit) {
        val activity = activity ?: return
        viewModel.withLogin(activity, block)
    }

    /** 一键点赞/取消点赞 */
    fun togglePraise(position: Int) {
        // Only isThumbsUp == 1 counts as praised, so 0, 2 or any other value flips to praised.
        // Example: with 1 stored, newIsThumbsUp is false, 2 is written, the row is redrawn and
        // praiseComment(position, id, false) is sent. The count is left alone here and adjusted by
        // the praiseResult observer.
        val cm = detailNavCommentAdapter.getItem(position)
        val wasPraised = cm.isThumbsUp == 1
        val newIsThumbsUp = !wasPraised
        cm.isThumbsUp = if (newIsThumbsUp) 1 else 2
        refreshCommentItem(position)
        EventTracker.logGlobalClickEvent(12, isPraise = newIsThumbsUp)
        viewModel.praiseComment(position, cm.id, newIsThumbsUp)
    }

    fun setupKeyboardListener() {
        SoftKeyBoardWatcher.attach(activity, object : SoftKeyBoardWatcher.SoftKeyBoardChangeListener {
            override fun onKeyboardShown(keyboardHeight: Int) {
                // The spacer under the input takes the reported keyboard height while the keyboard
                // is shown and collapses to 0 when it hides.
                val params = binding.viewKeyboard.layoutParams as LinearLayout.LayoutParams
                params.height = keyboardHeight
                binding.viewKeyboard.layoutParams = params
                binding.viewKeyboard.layoutParams = params
            }

            // Collapses the spacer to 0 whatever height the watcher reports.
            override fun onKeyboardHidden(height: Int) {
                val params = binding.viewKeyboard.layoutParams as LinearLayout.LayoutParams
                params.height = 0
                binding.viewKeyboard.layoutParams = params
            }

        })
    }

    private fun observeViewModel() {
        viewModel.commentList.observe(this) {
            // A fresh page replaces the whole list, while append below adds a further page to the
            // end.
            detailNavCommentAdapter.setList(it)
        }

        viewModel.append.observe(this) {
            detailNavCommentAdapter.addData(it)
        }

        viewModel.isRefresh.observe(this) {
            // The same flag closes both refresh and load-more, so one signal ends whichever
            // gesture is running; the empty layout is installed on every signal.
            binding.refreshLayout.finishRefresh(it)
            binding.refreshLayout.finishLoadMore(it)
            detailNavCommentAdapter.setEmptyView(R.layout.layout_empty_view)
        }

        viewModel.isLoadMore.observe(this) {
            // Load-more starts disabled in initData and is switched only by this flag.
            binding.refreshLayout.setEnableLoadMore(it)
        }

        viewModel.reply.observe(this) {
            // Inserts the posted reply under the comment at loadMorePosition, which the click
            // callbacks set before the input bar opens.
            it?.let { result -> detailNavCommentAdapter.addReply(viewModel.loadMorePosition, result) }
        }


        viewModel.replyPage.observe(this) { pageResult ->
            pageResult?.let {
                // Records the returned page number on the parent comment, 0 when missing, then
                // appends that page's rows beneath it.
                val replies = detailNavCommentAdapter.getItem(viewModel.loadMorePosition)
                // 更新当前页码
                replies.page = it.page ?: 0
                detailNavCommentAdapter.addReplies(viewModel.loadMorePosition, it.rows?.toMutableList())
            }
        }

        viewModel.praiseResult.observe(this) { result ->
            val position = result["position"] as? Int
            // The map carries the row, the comment id, the requested state and the server outcome;
            // a missing or mistyped key makes the whole result ignored.
            val cid = result["cid"] as? Long
            val isPraise = result["isPraise"] as? Boolean
            val success = result["result"] as? Boolean

            // 确认评论id和UI一致
            if (position != null && cid != null && isPraise != null) {
                val item = detailNavCommentAdapter.getItem(position)
                // The id check keeps a late result from changing a different comment that now sits
                // at the same row.
                if (item.id == cid) {
                    if (success == true) {
                        if (isPraise) {
                            item.isThumbsUp = 1
                            // On success the count moves with the state and never drops below 0.
                            // Example: count 3 and unpraise gives 2; null count and praise gives
                            // 1.
                            item.thumbsUpCount = (item.thumbsUpCount ?: 0) + 1
                        } else {
                            item.isThumbsUp = 0
                            if (item.thumbsUpCount != null && item.thumbsUpCount!! > 0) {
                                item.thumbsUpCount = item.thumbsUpCount!! - 1
                            }
                        }
                    } else {
                        // On failure the state is set back to the opposite of the request: a
                        // failed praise gives 0, a failed unpraise gives 1.
                        item.isThumbsUp = if (isPraise) 0 else 1
                    }
                    refreshCommentItem(position)
                }
            }
        }

        val editCommentLauncher = registerForActivityResult(activityResultContract) {
            if (it) {
                // autoRefresh fires the refresh listener from initData, which reloads using the
                // current sort.
                binding.refreshLayout.autoRefresh()
            }
        }
        LiveEventBus.get<Any>("movie_comment_btn_click").observe(this) {
            arguments?.apply {
                // Bundle.getLong yields 0 when no movie id was stored.
                val movieId = getLong(ARG_MOVIE_ID)
                editCommentLauncher.launch(Intent(context, EditCommentActivity::class.java).apply {
                    putExtra("movie_id", movieId)
                })
            }
        }
        lifecycleScope.launch {
            // After 500 ms the root is sized to the real screen height (system bars included)
            // minus 169 dp. Example: 2400 px at density 3 gives 2400 − 507 = 1893 px.
            delay(500)
            activity?.let {
                val outMetrics = DisplayMetrics()
                it.windowManager.defaultDisplay.getRealMetrics(outMetrics)
                val height = outMetrics.heightPixels
                val params = binding.rlRoot.layoutParams as RelativeLayout.LayoutParams
                val dp169 = (it.resources.displayMetrics.density * 169).toInt()
                params.height = height - dp169
                binding.rlRoot.layoutParams = params
            }
        }
        viewModel.delete.observe(this) {
            // A reply deletion is removed from the comment held in reportCm; top-level deletions
            // instead remove the row at the emitted index.
            if (viewModel.isDeleteReply) {
                detailNavCommentAdapter.removeReply(it, viewModel.reportCm)
            } else {
                // 检查索引是否越界
                if (detailNavCommentAdapter.data.size <= it) {
                    return@observe
                }
                detailNavCommentAdapter.removeAt(it)
                LiveEventBus.get<Any>("movie_comment_delete").post(1)
            }
        }
    }

    /** 刷新单条评论项 */
    fun refreshCommentItem(position: Int) {
        // With a payload, RecyclerView hands this map to the adapter's payload-aware bind instead
        // of a plain full rebind.
        detailNavCommentAdapter.notifyItemChanged(
            position,
            mutableMapOf(DetailNavCommentNewAdapter.getThumbsUpPayload() to true)
        )
    }

    /** 隐藏输入框 */
    fun hideInputBar() {
        // Clearing the text also makes the text watcher disable the send button.
        binding.edtReply.setText("")
        binding.llInput.visibility = View.GONE
    }

    /** 弹出举报弹窗 */
    /** Opens the report screen for comment [position] (a film comment: report type 2). */
    fun showReportDialog(position: Long) {
        // Callers pass the comment id here, not a row index, and substitute 0 when the id is null.
        com.nornelix.daqiandy.ui.report.ReportActivity.start(
            requireContext(), com.nornelix.daqiandy.ui.report.ReportActivity.REPORT_TYPE_2, position
        )
    }


    fun sendReply(text: String) {
        runAfterLogin {
            // The reply is posted under reportCm.cid, falling back to reportCm.id when cid is
            // null. Only a reply to a reply (isCommentReply) also sends the target id and the
            // replied user's nickname, uid and image; a reply to a main comment sends nulls for
            // both.
            viewModel.reply(
                viewModel.reportCm.cid ?: viewModel.reportCm.id,
                text,
                if (viewModel.isCommentReply) viewModel.reportCm.id else null,
                if (viewModel.isCommentReply)
                    FilmReplyUserInfo(
                        viewModel.reportCm.nickname,
                        viewModel.reportCm.uid,
                        viewModel.reportCm.userImg, 0
                    ) else null
            )

            hideInputBar()
        }
        // Runs outside the login block, so the keyboard closes even when the reply block does not
        // run right away.
        SoftKeyBoardUtil.closeKeyboard(requireContext())
    }


    override fun initData() {
        observeViewModel()

        arguments?.let {
            val movieId = it.getLong(ARG_MOVIE_ID)
            // Hot is the default sort; refresh and load-more send 1 while hot is selected and 2
            // otherwise.
            binding.tvCommentHot.isSelected = true
            binding.tvCommentHot.onClick {
                binding.tvCommentHot.isSelected = true
                binding.tvCommentNew.isSelected = false
                binding.refreshLayout.autoRefresh()
            }
            binding.tvCommentNew.onClick {
                binding.tvCommentHot.isSelected = false
                binding.tvCommentNew.isSelected = true
                binding.refreshLayout.autoRefresh()
            }
            detailNavCommentAdapter = DetailNavCommentNewAdapter()
            binding.rvCommentList.layoutManager = LinearLayoutManager(context)
            binding.rvCommentList.adapter = detailNavCommentAdapter
            // Kept off until the isLoadMore observer enables it.
            binding.refreshLayout.setEnableLoadMore(false)
            binding.refreshLayout.setOnRefreshListener {
                viewModel.requestCommentList(
                    movieId,
                    if (binding.tvCommentHot.isSelected) 1 else 2
                )
            }
            binding.refreshLayout.setOnLoadMoreListener {
                viewModel.loadMoreCommentList(
                    movieId,
                    if (binding.tvCommentHot.isSelected) 1 else 2
                )
            }

            // Initial data load
            viewModel.requestCommentList(movieId, 1)

            // 注册评论详情界面的回调，用于更新点赞状态
            val commentDetailLauncher = registerForActivityResult(praiseResultContract) { result ->
                if (result is CommentDetailActivity.Result) {
                    // Results for a row that no longer exists are dropped; otherwise the detail
                    // screen's praise state and count replace the row's values.
                    if (detailNavCommentAdapter.itemCount > result.position) {
                        val comment = detailNavCommentAdapter.getItem(result.position)
                        comment.isThumbsUp = if (result.isPraise) 1 else 0
                        comment.thumbsUpCount = result.count
                        refreshCommentItem(result.position)
                    }
                }
            }

            // 点击主评论弹出回复输入框
            detailNavCommentAdapter.setOnItemClickListener { _, _, position ->
                EventTracker.logTrailerReplyClick()
                // Targets a main comment: isCommentReply false makes sendReply send no reply-to id
                // or user info.
                viewModel.reportCm = detailNavCommentAdapter.getItem(position)
                viewModel.loadMorePosition = position
                viewModel.isCommentReply = false
                binding.llInput.visibility = View.VISIBLE
                // 显示@用户名提示
                binding.edtReply.hint = "@ ${viewModel.reportCm.nickname}"
                binding.edtReply.requestFocus()
                // Shows the keyboard for the focused field; SHOW_IMPLICIT marks the request as not
                // coming from an explicit user request.
                val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(binding.edtReply, InputMethodManager.SHOW_IMPLICIT)
                EventTracker.logReviewEvent(2)
            }

            // 举报、点赞、删除
            detailNavCommentAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    // 举报
                    R.id.imgReport -> {
                        runAfterLogin {
                            // Falls back to id 0 when the comment has no id.
                            showReportDialog(detailNavCommentAdapter.getItem(position).id ?: 0L)
                        }
                    }

                    // 点赞
                    R.id.ivPraiseBtn, R.id.tvPraiseNum -> {
                        runAfterLogin {
                            togglePraise(position)
                        }
                    }

                    // 删除评论
                    R.id.tv_delete -> {
                        runAfterLogin {
                            viewModel.reportCm = detailNavCommentAdapter.getItem(position)
                            // reportCm is set first so the delete observer can use it if this
                            // turns into a reply deletion.
                            viewModel.offerDeleteComment(position, commentDetailLauncher)
                        }
                    }
                }
            }

            // 回复项的事件处理
            detailNavCommentAdapter.setInnerItemClickListener(object :
                DetailNavCommentNewAdapter.ReplyActionListener {
                // 弹出操作选择弹窗
                override fun onReplyDelete(position: Int, comment: FilmCommentBean) {
                    // Despite its name this opens an action sheet for the reply, and only when the
                    // reply has a uid, which is passed to the sheet as a Long.
                    comment.uid?.let {
                        viewModel.reportCm = comment
                        EventTracker.logCommentsPopupEvent(1)
                        val frg = BottomCommentSelectFragment.newInstance(it.toLong())
                        frg.setOnSelectListener(object :
                            BottomCommentSelectFragment.SelectListener {
                            override fun forReport() {
                                runAfterLogin {
                                    showReportDialog(comment.id ?: 0L)
                                }
                            }

                            override fun forPraise() {
                                // Unlike report, praise here is not wrapped in runAfterLogin;
                                // togglePraise reads the adapter item at this position.
                                togglePraise(position)
                            }

                            override fun forDelete() {
                                // reportCm was already set to this reply above, ready for the
                                // delete observer.
                                viewModel.offerDeleteComment(position, commentDetailLauncher)
                            }

                        })
                        frg.showAllowingStateLoss(
                            childFragmentManager,
                            "BottomCommentSelectFragment"
                        )
                    }
                }

                // 回复评论
                override fun onCommentDelete(position: Int, comment: FilmCommentBean) {
                    // Despite its name this opens the input bar to reply to a reply;
                    // isCommentReply true makes sendReply include the target id and user.
                    viewModel.reportCm = comment
                    viewModel.loadMorePosition = position
                    viewModel.isCommentReply = true
                    binding.llInput.visibility = View.VISIBLE
                    // 显示@用户名提示
                    binding.edtReply.hint = "@ ${viewModel.reportCm.nickname}"
                    binding.edtReply.requestFocus()
                    val imm =
                        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.showSoftInput(binding.edtReply, InputMethodManager.SHOW_IMPLICIT)
                    EventTracker.logReviewEvent(2)
                }

                // 加载更多回复
                override fun onLoadMoreReplies(
                    position: Int,
                    commentId: Long?,
                    currentPage: Int
                ) {
                    // Storing the row first lets the replyPage observer append the fetched replies
                    // under the right comment.
                    viewModel.loadMorePosition = position
                    viewModel.loadReplyList(commentId, currentPage)
                }
            })


            // Posts false on "movie_comment_btn_visible" once the list is set up.
            LiveEventBus.get<Any>("movie_comment_btn_visible").post(false)

            // 监听键盘变化
            setupKeyboardListener()

            // 输入框内容监听
            binding.edtReply.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Enabled only for non-blank text: "  " keeps it disabled and " a" enables it.
                    binding.btnSend.isEnabled = s.toString().trim().isNotEmpty()
                }
            })

            // 输入区域点击
            binding.llInput.onClick {
                hideInputBar()
                SoftKeyBoardUtil.closeKeyboard(requireContext())
            }

            // 发送评论/回复
            binding.btnSend.onClick {
                // The text is sent as typed, without trimming.
                sendReply(binding.edtReply.text.toString())
            }
            LiveEventBus.get<Any>("movie_comment_btn_visible").post(false)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.logVerbose("onHiddenChanged===$hidden")
        // Forwards the hidden flag on "movie_comment_btn_visible" each time this fragment is
        // hidden or shown.
        LiveEventBus.get<Any>("movie_comment_btn_visible").post(hidden)
    }

    companion object {
        const val ARG_MOVIE_ID = "movie_id_param"

        /**
         * A null movieId stores no argument, so readers later get 0 from getLong.
         */
        @JvmStatic
        fun newInstance(movieId: Long?) =
            DetailNavCommentsFragment().apply {
                arguments = Bundle().apply {
                    movieId?.let { putLong(ARG_MOVIE_ID, it) }
                }
            }
    }
}
