/*
 * Logs the exception message when fetching the server list fails.
 */
package com.nornelix.daqiandy.app

import com.nornelix.base.exption.HandleException
import com.nornelix.base.utils.LogUtils

/**
 * 获取服务器列表 的 所要执行的操作（失败的BIZ）{@link getServerListAndSaveToLocal()} <br/>
 * 获取服务器列表失败，记录日志
 */
internal suspend fun serverListFailureLog(e: HandleException) {
    // The exception is only logged here and is not rethrown.
    LogUtils.log("复写域名 == 获取服务器列表失败！！！！Error=${e.localizedMessage}")
}
