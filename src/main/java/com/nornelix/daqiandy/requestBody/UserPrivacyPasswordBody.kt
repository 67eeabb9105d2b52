/*
 * Carries a password and a status; the rating is optional and null by default.
 */
package com.nornelix.daqiandy.requestBody

data class UserPrivacyPasswordBody(
    val password: String,
    val rating: Int? = null,
    val status: Int
)
