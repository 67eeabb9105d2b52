package com.nornelix.daqiandy.ui.qrcodelogin

import com.nornelix.daqiandy.requestBody.TvQrLoginBody
import com.nornelix.daqiandy.requestBody.TvQrLoginStateBody

import app.api.TvLoginApi

import app.data.ApiResult
import app.data.BaseRepository

import app.network.ApiClient

class QrLoginRepository : BaseRepository() {
    private val api: TvLoginApi = ApiClient.getInstance().create(TvLoginApi::class.java)

    suspend fun requestQrLogin(qrLoginBody: TvQrLoginBody): ApiResult<String?> {
        return executeResp(
            api.qrLogin(qrLoginBody)
        )
    }

    suspend fun queryQrLoginState(loginStateBody: TvQrLoginStateBody): ApiResult<String?> {
        return executeResp(
            api.qrLoginConfirm(loginStateBody)
        )
    }
}
