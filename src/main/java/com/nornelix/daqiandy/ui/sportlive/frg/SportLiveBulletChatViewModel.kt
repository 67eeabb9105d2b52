/*
 * Backs a live sport bullet-chat screen. loadComments pages comments from the server into a queue
 * that pollComment drains one at a time, while appendComment keeps a separate list exposed as
 * comments. sendComment checks the silence flag and the input, may upload a photo, then saves the
 * comment. It passes the result to handleCommentSaved, which posts a local copy to newComment and
 * records its id so later pages skip it. refreshSilence keeps the silence flag in step with the
 * server or local storage, and runWhenLoggedIn holds an action until a login with a matching
 * request code succeeds.
 */
package com.nornelix.daqiandy.ui.sportlive.frg

import android.graphics.BitmapFactory
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsEvents
import com.nornelix.base.ResState
import app.storage.UserStorage
import app.util.MultipartBodyFactory
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.MultipleSportCommendItem
import com.nornelix.daqiandy.bean.SportComment
import com.nornelix.daqiandy.bean.SportCommentImgBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.event.SportCommentCountEvent
import com.nornelix.daqiandy.requestBody.CommentImage
import com.nornelix.daqiandy.requestBody.SaveSportCommentBody
import com.nornelix.daqiandy.ui.setting.SettingRepository
import com.nornelix.daqiandy.ui.sportvideo.fragment.SportCommentRepository
import com.jeremyliao.liveeventbus.LiveEventBus
import okhttp3.MultipartBody
import com.nornelix.base.utils.AppInfoUtils
import java.io.File
import kotlin.math.abs
import kotlin.random.Random

class SportLiveBulletChatViewModel : BaseViewModel() {
    /**
     * Sent as the commenter id in every save, and also used as the target id when sendComment gets
     * type 1.
     */
    var userId = 0L
    /**
     * Paging cursor for loadComments: it is sent as the maxId parameter and replaced by the id of
     * the last row of each non-empty page, or by 0 when that id is null.
     */
    var maxId = 0L
    /**
     * Blocks sendComment while true. Only refreshSilence sets it, from local storage or from the
     * server.
     */
    var silenced = false
    val repository: SportCommentRepository by lazy {
        SportCommentRepository()
    }
    private val settingRepository: SettingRepository by lazy {
        SettingRepository()
    }
    /**
     * Queue of fetched comments waiting to be shown. loadComments appends to it and pollComment
     * removes from the front, both while holding its lock.
     */
    private val commentList = mutableListOf<SportComment>()
    private val commentsData = MutableLiveData<List<SportComment>>()
    val comments: LiveData<List<SportComment>> = commentsData
    /**
     * String ids of comments this user saved here. loadComments drops fetched rows whose id
     * matches, so a comment already shown through newComment is not queued a second time.
     */
    private val shownIds = mutableListOf<String>()
    var pageSize = 60
    /**
     * Receives a locally built copy of each comment that sendComment saves successfully.
     */
    var newComment = MutableLiveData<SportComment>()

    /**
     * Sends the file at path as a multipart form with one part named image, carrying the file's
     * own name.
     */
    suspend fun uploadImage(path: String): ResState<SportCommentImgBean> {
        return repository.uploadCommentImage(
            MultipartBody.Builder()
                .apply {
                    setType(MultipartBody.FORM)
                    val file = File(path)
                    addFormDataPart(
                        "image",
                        file.name,
                        MultipartBodyFactory.createFileBody(file)
                    )
                }
                .build()
        )
    }

    /** The list last posted to commentsData, which may not have reached its value yet. */
    private var postedComments: List<SportComment> = emptyList()

    /** The photo at [path], uploaded, as a comment's one image; null when the upload fails. */
    suspend fun commentImages(path: String): List<CommentImage>? {
        val imgId = (uploadImage(path) as? ResState.Success)?.data?.imgId ?: return null
        // With inJustDecodeBounds set, decoding reads only the width and height into bounds,
        // without loading the pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        return listOf(CommentImage(imgId, 0, bounds.outWidth, bounds.outHeight))
    }

    fun appendComment(message: SportComment) {
        // A new list is built instead of mutating the current value, so observers always get a
        // fresh instance. postValue allows calls from a background thread; each call builds on the
        // list posted last, so two quick calls both land.
        val newList = synchronized(this) { (postedComments + message).also { postedComments = it } }
        commentsData.postValue(newList)
    }

    /**
     * Requests the page after maxId, with targetType defaulting to 11 and sort to 3. Nothing is
     * posted to commentsData here; fetched comments only reach the queue.
     */
    fun loadComments(targetId: Long, targetType: Int = 11, sort: Int = 3) {
        val params = HashMap<String, String>()
            .apply {
                put("commentType", "6")
                put("size", pageSize.toString())
                put("maxId", maxId.toString())
                put("sort", sort.toString())
                put("targetId", targetId.toString())
                put("targetType", targetType.toString())
            }
        launch(
            block = {
                val result = repository.fetchComments(params)
                if (result is ResState.Success) {
                    val data = result.data
                    val rows = data?.rows
                    // Example: if this user just saved comment 512, handleCommentSaved put "512"
                    // in shownIds, so a fetched row with id 512 is dropped here.
                    val newList = rows?.filter { comment ->
                        !shownIds.contains(comment.id.toString())
                    }
                    if (!newList.isNullOrEmpty()) {
                        synchronized(commentList) {
                            commentList.addAll(newList)
                        }
                    }
                    if (!rows.isNullOrEmpty()) {
                        // Example: a page whose last row has id 95 makes the next call send
                        // maxId=95. An empty page leaves maxId as it was, so the next call repeats
                        // the same cursor.
                        maxId = rows.last().id ?: 0L
                    }
                    // The total goes out on the sport_comment_number bus even when no new rows
                    // were queued. It is 0 when data is null.
                    LiveEventBus.get<SportCommentCountEvent>("sport_comment_number")
                        .post(SportCommentCountEvent(data?.total ?: 0L))
                } else if (result is ResState.Error) {
                    toastStr.postValue(result.exception.msg)
                }
            },
            error = {

            },
            finally = {

            },
            false
        )
    }

