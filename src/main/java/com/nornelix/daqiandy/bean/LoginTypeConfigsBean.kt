/*
 * Pairs a nullable login type code with a nullable sort value.
 */
package com.nornelix.daqiandy.bean

data class LoginTypeConfigsBean(
    var loginType: Int?,
    var sort: Int?
)
