/*
 * Holds the loaded drama and the current episode's video result for ShortVideoPlayActivity,
 * fetching both through ShortVideoPlayRepository. It also writes play history to the Room
 * database. getMovie shows a loading state and posts the server's error message. getVideo posts
 * null on any failure, so the screen can show its unavailable tip.
 */
package com.nornelix.daqiandy.ui.shortplay

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.storage.UserStorage
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.VideoBean
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.PlayerHistoryEntity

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
                // A success with no data posts nothing, so the screen stays unfilled.
                result.data?.let { movieLiveData.postValue(it) }
            } else if (result is ResState.Error) {
                result.exception.msg?.let { toastStr.postValue(it) }
            }
        }, showLoading = true, showErrorToast = true)
    }

    fun getVideo(movieId: Long, episodeId: Long) {
        launch({
            val result = repository.getVideo(movieId, episodeId)
            // A non-success result posts null here, and a thrown error posts null through the
            // error handler.
            videoLiveData.postValue(if (result is ResState.Success) result.data else null)
        }, error = { videoLiveData.postValue(null) })
    }

    /** Records the episode as the drama's last watched one, so the history rows resume it. */
    fun saveHistory(context: Context, movie: MovieResult.MovieBean, episode: MovieResult.EpisodeBean, index: Int) {
        launch({
            val dao = AppDatabase.getInstance(context).playerHistoryDao()
            val uid = UserStorage.getUser()?.uid ?: 0L
            val eid = episode.id ?: 0L
            // Rows are keyed by user and episode, and a guest uses uid 0. Replaying an episode
            // only refreshes updateTime, keeping the stored index and play time. A first play
            // inserts a row with playTime 0 and movie type 4.
            val saved = dao.query(uid, eid)
            if (saved != null) {
                saved.updateTime = System.currentTimeMillis()
                dao.update(saved)
            } else {
                dao.insert(
                    PlayerHistoryEntity(
                        uid = uid,
                        movieId = movie.id ?: 0L,
                        eid = eid,
                        index = index,
                        playTime = 0,
                        updateTime = System.currentTimeMillis(),
                        movieName = movie.title,
                        totalTime = episode.duration ?: 0,
                        movieType = 4,
                        coverHorizontalImage = movie.coverHorizontalImage
                    )
                )
            }
        })
    }
}
