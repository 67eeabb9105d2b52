/*
 * Logs the exception message when preloading a page of home page data fails.
 */
package com.nornelix.daqiandy.app

import com.nornelix.base.exption.HandleException
import com.nornelix.base.utils.LogUtils

/**
 * 预加载主页首屏数据分页 的 所要执行的操作（失败的BIZ）{@link getHomePageData()} <br/>
 * 记录失败日志
 */
internal suspend fun homePageDataPageFailureLog(e: HandleException) {
    // The exception is only logged here and is never rethrown.
    LogUtils.log("复写域名 == 域名检查结束-- 预加载主页首屏数据分页 在获取语言之后的操作 getHomePageData() 失败Error ${e.localizedMessage}")
}
