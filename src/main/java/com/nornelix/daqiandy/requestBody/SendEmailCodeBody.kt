package com.nornelix.daqiandy.requestBody

/**
 * Fields in the order of the signed map that BottomEmailSendAndLoginViewModel builds.
 */
data class SendEmailCodeBody(
    var channel: String?,
    var channelName: String?,
    var clientType: Int,
    var countryCode: String?,
    var email: String,
    var packageName: String,
    var sign: String,
)
