/*
 * Collects the network calls that the film detail screen needs as suspend functions. Each function
 * awaits one call on FilmService, UserService or RewardCenterApi and hands the result to
 * executeResp from BaseRepository, which wraps it in a ResState for the caller. The two service
 * fields are fetched from HttpManager once, when the repository is built, and every call reuses
 * them. The repository keeps no other state, so the calls can be made in any order.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.bean.User
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.api.RewardCenterApi
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.ActivitiesBean
import com.nornelix.daqiandy.bean.BulletCommentBean
import com.nornelix.daqiandy.bean.FilmUnlockStateBean
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.ScoreDetailBean
import com.nornelix.daqiandy.bean.SeasonEpisodeBodyBean
import com.nornelix.daqiandy.bean.VideoBean
import com.nornelix.daqiandy.requestBody.ActivitiesBody
import com.nornelix.daqiandy.requestBody.DownloadBody
import com.nornelix.daqiandy.requestBody.FilmCanDownloadBody
import com.nornelix.daqiandy.requestBody.FilmStartPlayBody
import com.nornelix.daqiandy.requestBody.FilmUnlockBody
import com.nornelix.daqiandy.requestBody.FilmUnlockStateBody
import com.nornelix.daqiandy.requestBody.MovieIdBody
import com.nornelix.daqiandy.requestBody.SaveWatchHistoryBody
import com.nornelix.daqiandy.requestBody.SendBulletCommentBody
import com.nornelix.daqiandy.requestBody.UserActionReportBody
import com.nornelix.daqiandy.requestBody.VideoBody

class FilmDetailRepository : BaseRepository() {

    private var mService: FilmService = HttpManager.instance.getService(FilmService::class.java)

    private var userService: UserService = HttpManager.instance.getService(UserService::class.java)

    /**
     * The query map goes to the service unchanged, so the caller chooses its keys and values.
     */
    suspend fun getMovie(param: HashMap<String, String>): ResState<MovieResult.MovieBean> {
        return executeResp(
            mService.getMovie(
                param
            )
        )
    }

    /**
     * The `!!` throws NullPointerException before any request is sent if AppInfoUtils.getDeviceId
     * returns null for the application instance.
     */
    suspend fun getRecommend(movieId: Long): ResState<List<MovieResult.MovieBean>> {
        return executeResp(
            mService.getRecommend(
                movieId,
                1,
                AppInfoUtils.getDeviceId(DqApplication.instance)!!,
                User.getUserPrivacyLockStatus()
            )
        )
    }

    suspend fun getVideo(param: HashMap<String, String>): ResState<VideoBean> {
        return executeResp(
            mService.getVideo(
                param
            )
        )
    }

    /**
     * This takes the same kind of query map and returns the same VideoBean type as getVideo, but
     * it calls a different service method.
     */
    suspend fun getVideoTidbits(param: HashMap<String, String>): ResState<VideoBean> {
        return executeResp(
            mService.getVideoTidbits(
                param
            )
        )
    }

    suspend fun getBulletCommentsList(param: HashMap<String, String>): ResState<List<BulletCommentBean>> {
        return executeResp(
            mService.bulletCommentsList(
                param
            )
        )
    }

    suspend fun sendBulletComment(body: SendBulletCommentBody): ResState<String> {
        return executeResp(
            mService.sendBulletComment(
                body
            )
        )
    }

    /**
     * Unlike getVideo, this sends a VideoBody as the request instead of a query map.
     */
    suspend fun getVideoLogin(body: VideoBody): ResState<VideoBean> {
        return executeResp(
            mService.getVideoLogin(
                body
            )
        )
    }

    suspend fun getScoreDetail(movieId: Long): ResState<ScoreDetailBean> {
        return executeResp(mService.getScoreDetail(movieId))
    }

    suspend fun saveWatchHistory(body: SaveWatchHistoryBody): ResState<String> {
        return executeResp(userService.saveWatchHistory(body))
    }

    suspend fun saveFilmStartPlay(body: FilmStartPlayBody): ResState<String> {
        return executeResp(mService.saveFilmStartPlay(body))
    }

    /**
     * This takes the same FilmStartPlayBody as saveFilmStartPlay, so one body type can serve both
     * reports. Only the service method differs.
     */
    suspend fun saveFilmDetailEnter(body: FilmStartPlayBody): ResState<String> {
        return executeResp(mService.saveFilmDetailEnter(body))
    }

    suspend fun downloadNotification(body: DownloadBody): ResState<String> {
        return executeResp(userService.downloadNotification(body))
    }

    suspend fun getFilmCanDownload(body: FilmCanDownloadBody): ResState<Boolean> {
        return executeResp(mService.getFilmCanDownload(body))
    }

    suspend fun getMovieSessionEpisodes(
        channel: String,
        movieId: String,
        packageName: String
    ): ResState<SeasonEpisodeBodyBean> {
        // The service expects its arguments in a different order from this function's parameters:
        // channel, the fixed value 1, movieId, then packageName.
        return executeResp(mService.getMovieSessionEpisodes(channel, 1, movieId, packageName))
    }

    suspend fun saveUserActionReport(body: UserActionReportBody): ResState<String> {
        return executeResp(userService.saveUserActionReport(body))
    }

    suspend fun saveWatchHistoryFiveMin(body: MovieIdBody): ResState<String> {
        return executeResp(userService.saveWatchHistoryFiveMin(body))
    }

    suspend fun getFilmUnlockState(body: FilmUnlockStateBody): ResState<FilmUnlockStateBean> {
        return executeResp(mService.getFilmUnlockState(body))
    }

    /**
     * The result has the same type as the result of getFilmUnlockState, so the caller can update
     * its unlock state from either response.
     */
    suspend fun setFilmUnlock(body: FilmUnlockBody): ResState<FilmUnlockStateBean> {
        return executeResp(mService.setFilmUnlock(body))
    }

    /** The promotion (first-recharge) offers for position [body].pos. */
    suspend fun getActivities(body: ActivitiesBody): ResState<List<ActivitiesBean>> {
        // Unlike the two fields above, RewardCenterApi is requested from HttpManager again on each
        // call instead of being stored.
        return executeResp(HttpManager.instance.getService(RewardCenterApi::class.java).getActivities(body))
    }
}
