/*
 * Pairs a device id with a mutable list of integer user group ids.
 */
package com.nornelix.daqiandy.requestBody

data class AdUserGroupBody(
    var userGroupIds: MutableList<Int>,
    var deviceId: String,
)
