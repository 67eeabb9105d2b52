package com.nornelix.daqiandy.app

/** 复写域名-  域名检查结束--获取广告位状态 finally () -> Unit */
internal suspend fun getAdsStateFinally() {
}
