package com.nornelix.daqiandy.requestBody

/**
 * deviceType and clientType default to 1. channelName, countryCode, version, guid and trustDevice
 * have no defaults, so callers must pass them, even as null.
 */
data class LoginBody(
    val mobile: String,
    val code: String,
    val deviceId: String?,
    val deviceName: String = "",
    val deviceModel: String = "",
    val deviceType: Int = 1,
    val clientType: Int = 1,
    var channel: String,
    var packageName: String,
    var mobileArea: String? = null,
    var token: String? = null,
    var invitationCode: String? = null,
    var channelName: String?,
    var countryCode: String?,
    var version: String?,
    var guid: String?,
    var trustDevice: Boolean?,
)
