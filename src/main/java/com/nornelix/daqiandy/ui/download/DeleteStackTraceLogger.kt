package com.nornelix.daqiandy.ui.download

import com.nornelix.base.exption.HandleException
import utils.LogUtil

class DeleteStackTraceLogger {
    suspend operator fun invoke(error: HandleException) {
        // printStackTrace writes the trace to standard error.
        LogUtil.d("NetCacheConfig", error.printStackTrace().toString())
    }
}
