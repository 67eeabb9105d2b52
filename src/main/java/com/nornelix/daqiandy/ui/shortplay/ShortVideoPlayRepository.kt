/*
 * Fetches a short drama, with its episodes, and each episode's play address through FilmService,
 * wrapping each response in ResState via executeResp. Both calls share the query that params
 * builds, and getVideo adds the episode id to it.
 */
package com.nornelix.daqiandy.ui.shortplay

import com.nornelix.base.BaseApplication
import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.bean.User
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.VideoBean

/**
 * A short drama is a film of movieType 4: its episodes come with the film, and each episode's
 * play address from the film video endpoint.
 */
class ShortVideoPlayRepository : BaseRepository() {

    private val mService: FilmService = HttpManager.getInstance().getService(FilmService::class.java)

    suspend fun getMovie(movieId: Long): ResState<MovieResult.MovieBean> {
        return executeResp(mService.getMovie(params(movieId)))
    }

    suspend fun getVideo(movieId: Long, episodeId: Long): ResState<VideoBean> {
        val param = params(movieId)
        param["episodeId"] = episodeId.toString()
        return executeResp(mService.getVideo(param))
    }

    /**
     * Every request carries the channel, client type 1, the privacy-lock mode and the movie id.
     * Rating is added only when the user has one set; otherwise the key is left out entirely.
     */
    private fun params(movieId: Long): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["channel"] = AppInfoUtils.getChannel(BaseApplication.getInstance())
        map["clientType"] = "1"
        map["mode"] = User.getUserPrivacyLockStatus().toString()
        map["movieId"] = movieId.toString()
        User.getUserPrivacyRating()?.let { map["rating"] = it.toString() }
        return map
    }
}
