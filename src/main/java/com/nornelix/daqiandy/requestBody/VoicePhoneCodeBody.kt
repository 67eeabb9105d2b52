/*
 * Holds a phone-code request's mobile number, area, language and package name.
 */
package com.nornelix.daqiandy.requestBody

data class VoicePhoneCodeBody(
    var language: String,
    var mobile: String,
    var mobileArea: String,
    var packageName: String,
    var type: Int = 2,
    var validate: String? = null,
)
