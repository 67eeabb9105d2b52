/*
 * Built with no arguments, it asks for page 1, size 10, leaving checkedStatus and display null.
 */
package com.nornelix.daqiandy.requestBody

data class ShortVideoUserListBody(
    var checkedStatus: Int? = null,
    var display: Int? = null,
    var page: Int = 1,
    var size: Int = 10
)
