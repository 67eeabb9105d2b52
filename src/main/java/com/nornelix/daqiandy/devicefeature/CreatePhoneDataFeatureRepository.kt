/*
 * Returns a fresh PhoneDataFeatureRepository on every call, for PhoneDataFeatureManager.
 */
package com.nornelix.daqiandy.devicefeature

/**
 * 仓库的 lazy 初始化
 */
internal fun PhoneDataFeatureManager.createPhoneDataFeatureRepository(): PhoneDataFeatureRepository {
    return PhoneDataFeatureRepository()
}
