package com.nornelix.base.bean

import com.nornelix.base.utils.AppInfoUtils

/**
 * If androidVersion is omitted, it is read from AppInfoUtils each time an instance is built.
 */
data class UpdateVersionRequestBody(
    var channel: String?,
    var clientType: String?,
    var deviceId: String?,
    var version: String?,
    var versionCode: Int?,
    var apkSignKey: String?,
    //os版本
    var androidVersion: String? = AppInfoUtils.getAndroidVersion(),
)
