/*
 * Wraps three UserService calls for the log-off flow: each suspend function passes its request
 * body to the service and turns the response into a ResState<String> through executeResp.
 */
package com.nornelix.daqiandy.ui.logoff

import com.nornelix.base.BaseRepository
import com.nornelix.base.BaseResp
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.requestBody.LogOffBody
import com.nornelix.daqiandy.requestBody.LogOffCodeBody
import com.nornelix.daqiandy.requestBody.LogoutEmailBody

class LogOffRepository : BaseRepository() {
    /**
     * Built once per repository instance from the shared HttpManager and reused by all three
     * calls.
     */
    private val mService =
        HttpManager.getInstance().getService(UserService::class.java)


    suspend fun logoutEmail(body: LogoutEmailBody): ResState<String> {
        return executeResp(mService.logoutEmail(body))
    }

    suspend fun getLogOffCode(body: LogOffCodeBody): ResState<String> {
        return executeResp(mService.getLogOffCode(body))
    }

    suspend fun saveLogOff(body: LogOffBody): ResState<String> {
        return executeResp(mService.saveLogOff(body))
    }
}
