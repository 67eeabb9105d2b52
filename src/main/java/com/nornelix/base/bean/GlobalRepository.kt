/*
 * Wraps two GlobalService calls, with the service obtained once from HttpManager per repository
 * instance, and turns each raw response into a ResState of String through BaseRepository helpers.
 */
package com.nornelix.base.bean

import com.nornelix.base.ResState
import com.nornelix.base.BaseRepository
import com.nornelix.base.http.HttpManager

class GlobalRepository: BaseRepository() {


    private val mService = HttpManager.instance.getService(GlobalService::class.java)

    suspend fun getSecurityKey(): ResState<String>{
        val resp = mService.getSecurityKey()
        return executeRespUnNeedSecurityKey(resp = resp)
    }

    suspend fun getSystemTime(): ResState<String>{
        val resp = mService.getSystemTime()
        return executeResp(resp = resp)
    }

}
