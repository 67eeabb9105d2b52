/*
 * Debug-logs the localized message of a failed invite attribution, tagged PhoneDataFeatureManager.
 */
package com.nornelix.daqiandy.devicefeature

import com.nornelix.base.exption.HandleException
import com.nornelix.base.utils.LogUtils

/**
 * 辅助函数：记录归因错误日志
 */
internal fun logInviteAttributionError(e: HandleException) {
    LogUtils.d("PhoneDataFeatureManager", "归因报错= ${e.localizedMessage}")
}
