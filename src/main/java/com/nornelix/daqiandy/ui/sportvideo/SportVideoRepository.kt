/*
 * Exposes sport-video network calls as suspend functions. Each method passes its argument to the
 * matching LiveTVService call and hands the result to executeResp from BaseRepository, returning a
 * ResState typed to the expected payload. The methods share only the service instance and need no
 * call order.
 */
package com.nornelix.daqiandy.ui.sportvideo

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.LiveTVService
import com.nornelix.daqiandy.bean.PlayInfo
import com.nornelix.daqiandy.bean.SportVideoBean
import com.nornelix.daqiandy.requestBody.SportVideoLikeStateBody
import com.nornelix.daqiandy.requestBody.SportVideoLikeStateSaveBody
import com.nornelix.daqiandy.requestBody.SportVideoPlayBody
import java.util.HashMap

class SportVideoRepository : BaseRepository() {
    /**
     * Fetched once per repository from the HttpManager singleton and shared by every method below.
     */
    private val mService: LiveTVService = HttpManager.getInstance().getService(LiveTVService::class.java)

    suspend fun getSportVideoUrl(param: HashMap<String, String>): ResState<MutableList<PlayInfo>> {
        return executeResp(mService.getSportVideoUrl(param))
    }

    suspend fun getSportVideoDetail(param: HashMap<String, String>): ResState<SportVideoBean> {
        return executeResp(mService.getSportVideoDetail(param))
    }

    suspend fun getLoginSportVideoDetail(param: HashMap<String, String>): ResState<SportVideoBean> {
        // Unlike the plain detail call, this one copies the map into a new HashMap with nullable
        // value type, as this service method takes, instead of passing the caller's map itself.
        return executeResp(mService.getLoginSportVideoDetail(HashMap<String, String?>(param)))
    }

    suspend fun saveSportVideoPlay(body: SportVideoPlayBody): ResState<String> {
        return executeResp(mService.saveSportVideoPlay(body))
    }

    suspend fun getSportVideoLikeState(body: SportVideoLikeStateBody): ResState<Boolean> {
        return executeResp(mService.getSportVideoLikeState(body))
    }

    suspend fun saveSportVideoLikeState(body: SportVideoLikeStateSaveBody): ResState<String> {
        return executeResp(mService.saveSportVideoLikeState(body))
    }

    /**
     * A report reuses the play body type, so it carries the same fields as a saved play.
     */
    suspend fun saveSportVideoReport(body: SportVideoPlayBody): ResState<String> {
        return executeResp(mService.saveSportVideoReport(body))
    }

    suspend fun getSportCommentCount(param: HashMap<String, String>): ResState<Long> {
        return executeResp(mService.getSportCommentCount(param))
    }

}
