package com.nornelix.daqiandy.ui.shortplay

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.VideoBean

/**
 * The short drama being played and the play address of its chosen episode.
 */
class ShortVideoPlayViewModel : BaseViewModel() {

    private val repository = ShortVideoPlayRepository()

    val movieLiveData = MutableLiveData<MovieResult.MovieBean>()

    /** Null when the episode's address could not be loaded. */
    val videoLiveData = MutableLiveData<VideoBean?>()

    fun getMovie(movieId: Long) {
        launch({
            val result = repository.getMovie(movieId)
            if (result is ResState.Success) {
                result.data?.let { movieLiveData.postValue(it) }
            } else if (result is ResState.Error) {
                result.exception.msg?.let { toastStr.postValue(it) }
            }
        }, showLoading = true, showErrorToast = true)
    }

    fun getVideo(movieId: Long, episodeId: Long) {
        launch({
            val result = repository.getVideo(movieId, episodeId)
            videoLiveData.postValue(if (result is ResState.Success) result.data else null)
        }, error = { videoLiveData.postValue(null) })
    }
}
