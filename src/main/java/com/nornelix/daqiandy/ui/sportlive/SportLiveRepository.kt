/*
 * Fetches IM login parameters, match details, play URLs, lineups and live-TV page data, and posts
 * live-TV messages. Every suspend method makes exactly one call on the shared sportApi service,
 * then hands the response to executeResp. The methods keep no other state and need no call order,
 * but they must run inside a coroutine.
 */
package com.nornelix.daqiandy.ui.sportlive

import app.api.SportLiveTvApi
import com.nornelix.base.http.HttpManager
import com.nornelix.base.ResState
import com.nornelix.base.BaseRepository
import com.nornelix.daqiandy.bean.ImInfoBean
import com.nornelix.daqiandy.bean.LineupsInfo
import com.nornelix.daqiandy.bean.PlayInfo
import com.nornelix.daqiandy.bean.ScheduleBean
import com.nornelix.daqiandy.bean.SportLiveTvBean
import com.nornelix.daqiandy.requestBody.ImInfoBody
import com.nornelix.daqiandy.requestBody.LiveTvMessageBody

/**
 * Each call forwards to SportLiveTvApi and passes the response through executeResp, so callers get
 * an ResState rather than the raw response.
 */
class SportLiveRepository: BaseRepository() {

    /**
     * Obtained once when the repository is built and reused by every call below.
     */
    var sportApi: SportLiveTvApi = HttpManager.instance.getService(SportLiveTvApi::class.java)

    /**
     * 获取IM参数
     */
    suspend fun getImInfo(body: ImInfoBody) : ResState<ImInfoBean> {
        val resp = sportApi.getImLoginInfo(body)
        return executeResp(resp);
    }


    /**
     * 获取比赛详情
     */
    suspend fun getSchedule(map: HashMap<String, String>): ResState<ScheduleBean> {
        // Goes through postScheduleDetail, while getScheduleDetail below uses the API's
        // getScheduleDetail; both yield a ScheduleBean.
        val resp = sportApi.postScheduleDetail(map)
        return executeResp(resp);
    }


    suspend fun getScheduleDetail(map: HashMap<String, String>): ResState<ScheduleBean> {
        val resp = sportApi.getScheduleDetail(map)
        return executeResp(resp);
    }

    /**
     * 获取地址
     */
    suspend fun getPlayInfoList(map: HashMap<String, String>): ResState<List<PlayInfo>> {
        val resp = sportApi.refreshSchedulePlayUrl(map)
        return executeResp(resp);
    }
    /**
     * 获取阵容
     */
    suspend fun getLineups(matchId:Long): ResState<LineupsInfo> {
        // Only this call takes the match id directly instead of a parameter map.
        val resp = sportApi.getSportFixtures(matchId)
        return executeResp(resp);
    }

    /**
     * 获取页面信息
     */
    suspend fun getLiveTv(map: HashMap<String,String>): ResState<SportLiveTvBean> {
        val resp = sportApi.getSportLiveTvDetail(map)
        return executeResp(resp);
    }

    suspend fun sendLiveTvMessage(body: LiveTvMessageBody): ResState<String> {
        // The wrapped result is a plain String.
        val resp = sportApi.sendLiveTvMessage(body)
        return executeResp(resp);
    }
}
