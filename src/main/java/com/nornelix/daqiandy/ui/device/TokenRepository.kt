/*
 * Wraps the user service's token refresh: refreshToken passes the service call's response to
 * executeResp, inherited from BaseRepository, and returns its ResState.
 */
package com.nornelix.daqiandy.ui.device

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.requestBody.RefreshTokenBody

class TokenRepository : BaseRepository() {
    private val mService = HttpManager.instance.getService(UserService::class.java)

    suspend fun refreshToken(body: RefreshTokenBody): ResState<String> = executeResp(mService.refreshToken(body))
}
