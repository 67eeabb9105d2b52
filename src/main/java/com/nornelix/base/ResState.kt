package com.nornelix.base

import com.nornelix.base.exption.HandleException

/**
 * Result of a repository call: the data of a successful BaseResp, or the error it ended in.
 */
sealed class ResState<out T> {
    data class Success<out T>(val data: T?) : ResState<T>()

    data class Error(val exception: HandleException) : ResState<Nothing>()
}
