package com.nornelix.base

/**
 * The envelope every back-end call answers in: a status code, a message and the payload.
 */
data class BaseResp<T>(
    val code: Int,
    val msg: String?,
    val data: T?
) {
    fun isSuccess(): Boolean = code == SUCCESS_CODE

    companion object {
        const val SUCCESS_CODE = 200
    }
}
