/*
 * Runs block, sends any Exception it throws through logging and HandleExceptionUtil to error, and
 * then runs complete in every case.
 */
package com.nornelix.daqiandy.app

import com.nornelix.base.exption.HandleException
import com.nornelix.base.exption.HandleExceptionUtil
import com.nornelix.base.utils.LogUtils

internal suspend fun launchSafely(
    block: suspend () -> Unit,
    error: suspend (handleException: HandleException) -> Unit,
    complete: suspend () -> Unit
) {
    try {

        block()

    } catch (e: Exception) {

        LogUtils.logException(e)

        error(HandleExceptionUtil.errorHandle(e))

    } finally {

        // Runs even when error itself throws.
        complete()

    }
}
