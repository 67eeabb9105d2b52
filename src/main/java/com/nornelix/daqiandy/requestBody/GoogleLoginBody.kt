/*
 * Carries a Google sign-in payload built around idToken plus device, package and channel details;
 * token defaults to null and clientType to 1.
 */
package com.nornelix.daqiandy.requestBody

data class GoogleLoginBody(
    var channel: String,
    var deviceId: String,
    var deviceModel: String,
    var deviceName: String,
    var idToken: String,
    var packageName: String,
    var deviceType: Int,
    var invitationCode: String?,
    var channelName: String?,
    var countryCode: String?,
    var version: String?,
    var token: String? = null,
    var clientType: Int = 1,
    var guid: String?
)
