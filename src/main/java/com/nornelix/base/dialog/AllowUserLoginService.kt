package com.nornelix.base.dialog

import com.nornelix.base.BaseResp
import com.nornelix.base.bean.AllowUserLoginApply
import retrofit2.http.Body
import retrofit2.http.POST

/** Answers a login request from another device. The path is not in the code: it stands beside the other passport user endpoints. */
interface AllowUserLoginService {
    @POST("film-passport/v2.0.1/user/allowUserLoginApply")
    suspend fun allowUserLoginApply(@Body apply: AllowUserLoginApply): BaseResp<String>
}
