/*
 * Exposes cricket data requests (series, schedules, match detail, live streams, squads,
 * scorecards, banners, standings, hot matches and years) as suspend functions. Each one makes a
 * single SportService call and passes it to executeResp from BaseRepository, which returns a
 * ResState. Most calls send the app channel from AppInfoUtils as the first argument, while two
 * send a parameter map built by the caller instead.
 */
package com.nornelix.daqiandy.ui.sportcircket

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.api.SportService
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.CricketBannerBean
import com.nornelix.daqiandy.bean.CricketHotMatchBean
import com.nornelix.daqiandy.bean.CricketLiveBean
import com.nornelix.daqiandy.bean.CricketScoreCardBean
import com.nornelix.daqiandy.bean.CricketSquadBean
import com.nornelix.daqiandy.bean.CricketStandBean
import com.nornelix.daqiandy.bean.CricketStandGroupBean
import com.nornelix.daqiandy.bean.CricketYearBean
import com.nornelix.daqiandy.bean.MatchSeriesBean

class SportCricketRepository : BaseRepository() {

    /**
     * The service is fetched from HttpManager once, when the repository is built, and every
     * request of that instance reuses it.
     */
    private var mService: SportService = HttpManager.getInstance().getService(SportService::class.java)

    suspend fun getCricketMatchSeries(): ResState<List<MatchSeriesBean>?> {
        // The channel is looked up again on each call rather than stored, so every request reads
        // the current value from the application instance.
        return executeResp(mService.getCricketMatchSeries(AppInfoUtils.getChannel(DqApplication.getInstance())))
    }

    suspend fun getCricketDetail(id: Long): ResState<CricketHotMatchBean?> {
        return executeResp(mService.getCricketDetail(AppInfoUtils.getChannel(DqApplication.getInstance()), id))
    }

    suspend fun getCricketScheduleList(day: Long): ResState<List<CricketHotMatchBean>?> {
        // The day value reaches the service unchanged, so the caller chooses its format.
        return executeResp(mService.getCricketScheduleList(AppInfoUtils.getChannel(DqApplication.getInstance()), day))
    }

    suspend fun getCricketDetailLiveList(id: Long): ResState<List<CricketLiveBean>?> {
        return executeResp(mService.getCricketDetailLiveList(AppInfoUtils.getChannel(DqApplication.getInstance()), id))
    }

    /**
     * No channel is added here: the caller's map is the only input, so any channel value must
     * already be in the map.
     */
    suspend fun getCricketDetailLiveUrl(params: HashMap<String, String>): ResState<CricketLiveBean?> {
        return executeResp(mService.getCricketDetailLiveUrl(params))
    }

    suspend fun getCricketSquads(id: Long): ResState<CricketSquadBean?> {
        return executeResp(mService.getCricketSquads(AppInfoUtils.getChannel(DqApplication.getInstance()), id))
    }

    suspend fun getCricketScoreCard(id: Long): ResState<CricketScoreCardBean?> {
        return executeResp(mService.getCricketScoreCard(AppInfoUtils.getChannel(DqApplication.getInstance()), id))
    }

    suspend fun getCricketBanner(params: HashMap<String, String>): ResState<List<CricketBannerBean>?> {
        // Like the live URL request, this sends only the caller's map, with no channel added.
        return executeResp(mService.getCricketBanner(params))
    }

    suspend fun getCricketStandList(id: Long): ResState<List<CricketStandBean>?> {
        return executeResp(mService.getCricketStandList(AppInfoUtils.getChannel(DqApplication.getInstance()), id))
    }

    suspend fun getCricketStandGroupList(id: Long): ResState<List<CricketStandGroupBean>?> {
        // This takes the same kind of id as getCricketStandList but returns grouped standings
        // beans.
        return executeResp(mService.getCricketStandGroupList(AppInfoUtils.getChannel(DqApplication.getInstance()), id))
    }

    suspend fun getCricketHot(): ResState<List<CricketHotMatchBean>?> {
        return executeResp(mService.getCricketHot(AppInfoUtils.getChannel(DqApplication.getInstance())))
    }

    suspend fun getCricketYear(): ResState<List<CricketYearBean>?> {
        return executeResp(mService.getCricketYear(AppInfoUtils.getChannel(DqApplication.getInstance())))
    }
}
