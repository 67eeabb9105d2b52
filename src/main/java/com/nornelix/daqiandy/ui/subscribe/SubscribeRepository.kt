/*
 * Gives suspend access to the sport subscription endpoints of LiveTVService: each method awaits
 * one service call and hands the response to the inherited executeResp, which returns the ResState
 * that callers receive.
 */
package com.nornelix.daqiandy.ui.subscribe

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.LiveTVService
import com.nornelix.daqiandy.bean.SubscribeBean
import com.nornelix.daqiandy.requestBody.SportSubscribeBody
import com.nornelix.daqiandy.requestBody.SportSubscribeStateBody

class SubscribeRepository: BaseRepository() {
    /**
     * Obtained once when the repository is constructed and then shared by all three request
     * methods.
     */
    private var mService =
        HttpManager.getInstance().getService(LiveTVService::class.java)

    suspend fun getSportSubscribeList() : ResState<List<SubscribeBean>?> {
        return executeResp(mService.getSportSubscribeList())
    }

    suspend fun getSportSubscribeState(body: SportSubscribeStateBody) : ResState<Int?> {
        return executeResp(mService.getSportSubscribeState(body))
    }

    suspend fun saveSportSubscribe(body: SportSubscribeBody) : ResState<String?> {
        return executeResp(mService.saveSportSubscribe(body))
    }
}
