package com.nornelix.daqiandy.ui.sportvideo

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.bean.PlayInfo
import com.nornelix.daqiandy.bean.SportVideo
import com.nornelix.daqiandy.bean.SportVideoBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.requestBody.SportVideoPlayBody
import kotlin.math.abs
import kotlin.random.Random

/**
 * The sport video screen's data: the video with its related videos, fresh play URLs, the comment
 * count, and the play / play-over reports.
 */
class SportVideoViewModel : BaseViewModel() {

    private val repository by lazy { SportVideoRepository() }

    val videoBeanLiveData = MutableLiveData<SportVideoBean>()

    val playInfosLiveData = MutableLiveData<List<PlayInfo>>()

    /** True when the tab titles (the comment count) need redrawing. */
    val tabDataChanged = MutableLiveData<Boolean>()

    var videoBean: SportVideoBean? = null

    var currentVideo: SportVideo? = null

    var commentCount = 0L

    private var playReported = false

    private var overReported = false

    fun setVideo(video: SportVideo) {
        currentVideo = video
    }

    /** Loads the video [id] with its related videos; [withCount] also loads its comment count. */
    fun loadVideo(id: Long, withCount: Boolean) {
        launch({
            val param = HashMap<String, String>()
            param["id"] = id.toString()
            val result = if (isLogin()) repository.getLoginSportVideoDetail(param) else repository.getSportVideoDetail(param)
            when (result) {
                is ResState.Success -> result.data?.let {
                    videoBean = it
                    videoBeanLiveData.postValue(it)
                }
                is ResState.Error -> toastStr.postValue(result.exception.msg)
            }
            if (withCount) loadCommentCount(id)
        }, { toastStr.postValue(it.msg) })
    }

    /** Fresh play URLs of the video [id]. */
    fun loadPlayInfos(id: Long) {
        launch({
            val param = HashMap<String, String>()
            param["id"] = id.toString()
            when (val result = repository.getSportVideoUrl(param)) {
                is ResState.Success -> result.data?.let { playInfosLiveData.postValue(it) }
                is ResState.Error -> toastStr.postValue(result.exception.msg)
            }
        }, { toastStr.postValue(it.msg) })
    }

    private suspend fun loadCommentCount(id: Long) {
        val param = HashMap<String, String>()
        param["targetId"] = id.toString()
        param["targetType"] = "1"
        val result = repository.getSportCommentCount(param)
        if (result is ResState.Success) updateCommentCount(result.data ?: 0L)
    }

    fun updateCommentCount(count: Long) {
        commentCount = count
        tabDataChanged.postValue(true)
    }

    /** Runs [callback] now when signed in, else after the sign-in this starts succeeds. */
    fun requireLogin(activity: FragmentActivity, callback: () -> Unit) {
        if (isLogin()) {
            callback()
            return
        }
        val requestCode = abs(Random(System.currentTimeMillis().toInt()).nextInt()) + 1
        LiveDataBus.getInstance().getLiveData("login_success", Int::class.java).observe(activity) {
            if (it == requestCode) callback()
        }
        LoginModelModel.getInstance().oneKeyLogin(activity, requestCode)
    }

    /** Reports the video once when it starts playing and once when it has nearly played through. */
    fun updatePlayProgress(position: Int, duration: Int) {
        val id = currentVideo?.id ?: return
        if (!playReported && position > 0) {
            playReported = true
            launch({ repository.saveSportVideoPlay(SportVideoPlayBody(id, position.toLong())) })
        }
        if (!overReported && duration > 0 && position >= duration * 9L / 10) {
            overReported = true
            launch({ repository.saveSportVideoReport(SportVideoPlayBody(id, position.toLong())) })
        }
    }
}