    fun runWhenLoggedIn(context: FragmentActivity, callback: () -> Unit) {
        if (isLogin()) {
            callback.invoke()
            return
        }
        // The code is seeded from the current time. The observer below runs callback only when
        // login_success carries this exact value, so logins started by other callers do not
        // trigger it.
        val requestCode = abs(Random(System.currentTimeMillis().toInt()).nextInt()) + 1
        // The observer is bound to the activity's lifecycle, so it stops receiving once that
        // activity is destroyed.
        LiveDataBus.getInstance()
            .getLiveData("login_success", Int::class.java)
            .observe(
                context
            ) {
                if (it == requestCode) {
                    callback.invoke()
                }
            }
        // Login starts only after the observer is registered, and it carries the same request
        // code.
        LoginModelModel.getInstance().oneKeyLogin(context, requestCode)
    }

    /**
     * Returns the oldest queued comment, or null when the queue is empty.
     */
    fun pollComment(): SportComment? {
        return synchronized(commentList) { // 线程安全的弹出操作
            if (commentList.isNotEmpty()) {
                commentList.removeAt(0)
            } else null
        }
    }

    /**
     * On success, state.data holds the new comment's id as a string. It is recorded in shownIds
     * and reused as the numeric id of the local copy. On error only a toast is posted.
     */
    fun handleCommentSaved(state: ResState<String>, content: String?) {
        if (state is ResState.Success) {
            state.data?.also {
                shownIds.add(it)
            }
            val user = UserStorage.getUser()
            // The local copy is filled from the stored user: the nickname falls back to an empty
            // string, and the timestamp is the device's current time.
            SportComment(
                null,
                4,
                content,
                System.currentTimeMillis(),
                null,
                state.data?.toLong(),
                null,
                0,
                null,
                null,
                user?.nickname ?: "",
                0,
                null,
                0,
                0,
                null,
                user?.uid,
                user?.userImg,
                VipHelper.getInstance().isVipPremium
            ).also {
                newComment.postValue(it)
            }
        } else if (state is ResState.Error) {
            toastStr.postValue(state.exception.msg.toString())
        }
    }

    /**
     * 发送评论
     * @param content 评论文字内容
     * @param imgUrl 评论图片地址
     * @param type 为 1 时以 userId 为目标（targetType 11），其他以 replyUserId 为目标（targetType 12）
     */
    fun sendComment(
        content: String?,
        imgUrl: String?,
        type: Int,
        parent: MultipleSportCommendItem? = null,
        replyType: Int? = null,
        replyUserId: Long? = null,
        replyId: Long? = null,
        images: List<MultipleSportCommendItem>? = null,
    ) {
        // A silenced user gets a toast, and the flag is re-read from the server, so a lifted
        // silence takes effect on the next try.
        if (silenced) {
            toastCenterStr.postValue(
                DqApplication.instance.getString(
                    R.string.bullet_chat_silence_toast
                )
            )
            refreshSilence(true)
            return
        }
        if (content.isNullOrEmpty() && imgUrl.isNullOrEmpty()) {
            // This branch sets value directly instead of posting, so it must run on the main
            // thread.
            toastStr.value =
                DqApplication.instance.getString(R.string.sport_video_comment_tip)
            return
        }
        // Logged only after both checks pass, before the save starts.
        AnalyticsEvents.logSportEvent(7, 0, 0, 0)
        // Whatever happens inside the block, the finally step refreshes the silence flag from the
        // server after each attempt.
        launch(
            block = {
                val targetIdTemp: Long = when (type) {
                    1 -> userId
                    else -> replyUserId ?: 0L
                }
                val replyTypeTemp = when (type) {
                    1 -> 11
                    else -> 12
                }
                val deviceInfo = AppInfoUtils.getDeviceInfo(DqApplication.instance)
                val commentImages = if (imgUrl.isNullOrEmpty()) null else commentImages(imgUrl) ?: run {
                    toastStr.postValue(DqApplication.instance.getString(R.string.big_fail))
                    return@launch
                }
                SaveSportCommentBody(
                    6,
                    content,
                    userId,
                    replyId,
                    null,
                    targetIdTemp,
                    replyTypeTemp,
                    commentImages,
                    deviceInfo,
                ).also {
                    // The save result, success or error, goes straight to handleCommentSaved along
                    // with the original text.
                    val result = repository.saveComment(it)
                    handleCommentSaved(result, content)
                }
            },
            error = {
            },
            finally = {
                refreshSilence(true)
            }
        )
    }

    /**
     * Does nothing for a logged-out user. By default it only copies the cached voice state into
     * silenced. With fromServer it fetches the state instead, and a non-null success result
     * updates both silenced and the cache. A failed fetch leaves both unchanged.
     */
    fun refreshSilence(fromServer: Boolean = false) {
        if (!isLogin()) {
            return
        }
        if (!fromServer) {
            silenced = UserStorage.getVoiceState()
            return
        }
        launch(
            block = {
                val result = settingRepository.getUserVoiceState()
                if (result is ResState.Success) {
                    result.data?.also {
                        silenced = it
                        UserStorage.saveVoiceState(it)
                    }
                }
            },
            error = {
            },
            finally = {
            },
            false,
            false
        )
    }
}
