package com.nornelix.daqiandy.ui.sportcircket

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.api.SportService
import com.nornelix.base.BaseApplication
import com.nornelix.daqiandy.bean.CricketHotMatchBean

/** The hot cricket matches shown on the home and live-TV tabs. */
class CricketRepository : BaseRepository() {
    private val mService = HttpManager.instance.getService(SportService::class.java)

    suspend fun getHotMatches(): ResState<List<CricketHotMatchBean>> =
        executeResp(mService.getCricketHot(AppInfoUtils.getChannel(BaseApplication.getInstance())))
}
