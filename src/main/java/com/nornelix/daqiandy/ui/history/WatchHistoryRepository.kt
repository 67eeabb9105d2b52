/*
 * Fetches the user's watch history: getWatchHistory sends a HistoryBody to
 * UserService.getUserWatchHistory and wraps the response in a ResState through executeResp.
 */
package com.nornelix.daqiandy.ui.history

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.bean.WatchHistoryListBean
import com.nornelix.daqiandy.requestBody.HistoryBody

class WatchHistoryRepository : BaseRepository() {
    private val mService = HttpManager.instance.getService(UserService::class.java)

    suspend fun getWatchHistory(body: HistoryBody): ResState<WatchHistoryListBean> = executeResp(mService.getUserWatchHistory(body))
}
