/*
 * Submits an AllowUserLoginApply through the HTTP service and returns the raw response as
 * converted by executeResp.
 */
package com.nornelix.base.dialog

import com.nornelix.base.bean.AllowUserLoginApply
import com.nornelix.base.ResState
import com.nornelix.base.BaseRepository
import com.nornelix.base.http.HttpManager

object AllowUserLoginApplyService : BaseRepository(){
    /**
     * Built once, on first access to the object, and shared by every submit.
     */
    private var service:AllowUserLoginService = HttpManager.instance.getService(AllowUserLoginService::class.java)

    suspend fun submitAllowUserLoginApply(apply:AllowUserLoginApply):ResState<String>{
        val resp = service.allowUserLoginApply(apply)
        return executeResp(resp)

    }
}
