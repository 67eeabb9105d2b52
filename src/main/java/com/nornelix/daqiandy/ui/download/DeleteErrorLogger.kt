package com.nornelix.daqiandy.ui.download

import com.nornelix.base.exption.HandleException
import utils.LogUtil

class DeleteErrorLogger {
    suspend operator fun invoke(error: HandleException) {
        // Only the message is logged, not the stack trace.
        LogUtil.log("DownloadViewModel===delete===error===${error.msg}")
    }
}
