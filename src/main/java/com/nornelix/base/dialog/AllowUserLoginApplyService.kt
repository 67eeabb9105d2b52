package com.nornelix.base.dialog

import com.nornelix.base.bean.AllowUserLoginApply
import qb.ApiResult
import qb.BaseRepository
import vb.ApiClient

object AllowUserLoginApplyService : BaseRepository(){
    /**
     * Built once, on first use of this object; every call shares it.
     */
    private var service:AllowUserLoginService = ApiClient.getInstance().create(AllowUserLoginService::class.java)

    suspend fun submitAllowUserLoginApply(apply:AllowUserLoginApply):ApiResult<String>{
        val resp = service.allowUserLoginApply(apply)
        return executeResp(resp)

    }
}
