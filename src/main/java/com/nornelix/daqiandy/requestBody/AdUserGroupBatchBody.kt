/*
 * Request body pairing an optional device id with user groups, each group a list of integers.
 */
package com.nornelix.daqiandy.requestBody

data class AdUserGroupBatchBody(
    var deviceId: String?,
    var userGroups: List<List<Int>>
)
