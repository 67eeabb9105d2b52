/*
 * Request payload with page, size, packageName, display and a nullable checkedStatus.
 */
package com.nornelix.daqiandy.requestBody

data class ShortVideoUserDetailListBody(
    var checkedStatus: Int?,
    var display: Int,
    var packageName: String,
    var page: Int,
    var size: Int
)
