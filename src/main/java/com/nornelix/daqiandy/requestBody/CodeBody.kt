/*
 * Bundles a mobile number with package, area, sign and nullable channel fields; clientType
 * defaults to 1.
 */
package com.nornelix.daqiandy.requestBody

data class CodeBody(
    val mobile: String,
    var validate: String = "",
    var packageName:String,
    var mobileArea:String,
    var sign:String,
    var channelName:String?,
    var countryCode:String?,
    var channel:String?,
    var clientType: Int = 1
)
