/*
 * Wraps the two QR login calls of TvLoginApi so that each returns its response as a
 * ResState<String?> through executeResp from BaseRepository.
 */
package com.nornelix.daqiandy.ui.qrcodelogin

import com.nornelix.daqiandy.requestBody.TvQrLoginBody
import com.nornelix.daqiandy.requestBody.TvQrLoginStateBody

import app.api.TvLoginApi

import com.nornelix.base.ResState
import com.nornelix.base.BaseRepository

import com.nornelix.base.http.HttpManager

class QrLoginRepository : BaseRepository() {
    /**
     * The service is created once per repository instance, from HttpManager.instance.
     */
    private val api: TvLoginApi = HttpManager.instance.getService(TvLoginApi::class.java)

    suspend fun requestQrLogin(qrLoginBody: TvQrLoginBody): ResState<String?> {
        return executeResp(
            api.qrLogin(qrLoginBody)
        )
    }

    suspend fun queryQrLoginState(loginStateBody: TvQrLoginStateBody): ResState<String?> {
        return executeResp(
            api.qrLoginConfirm(loginStateBody)
        )
    }
}
