package com.nornelix.base.bean

import qb.ApiResult
import qb.BaseRepository
import vb.ApiClient

class GlobalRepository: BaseRepository() {


    private val mService = ApiClient.instance.service(GlobalService::class.java)

    /**
     * Unlike getSystemTime, this goes through executeRespUnNeedSecurityKey, because this call is
     * what fetches the key.
     */
    suspend fun getSecurityKey(): ApiResult<String>{
        val resp = mService.getSecurityKey()
        return executeRespUnNeedSecurityKey(resp = resp)
    }

    suspend fun getSystemTime(): ApiResult<String>{
        val resp = mService.getSystemTime()
        return executeResp(resp = resp)
    }

}
