/*
 * Failure callback for fetching a film's behavior-report info, called as the object itself; it
 * only passes the exception's localized message to LogUtils.d under the DataPlatformManager tag.
 */
package com.nornelix.daqiandy.dataplatform

import com.nornelix.base.exption.HandleException
import com.nornelix.base.utils.LogUtils

/**
 * desc   : 获取影片上报行为的相关信息 请求失败处理
 */
object UserBehaviorFormBeforeGetParamInfoErrorHandler{
    suspend operator fun invoke(e: HandleException) {
        LogUtils.d("DataPlatformManager", "获取影片上报行为的相关信息 失败-${e.localizedMessage}")
    }
}
