package com.nornelix.base.bean

import utils.AppUtils

/**
 * If androidVersion is omitted, it is read from AppUtils each time an instance is built.
 */
data class UpdateVersionRequestBody(
    var channel: String?,
    var clientType: String?,
    var deviceId: String?,
    var version: String?,
    var versionCode: Int?,
    var apkSignKey: String?,
    //os版本
    var androidVersion: String? = AppUtils.getAndroidVersion(),
)
