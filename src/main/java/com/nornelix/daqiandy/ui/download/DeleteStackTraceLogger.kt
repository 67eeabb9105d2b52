/*
 * Prints a delete failure's stack trace and logs the text of that call's result.
 */
package com.nornelix.daqiandy.ui.download

import com.nornelix.base.exption.HandleException
import com.nornelix.base.utils.LogUtils

class DeleteStackTraceLogger {
    suspend operator fun invoke(error: HandleException) {
        LogUtils.d("NetCacheConfig", error.printStackTrace().toString())
    }
}
