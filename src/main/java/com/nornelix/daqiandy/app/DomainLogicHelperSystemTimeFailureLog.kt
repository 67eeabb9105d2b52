/*
 * Logs the exception message when the server time request fails.
 */
package com.nornelix.daqiandy.app

import com.nornelix.base.exption.HandleException
import com.nornelix.base.utils.LogUtils

/**
 * 请求服务器时间 getSystemTime() 的 所要执行的操作（失败）<br/>
 * 记录失败日志
 */
internal suspend fun systemTimeFailureLog(e: HandleException) {
    // The exception is only logged here and is not rethrown.
    LogUtils.log("复写域名 == 域名检查结束-- 请求服务器时间 getSystemTime() 失败error ${e.localizedMessage}")
}
