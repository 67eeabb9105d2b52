/*
 * Bundles an access token and channel, which have no defaults, with device fields defaulting to
 * empty strings and 1.
 */
package com.nornelix.daqiandy.requestBody

data class OneKeyBody(

    var accessToken: String,
    var deviceId: String = "",
    var deviceName: String = "",
    var packageName: String = "",
    var deviceModel: String = "",
    var deviceType: Int = 1,
    var clientType: Int = 1,
    var channel: String,
)
