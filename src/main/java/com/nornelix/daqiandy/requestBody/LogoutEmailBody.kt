/*
 * Request body that pairs an email address with a package name.
 */
package com.nornelix.daqiandy.requestBody

data class LogoutEmailBody(
    var email: String,
    var packageName: String,
)
