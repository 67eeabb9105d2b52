/*
 * Writes the passed exception's localized message to the error log after a fixed descriptive
 * prefix.
 */
package com.nornelix.daqiandy.app

import com.nornelix.base.exption.HandleException
import com.nornelix.base.utils.LogUtils

/** 复写域名-  域名检查结束--获取广告位状态 失败 error */
internal suspend fun getAdsStateOnError(exption: HandleException) {
    LogUtils.logError("复写域名 == 域名检查结束-- 获取广告位状态 失败error ${exption.localizedMessage}")
}
