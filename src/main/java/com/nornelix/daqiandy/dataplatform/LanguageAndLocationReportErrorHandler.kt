/*
 * Failure callback for the language and location report, called as the object itself; it only logs
 * the exception's localized message under the DataPlatformManager tag.
 */
package com.nornelix.daqiandy.dataplatform

import com.nornelix.base.exption.HandleException
import com.nornelix.base.utils.LogUtils

/**
 * desc   :上报语言和位置 失败的回调
 */
object LanguageAndLocationReportErrorHandler{
    suspend operator fun invoke(e: HandleException) {
        LogUtils.d("DataPlatformManager","上传设备画像信息 失败 ${e.localizedMessage}-")
    }
}
