package com.nornelix.daqiandy.ui.recommend

import androidx.lifecycle.MutableLiveData
import app.util.DeviceInfo
import com.nornelix.base.BaseApplication
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.User
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.bean.ShortVideoComment
import com.nornelix.daqiandy.bean.VideoDataBean
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.daqiandy.requestBody.ShortVideoCommentBody
import com.nornelix.daqiandy.requestBody.ShortVideoLikeBody
import com.nornelix.daqiandy.requestBody.ShortVideoSaveCommentBody
import com.nornelix.daqiandy.requestBody.ShortVideoShareBody
import com.nornelix.daqiandy.ui.shortvideo.ShortVideoRepository

/** The recommended short videos for this device, their play addresses, likes, shares and comments. */
class RecommendViewModel : BaseViewModel() {
    val recommendLiveData = MutableLiveData<List<VideoDataBean>>()
    /** A video whose play address is known (kept in its videoInfo). */
    val urlLiveData = MutableLiveData<VideoDataBean>()
    /** A video whose like or counts changed. */
    val videoChangedLiveData = MutableLiveData<VideoDataBean>()
    /** The comments of the video last asked for, newest first. */
    val commentsLiveData = MutableLiveData<List<ShortVideoComment>>()
    private val shortVideoRepository by lazy { ShortVideoRepository() }
    private val packageName get() = AppInfoUtils.getPackageName(BaseApplication.getAppContext())

    fun loadRecommend() {
        launch({
            val params = HashMap<String, String>()
            params["deviceId"] = PhoneDataFeatureManager.getInstance().getServiceOauthDeviceId().ifEmpty { DeviceInfo.getDeviceId() }
            params["size"] = "10"
            params["clientType"] = "1"
            params["packageName"] = packageName
            params["mode"] = User.getUserPrivacyLockStatus().toString()
            val result = shortVideoRepository.shortVideoRecommend(params)
            if (result is ResState.Success) recommendLiveData.postValue(result.data.orEmpty())
        }, showErrorToast = true)
    }

    /** The play address of [video]: its own, else the one the server gives for its id. */
    fun loadUrl(video: VideoDataBean) {
        val info = video.videoInfo ?: return
        if (!info.videoUrl.isNullOrEmpty()) {
            urlLiveData.value = video
            return
        }
        launch({
            val result = shortVideoRepository.getShortVideoUrl(hashMapOf("vid" to info.vid.toString(), "packageName" to packageName))
            if (result is ResState.Success && !result.data.isNullOrEmpty()) {
                info.videoUrl = result.data
                urlLiveData.postValue(video)
            }
        }, showErrorToast = true)
    }

    /** Likes [video], or takes the like back. */
    fun like(video: VideoDataBean) {
        val info = video.videoInfo ?: return
        val like = if (info.isLike == 1) 0 else 1
        launch({
            val result = shortVideoRepository.saveShortVideoLike(ShortVideoLikeBody(DeviceInfo.getDeviceId(), info.vid ?: 0L, like))
            if (result is ResState.Success) {
                info.isLike = like
                info.likes = (info.likes ?: 0) + if (like == 1) 1 else -1
                videoChangedLiveData.postValue(video)
            }
        }, showErrorToast = true)
    }

    /** Reports a share of [video] (by user when signed in, else by device). */
    fun share(video: VideoDataBean) {
        val info = video.videoInfo ?: return
        launch({
            val body = ShortVideoShareBody(DeviceInfo.getDeviceId(), info.vid ?: 0L)
            val result = if (isLogin()) shortVideoRepository.shortVideoShareLogin(body) else shortVideoRepository.shortVideoShare(body)
            if (result is ResState.Success) {
                info.shareCount = (info.shareCount ?: 0) + 1
                videoChangedLiveData.postValue(video)
            }
        })
    }

    fun loadComments(vid: Long) {
        launch({
            val result = if (isLogin()) shortVideoRepository.getShortVideoCommentLogin(ShortVideoCommentBody(null, 1, 20, vid, null))
            else shortVideoRepository.getShortVideoComment(hashMapOf<String, Any?>("svId" to vid, "page" to 1, "size" to 20))
            if (result is ResState.Success) commentsLiveData.postValue(result.data?.rows.orEmpty())
        }, showErrorToast = true)
    }

    /** Saves [text] as a comment of [video] (target type 1, a short video), then shows the comments again. */
    fun sendComment(video: VideoDataBean, text: String) {
        val vid = video.videoInfo?.vid ?: return
        launch({
            val result = shortVideoRepository.saveShortVideoComment(ShortVideoSaveCommentBody(text, null, vid, 1))
            if (result is ResState.Success) {
                video.videoInfo?.let { it.commentCount = (it.commentCount ?: 0) + 1 }
                videoChangedLiveData.postValue(video)
                loadComments(vid)
            } else if (result is ResState.Error) {
                toastStr.postValue(result.exception.msg)
            }
        })
    }
}
