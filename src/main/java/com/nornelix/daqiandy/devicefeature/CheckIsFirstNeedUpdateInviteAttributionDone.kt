package com.nornelix.daqiandy.devicefeature

/**
 * 辅助函数：归因上报结束回调，不做任何处理
 */
internal suspend fun PhoneDataFeatureManager.checkIsFirstNeedUpdateInviteAttributionDone() {
}
