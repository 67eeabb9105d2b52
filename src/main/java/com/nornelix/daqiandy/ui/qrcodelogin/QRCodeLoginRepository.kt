/*
 * Forwards two suspend calls on TvService, one fetching a TV QR login and one saving its state,
 * and hands each service result to the inherited executeResp to produce a ResState<String>.
 */
package com.nornelix.daqiandy.ui.qrcodelogin

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.TvService
import com.nornelix.daqiandy.requestBody.TvQrLoginBody
import com.nornelix.daqiandy.requestBody.TvQrLoginStateBody

class QRCodeLoginRepository : BaseRepository() {

    /**
     * Resolved once, when the repository is constructed, and shared by both methods.
     */
    private val service =
        HttpManager.getInstance().getService(TvService::class.java)

    suspend fun getTvQrLoginBody(body: TvQrLoginBody): ResState<String> {
        return executeResp(service.getTvQrLogin(body))
    }

    suspend fun saveTvQrLoginState(body: TvQrLoginStateBody): ResState<String> {
        return executeResp(service.saveTvQrLoginState(body))
    }
}
