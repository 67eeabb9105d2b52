/*
 * Loads sports data (schedules, banners, group headers, group lists and match types) through one
 * LiveTVService taken from HttpManager, and passes each response through the inherited executeResp
 * to return a ResState. Every method is a suspend call, so it must run in a coroutine, and each
 * forwards its parameter map unchanged except the two noted below.
 */
package com.nornelix.daqiandy.ui.sports

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.LiveTVService
import com.nornelix.daqiandy.bean.MatchTye
import com.nornelix.daqiandy.bean.ScheduleBean
import com.nornelix.daqiandy.bean.SportGroupBean
import com.nornelix.daqiandy.bean.SportGroupListBean
import com.nornelix.daqiandy.bean.SportVideo

class SportsRepository : BaseRepository() {
    /**
     * Resolved once when the repository is built and then shared by every request.
     */
    private var mService: LiveTVService = HttpManager.getInstance().getService(LiveTVService::class.java)

    /**
     * 今日赛事/预约赛事
     */
    suspend fun getLoginSportScheduleList(param: HashMap<String, String>): ResState<List<ScheduleBean>> {
        // The service gets a fresh copy of param typed with nullable values, so the caller's own
        // map is never handed on.
        return executeResp(mService.getLoginSportScheduleList(HashMap<String, String?>(param)))
    }

    /**
     * 获取此项体育的banner
     */
    suspend fun getSportBanners(param: HashMap<String, String>): ResState<List<SportVideo>> {
        return executeResp(mService.getSportBanners(param))
    }

    /**
     * 获取该项比赛的列表分组头部
     */
    suspend fun getSportGroup(param: HashMap<String, String>): ResState<SportGroupBean> {
        return executeResp(mService.getSportGroup(param))
    }

    /**
     * 获取该项比赛的列表信息
     */
    suspend fun getSportGroupList(param: HashMap<String, String>): ResState<SportGroupListBean> {
        return executeResp(mService.getSportGroupList(param))
    }

    /**
     * 体育项目（分组筛选）
     */
    suspend fun getSportMatchTye(): ResState<List<MatchTye>> {
        return executeResp(mService.getSportMatchTye())
    }

    /**
     * 今日赛事/预约赛事（没登录）
     */
    suspend fun getSportScheduleList(param: HashMap<String, String>): ResState<List<ScheduleBean>> {
        // The unsigned-in schedule call; getScheduleList also reuses it, with a one-entry map
        // holding matchType as text.
        return executeResp(mService.getSportScheduleList(param))
    }

    /** The schedule list of one match type (e.g. 2 for football). */
    suspend fun getScheduleList(matchType: Int): ResState<List<ScheduleBean>> =
        getSportScheduleList(hashMapOf("matchType" to matchType.toString()))
}
