package com.nornelix.daqiandy.requestBody

/**
 * deviceType and clientType default to 1; the fields after them are the ones the SMS-code login
 * (BottomLoginCodeViewModel) passes by name.
 */
data class LoginBody(
    val mobile: String,
    val code: String,
    val deviceId: String?,
    val deviceName: String = "",
    val deviceModel: String = "",
    val deviceType: Int = 1,
    val clientType: Int = 1,
    var openInstall: String,
    var mobileEnvironment: String,
    var mobileAir: String?,
    var openId: String?,
    var referrerUid: String?,
    var invitationCode: String?,
    var country: String?,
    var storeCheckTag: String?,
    var cAfid: String?,
)
