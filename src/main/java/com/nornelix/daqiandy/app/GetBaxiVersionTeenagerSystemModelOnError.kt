/*
 * Records the passed exception's localized message in the error log, and callers get no value
 * back.
 */
package com.nornelix.daqiandy.app

import com.nornelix.base.exption.HandleException
import com.nornelix.base.utils.LogUtils

internal suspend fun getBaxiVersionTeenagerSystemModelOnError(exption: HandleException) {
    LogUtils.logError("获取巴西版本默认的青少年 失败error ${exption.localizedMessage}")
}
