package com.nornelix.base

import com.nornelix.base.exption.HandleException
import com.nornelix.base.exption.HandleExceptionUtil

/**
 * Unwraps a BaseResp into a ResState: the success code gives Success(data), any other code
 * gives Error with the server's code and message, and a throwable gives the mapped error.
 */
open class BaseRepository {

    suspend fun <T> executeResp(resp: BaseResp<T>?): ResState<T> = unwrap(resp)

    /** For the calls made before a security key is held (the key request itself). */
    suspend fun <T> executeRespUnNeedSecurityKey(resp: BaseResp<T>?): ResState<T> = unwrap(resp)

    private fun <T> unwrap(resp: BaseResp<T>?): ResState<T> {
        return try {
            if (resp == null) {
                ResState.Error(HandleException(HandleExceptionUtil.PARSE_ERROR, "Empty response"))
            } else if (resp.isSuccess()) {
                ResState.Success(resp.data)
            } else {
                ResState.Error(HandleException(resp.code, resp.msg))
            }
        } catch (e: Throwable) {
            ResState.Error(HandleExceptionUtil.errorHandle(e))
        }
    }
}
