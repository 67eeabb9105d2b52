/*
 * Fields of an email login request: the code and email, plus device, client, channel, version,
 * token and referral details.
 */
package com.nornelix.daqiandy.requestBody

data class EmailLoginBody(
    var code: String,
    var imei: String,
    var deviceId: String,
    var deviceModel: String,
    var deviceType: Int,
    var clientType: Int,
    var channel: String,
    var packageName: String,
    var token: String?,
    var firebaseToken: String,
    var invitationCode: String?,
    var channelName: String?,
    var countryCode: String?,
    var version: String?,
    var email: String,
    var referralCode: String?,
)
