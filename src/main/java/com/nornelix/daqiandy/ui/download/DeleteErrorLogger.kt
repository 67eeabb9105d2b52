/*
 * Logs the message of a delete failure, tagged so it reads as coming from the download view model.
 */
package com.nornelix.daqiandy.ui.download

import com.nornelix.base.exption.HandleException
import com.nornelix.base.utils.LogUtils

class DeleteErrorLogger {
    suspend operator fun invoke(error: HandleException) {
        LogUtils.log("DownloadViewModel===delete===error===${error.msg}")
    }
}
