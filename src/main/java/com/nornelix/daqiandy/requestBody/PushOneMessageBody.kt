/*
 * Carries a package name with a client type that defaults to 1.
 */
package com.nornelix.daqiandy.requestBody

data class PushOneMessageBody(
    var packageName: String,
    var clientType: Int = 1
)
