/*
 * Declares the two POST calls of the TV QR-code login exchange.
 */
package com.nornelix.daqiandy.api

import com.nornelix.base.BaseResp
import com.nornelix.daqiandy.requestBody.TvQrLoginBody
import com.nornelix.daqiandy.requestBody.TvQrLoginStateBody
import com.king.retrofit.retrofithelper.annotation.DomainName
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Public, unlike the internal services; both methods return a non-null BaseResp, so an empty
 * response body surfaces as an exception from the suspend call.
 */
interface TvService {

    // 获取二维码登陆key
    @DomainName("domainName")
    @POST("film-passport/v1.8.9/tvuser/qrLogin")
    suspend fun getTvQrLogin(@Body body: TvQrLoginBody): BaseResp<String>

    // 保存登录状态
    @DomainName("domainName")
    @POST("film-passport/v1.8.9/tvuser/qrLoginConfirm")
    suspend fun saveTvQrLoginState(@Body body: TvQrLoginStateBody): BaseResp<String>
}
