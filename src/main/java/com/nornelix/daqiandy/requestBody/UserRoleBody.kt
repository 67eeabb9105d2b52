/*
 * Carries channel, device, package and version strings, with clientType defaulting to 1.
 */
package com.nornelix.daqiandy.requestBody

data class UserRoleBody(
    var channel: String,
    var deviceId: String,
    var packageName: String,
    var version: String,
    var clientType: Int = 1
)
