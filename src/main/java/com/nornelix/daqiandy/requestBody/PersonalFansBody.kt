/*
 * Carries a uid, a page number and a page size defaulting to 10.
 */
package com.nornelix.daqiandy.requestBody

data class PersonalFansBody(
        var uid: String,
        var page: Int,
        var size: Int = 10
)
