package com.nornelix.base

import app.storage.RequestConstants
import app.storage.UserStorage
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.base.event.BlackListDialogShowEvent
import com.nornelix.base.event.FakeAppDialogShowEvent
import com.nornelix.base.exption.HandleException
import com.nornelix.base.exption.HandleExceptionUtil

/**
 * Unwraps a BaseResp into a ResState: the success code gives Success(data), any other code
 * gives Error with the server's code and message, and a throwable gives the mapped error. The
 * account codes of [RequestConstants] also post the notice the screens show (see BaseLogicActivity).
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
                noticeAccountCode(resp.code, resp.msg)
                ResState.Error(HandleException(resp.code, resp.msg))
            }
        } catch (e: Throwable) {
            ResState.Error(HandleExceptionUtil.errorHandle(e))
        }
    }

    /**
     * For a signed-in user: 401 (the token is refused) and 553 (logged in elsewhere) post their
     * request keys with the server's message, 121010 the blacklist notice and 121046 the fake-app
     * notice (the message carries the official download).
     */
    private fun noticeAccountCode(code: Int, msg: String?) {
        if (UserStorage.getUser() == null) return
        when (code) {
            RequestConstants.code401 -> LiveEventBus.get<String>(RequestConstants.request401Key).post(msg ?: "")
            RequestConstants.code553 -> LiveEventBus.get<String>(RequestConstants.request553Key).post(msg ?: "")
            RequestConstants.code121010 -> LiveEventBus.get<Any>(BlackListDialogShowEvent.BLACK_LIST_DIALOG).post(BlackListDialogShowEvent())
            RequestConstants.code121046 -> LiveEventBus.get<Any>(FakeAppDialogShowEvent.FAKE_APP_DIALOG).post(FakeAppDialogShowEvent(msg))
        }
    }
}
