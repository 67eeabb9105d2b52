/*
 * Holds a package name and a client type that defaults to 1.
 */
package com.nornelix.daqiandy.requestBody

data class ImInfoBody(
    var packageName: String,
    var clientType: Int = 1
)
