/*
 * Reports a failure by writing the exception's localized message to the error log, and nothing is
 * rethrown or returned.
 */
package com.nornelix.daqiandy.app

import com.nornelix.base.exption.HandleException
import com.nornelix.base.utils.LogUtils

/** 复写域名- 域名检查结束-请求接口各协议文档URL失败error */
internal suspend fun getAgreementConfigListOnError(exption: HandleException) {
    LogUtils.logError("复写域名 == 域名检查结束-- 请求接口各协议文档URL getAgreementConfigList() 失败error ${exption.localizedMessage}")
}
