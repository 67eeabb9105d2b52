package com.nornelix.daqiandy.ui.sportlive

import app.api.SportLiveTvApi
import network.ApiClient
import repository.ApiResult
import repository.BaseRepository
import com.nornelix.daqiandy.bean.ImInfoBean
import com.nornelix.daqiandy.bean.LineupsInfo
import com.nornelix.daqiandy.bean.PlayInfo
import com.nornelix.daqiandy.bean.ScheduleBean
import com.nornelix.daqiandy.bean.SportLiveTvBean
import com.nornelix.daqiandy.requestBody.ImInfoBody
import com.nornelix.daqiandy.requestBody.LiveTvMessageBody

/**
 * Each call forwards to SportLiveTvApi and passes the response through executeResp, so callers get
 * an ApiResult rather than the raw response.
 */
class SportLiveRepository: BaseRepository() {

    /**
     * Built once per repository instance and reused by every call.
     */
    var sportApi: SportLiveTvApi = ApiClient.instance.create(SportLiveTvApi::class.java)

    /**
     * 获取IM参数
     */
    suspend fun getImInfo(body: ImInfoBody) : ApiResult<ImInfoBean> {
        val resp = sportApi.getImLoginInfo(body)
        return executeResp(resp);
    }


    /**
     * 获取比赛详情
     */
    suspend fun getSchedule(map: HashMap<String, String>): ApiResult<ScheduleBean> {
        val resp = sportApi.postScheduleDetail(map)
        return executeResp(resp);
    }


    /**
     * Returns the same ScheduleBean as getSchedule, but through getScheduleDetail instead of
     * postScheduleDetail.
     */
    suspend fun getScheduleDetail(map: HashMap<String, String>): ApiResult<ScheduleBean> {
        val resp = sportApi.getScheduleDetail(map)
        return executeResp(resp);
    }

    /**
     * 获取地址
     */
    suspend fun getPlayInfoList(map: HashMap<String, String>): ApiResult<List<PlayInfo>> {
        val resp = sportApi.refreshSchedulePlayUrl(map)
        return executeResp(resp);
    }
    /**
     * 获取阵容
     */
    suspend fun getLineups(matchId:Long): ApiResult<LineupsInfo> {
        val resp = sportApi.getSportFixtures(matchId)
        return executeResp(resp);
    }

    /**
     * 获取页面信息
     */
    suspend fun getLiveTv(map: HashMap<String,String>): ApiResult<SportLiveTvBean> {
        val resp = sportApi.getSportLiveTvDetail(map)
        return executeResp(resp);
    }

    suspend fun sendLiveTvMessage(body: LiveTvMessageBody): ApiResult<String> {
        val resp = sportApi.sendLiveTvMessage(body)
        return executeResp(resp);
    }
}
