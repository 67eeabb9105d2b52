/*
 * Backs a film's comments tab: it loads paged top-level comments and pages of replies, posts,
 * deletes and likes comments, and runs actions behind a login check. Each result is posted to a
 * MutableLiveData field, and the getter properties near the end return those same objects under
 * second names. loadCommentPage keeps loadedComments in step with the pages it has shown, so
 * offerDeleteComment can find a comment by list position. postComment checks the silenced flag
 * held by FilmDetailViewModel first, and refreshVoiceState updates that flag. Network calls run
 * inside BaseViewModel's launch, and the second block passed to it posts the failure state.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import app.analytics.AnalyticsEvents
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.FilmCommentBean
import com.nornelix.daqiandy.bean.FilmReplyUserInfo
import com.nornelix.daqiandy.bean.PageBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.requestBody.DeleteCommentBody
import com.nornelix.daqiandy.requestBody.SaveFilmCommentBody
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailViewModel
import com.nornelix.daqiandy.ui.filmdetail.comment.FilmCommentRepository
import com.nornelix.daqiandy.ui.setting.SettingRepository
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.base.ResState
import app.storage.UserStorage
import com.nornelix.base.utils.AppInfoUtils
import kotlin.math.abs
import kotlin.random.Random

class DetailNavCommentsViewModel : BaseViewModel() {
    var selectedSort: Int = 0
    var hasMoreComments = false
    var isLoadingMore = false
    private val settingRepo: SettingRepository by lazy {
        SettingRepository()
    }
    private val commentRepo: FilmCommentRepository by lazy {
        FilmCommentRepository()
    }
    val detailCommentRepo: DetailCommentRepository by lazy {
        DetailCommentRepository()
    }

    /**
     * Runs only for a logged-in user; stores the returned flag both in UserStorage and through
     * FilmDetailViewModel.setSilenced. Error results and failures are ignored.
     */
    fun refreshVoiceState() {
        if (!isLogin()) return
        launch({
            val voiceResult = settingRepo.getUserVoiceState()
            if (voiceResult is ResState.Success) {
                voiceResult.data?.let { isOpenVoice ->
                    UserStorage.saveVoiceState(isOpenVoice)
                    FilmDetailViewModel.setSilenced(isOpenVoice)
                }
            }
        }, {}, {}, false, false)
    }

    /**
     * Pages are numbered from 1; currentPage holds the last page number that came back
     * successfully, which loadNextPage adds one to.
     */
    private val firstPage = 1
    var currentPage = firstPage

    lateinit var commentBean: FilmCommentBean
    var pageLiveData = MutableLiveData<PageBean<FilmCommentBean>>()

    /**
     * 电影评论列表
     * */
    var commentsLiveData = MutableLiveData<List<FilmCommentBean>>()
    var repliesLiveData = MutableLiveData<List<FilmCommentBean>>()

    var loadResultLiveData = MutableLiveData<Boolean>()
    var hasMoreLiveData = MutableLiveData<Boolean>()

    fun loadFirstPage(videoId: Long, sortType: Int) {
        loadCommentPage(videoId, firstPage, sortType)
    }

    fun loadNextPage(videoId: Long, sortType: Int) {
        loadCommentPage(videoId, currentPage + 1, sortType)
    }

    /**
     * Requests 20 comments per page, using the logged-in endpoint when there is a user. The
     * parameter currentPage shadows the field, so the field is written through
     * this@DetailNavCommentsViewModel.
     */
    fun loadCommentPage(videoId: Long, currentPage: Int, sortType: Int) {
        launch({
            val params = HashMap<String, String>().apply {
                put("mid", videoId.toString())
                put("page", currentPage.toString())
                put("size", "20")
                put("sort", sortType.toString())
            }
            val apiResult = if (!isLogin()) {
                detailCommentRepo.getCommentList(params)
            } else {
                detailCommentRepo.getLoginCommentList(params)
            }
            if (apiResult is ResState.Success) {
                val pageBean = apiResult.data
                val comments = pageBean?.rows

                // Saved even when the page has no rows, so the next loadNextPage moves past an
                // empty page instead of asking for it again.
                this@DetailNavCommentsViewModel.currentPage = currentPage
                if (!comments.isNullOrEmpty()) {
                    // Page 1 clears loadedComments only when it has rows; an empty first page
                    // leaves the earlier list in place.
                    if (currentPage == firstPage) loadedComments.clear()
                    loadedComments.addAll(comments)
                    if (currentPage == firstPage) {
                        commentsLiveData.postValue(comments)
                        // Only page 1 broadcasts the total comment count on the event bus.
                        LiveEventBus.get<Any>("movie_comment_num_changed").post(pageBean?.total)
                    } else {
                        repliesLiveData.postValue(comments)
                    }
                }

                // There are more pages while the returned page number is below the page count:
                // page 2 of 3 gives true, page 3 of 3 gives false. A missing page or page count
                // also gives false.
                pageBean?.page?.let { returnedPage ->
                    pageBean.pages?.let { totalPages ->
                        if (returnedPage < totalPages) {
                            hasMoreLiveData.postValue(true)
                        } else {
                            hasMoreLiveData.postValue(false)
                        }
                    } ?: run {
                        hasMoreLiveData.postValue(false)
                    }
                } ?: run {
                    hasMoreLiveData.postValue(false)
                }
                // Reports success even when the page held no rows, so the view can end its refresh
                // or load-more state.
                loadResultLiveData.postValue(true)
            } else if (apiResult is ResState.Error) {
                toastStr.postValue(apiResult.exception.msg)
                loadResultLiveData.postValue(false)
            }
        }, {
            loadResultLiveData.postValue(false)
        }, {}, false)
    }

    /**
     * Asks for 10 replies per page of comment id; a null id is sent as the text "null", since
     * Long?.toString() gives that.
     */
    fun loadReplyPage(id: Long?, currentPage: Int) {
        launch({
            val result = commentRepo.getReplyList(HashMap<String, String>().apply {
                put("cid", id.toString())
                put("page", currentPage.toString())
                put("size", "10")
            })
            if (result is ResState.Success) {
                // Posts the whole page bean, including a null one, to pageLiveData.
                pageLiveData.postValue(result.data)
            } else if (result is ResState.Error) {
                toastStr.postValue(result.exception.msg)
                loadResultLiveData.postValue(false)
            }
        }, {
            loadResultLiveData.postValue(false)
        }, {})
    }

    var commentLiveData = MutableLiveData<FilmCommentBean>()

    /**
     * Sends a comment, or a reply when replyToCid and replyToUser are given, then publishes a
     * local copy of it.
     */
    fun postComment(
        cid: Long?,
        content: String,
        replyToCid: Long? = null,
        replyToUser: FilmReplyUserInfo? = null
    ) {
        // While silenced, nothing is sent: a toast is shown and the voice state is fetched again,
        // so a change on the server can lift the block for the next try.
        if (FilmDetailViewModel.isSilenced()) {
            toastCenterStr.postValue(DqApplication.getContext().getString(R.string.bullet_chat_silence_toast))
            refreshVoiceState()
            return
        }
        launch({
            // With a null cid nothing is sent and no message appears.
            cid?.let {
                val result = commentRepo.saveComment(
                    SaveFilmCommentBody(
                        it,
                        content,
                        null,
                        null,
                        null,
                        replyToCid,
                        AppInfoUtils.getDeviceId(DqApplication.getContext())
                    )
                )
                if (result is ResState.Success) {
                    val user = UserStorage.getUser()
                    // The bean is built locally from the sent content, the current time, the value
                    // the server returned and the stored user, so the view can show the new
                    // comment without reloading.
                    val bean = FilmCommentBean(
                        it,
                        content,
                        System.currentTimeMillis(),
                        result.data?.toLong(),
                        null,
                        null,
                        null,
                        user?.nickname,
                        null,
                        null,
                        null,
                        user?.uid,
                        user?.userImg,
                        replyToUser,
                        null,
                        null,
                        null
                    )
                    AnalyticsEvents.logReviewEvent(5)
                    commentLiveData.postValue(bean)
                } else if (result is ResState.Error) {
                    toastCenterStr.postValue(result.exception.msg)
                }
            }
        }, {
            toastCenterStr.postValue(it.msg)
        }, {})
    }

    var deleteLiveData = MutableLiveData<Int>()

    /**
     * Posts the given position on success but leaves loadedComments unchanged, unlike
     * offerDeleteComment. A null id does nothing.
     */
    fun deleteComment(id: Long?, position: Int) {
        launch({
            id?.let {
                val result = detailCommentRepo.deleteComment(
                    DeleteCommentBody(it)
                )
                if (result is ResState.Success) {
                    deleteLiveData.postValue(position)
                } else if (result is ResState.Error) {
                    toastCenterStr.postValue(result.exception.msg)
                }
            }
        }, {
            toastCenterStr.postValue(it.msg)
        }, {})
    }

    /**点赞评论*/
    var praiseLiveData = MutableLiveData<HashMap<String, Any>>()

    /**
     * Sends status "1" to like and "0" to unlike; a null cid does nothing. The posted map always
     * has position and cid; on error it has result false and no isPraise key.
     */
    fun praiseComment(position: Int, cid: Long?, isPraise: Boolean) {
        cid?.let {
            val params = HashMap<String, String>().apply {
                put("cid", it.toString())
                put("status", if (isPraise) "1" else "0")
            }
            launch({
                val result = detailCommentRepo.praiseComment(params)
                val map = hashMapOf<String, Any>()
                map["position"] = position
                map["cid"] = it
                if (result is ResState.Success) {
                    map["isPraise"] = isPraise
                    map["result"] = true
                    praiseLiveData.postValue(map)
                } else if (result is ResState.Error) {
                    map["result"] = false
                    praiseLiveData.postValue(map)
                }
            }, {}, {}, false)
        }
    }

    /**
     * A logged-in user gets the callback at once; otherwise the callback waits for a login_success
     * message carrying this request's code.
     */
    fun requireLogin(context: FragmentActivity, callback: () -> Unit) {
        if (isLogin()) {
            callback()
            return
        }
        // The code is seeded from the clock so that one login flow's success does not fire
        // callbacks waiting on another.
        val requestCode = abs(Random(System.currentTimeMillis().toInt()).nextInt()) + 1
        val liveData = LiveDataBus.getInstance().getLiveData("login_success", Int::class.java)
        // The observer is tied to the activity's lifecycle and is never removed early, so every
        // call adds one more observer for that activity.
        liveData.observe(context, Observer {
            if (it != null && it == requestCode) {
                callback()
            }
        })
        LoginModelModel.getInstance().oneKeyLogin(context, requestCode)
    }


    // The comments tab's view of the state above.

    /** The top-level comments loaded so far, in list order. */
    private val loadedComments = mutableListOf<FilmCommentBean>()

    /** Page 1 of the comments: replaces the list. */
    val commentList: MutableLiveData<List<FilmCommentBean>> get() = commentsLiveData

    /** A later page of comments: appended to the list. */
    val append: MutableLiveData<List<FilmCommentBean>> get() = repliesLiveData

    /** Whether the last page load succeeded (ends refresh / load more). */
    val isRefresh: MutableLiveData<Boolean> get() = loadResultLiveData

    /** Whether more pages can be loaded. */
    val isLoadMore: MutableLiveData<Boolean> get() = hasMoreLiveData

    /** The reply just posted. */
    val reply: MutableLiveData<FilmCommentBean> get() = commentLiveData

    /** A page of replies of the comment at [loadMorePosition]. */
    val replyPage: MutableLiveData<PageBean<FilmCommentBean>> get() = pageLiveData

    /** The outcome of a like / unlike (position, cid, isPraise, result). */
    val praiseResult: MutableLiveData<HashMap<String, Any>> get() = praiseLiveData

    /** The list position of a deleted comment, or of the comment whose reply [reportCm] was deleted. */
    val delete: MutableLiveData<Int> get() = deleteLiveData

    /** Whether the last delete removed a reply (true) or a top-level comment. */
    var isDeleteReply = false

    /** The comment or reply the user acts on (reply target, report, delete). */
    lateinit var reportCm: FilmCommentBean

    /** The list position of the comment whose thread is being answered or loaded. */
    var loadMorePosition = 0

    /** Whether the reply goes to a reply inside a thread rather than to the comment itself. */
    var isCommentReply = false

    /**
     * Second names used by the tab's view; each one hands its arguments straight to the method
     * above it.
     */
    fun withLogin(activity: FragmentActivity, block: () -> Unit) = requireLogin(activity, block)

    fun requestCommentList(movieId: Long, sortType: Int) = loadFirstPage(movieId, sortType)

    fun loadMoreCommentList(movieId: Long, sortType: Int) = loadNextPage(movieId, sortType)

    fun loadReplyList(commentId: Long?, page: Int) = loadReplyPage(commentId, page)

    fun reply(cid: Long?, content: String, replyToCid: Long?, replyToUser: FilmReplyUserInfo?) =
        postComment(cid, content, replyToCid, replyToUser)

    /**
     * Deletes the user's comment at [position], or the reply [reportCm] when it belongs to that
     * comment's thread (chosen from the reply's action sheet); on success [delete] gets the
     * position. [launcher] (the comment detail screen) is not needed for deleting.
     */
    fun offerDeleteComment(position: Int, launcher: ActivityResultLauncher<Intent>) {
        // A position outside loadedComments ends the call without any request or message.
        val parent = loadedComments.getOrNull(position) ?: return
        // The target is a reply when reportCm is set and its cid matches the comment at position:
        // a comment with id 42 and reportCm.cid 42 deletes reportCm; otherwise it deletes the
        // comment itself.
        val isReply = ::reportCm.isInitialized && reportCm.cid != null && reportCm.cid == parent.id
        // Without an id there is nothing to delete, so the method returns.
        val id = (if (isReply) reportCm else parent).id ?: return
        launch({
            val result = detailCommentRepo.deleteComment(DeleteCommentBody(id))
            if (result is ResState.Success) {
                // Set before the position is posted, so an observer of delete can read it together
                // with that position.
                isDeleteReply = isReply
                // Only a top-level delete removes the entry, keeping list positions aligned with
                // the view; deleting a reply leaves its parent comment in place.
                if (!isReply) loadedComments.removeAt(position)
                deleteLiveData.postValue(position)
            } else if (result is ResState.Error) {
                toastCenterStr.postValue(result.exception.msg)
            }
        }, {
            toastCenterStr.postValue(it.msg)
        }, {})
    }
}
