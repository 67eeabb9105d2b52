/*
 * Turns any failure of a back-end call into a HandleException with a code and a message;
 * BaseViewModel.launch posts its msg as a toast and passes it to the error callback.
 */
package com.nornelix.base.exption

import com.google.gson.JsonParseException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import retrofit2.HttpException

/**
 * Maps anything thrown by a back-end call to a HandleException.
 */
object HandleExceptionUtil {
    const val UNKNOWN_ERROR = 1000
    const val PARSE_ERROR = 1001
    const val NETWORK_ERROR = 1002
    const val TIMEOUT_ERROR = 1003

    /**
     * Order matters: timeouts, failed connections and unknown hosts are all IOExceptions, so they
     * are matched before the IOException case. A SocketTimeoutException gives 1003, not 1002.
     */
    fun errorHandle(e: Throwable): HandleException {
        return when (e) {
            is HandleException -> e
            is HttpException -> HandleException(e.code(), e.message())
            is JsonParseException, is JSONException -> HandleException(PARSE_ERROR, "Data could not be read")
            is SocketTimeoutException -> HandleException(TIMEOUT_ERROR, "Network timed out")
            is ConnectException, is UnknownHostException -> HandleException(NETWORK_ERROR, "Network unavailable")
            is IOException -> HandleException(NETWORK_ERROR, e.message ?: "Network error")
            else -> HandleException(UNKNOWN_ERROR, e.message ?: e.toString())
        }
    }
}
