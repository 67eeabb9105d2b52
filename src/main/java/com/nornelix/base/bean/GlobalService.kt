package com.nornelix.base.bean

import com.nornelix.base.BaseResp
import retrofit2.http.GET

/**
 * System calls made before anything else: the security key (the domain health check) and the
 * server time.
 */
interface GlobalService {
    @GET("v0.1/system/getSecurityKey/1")
    suspend fun getSecurityKey(): BaseResp<String>

    @GET("zuul-gateway/v0.1/system/getSystemTime")
    suspend fun getSystemTime(): BaseResp<String>
}
