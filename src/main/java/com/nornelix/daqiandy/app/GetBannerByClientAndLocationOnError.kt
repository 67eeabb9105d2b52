/*
 * Logs the localized message of the passed exception as an error, then returns without rethrowing
 * it.
 */
package com.nornelix.daqiandy.app

import com.nornelix.base.exption.HandleException
import com.nornelix.base.utils.LogUtils

internal suspend fun getBannerByClientAndLocationOnError(exption: HandleException) {
    LogUtils.logError("复写域名 == 域名检查结束-- 获取banner本地存储 getBannerByClientAndLocation() 失败 error ${exption.localizedMessage}")
}
