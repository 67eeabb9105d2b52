/*
 * Pairs a taskId with a packageName, and clientType defaults to 1.
 */
package com.nornelix.daqiandy.requestBody

data class RewardCenterTaskBody(var taskId: String,
                                var packageName: String,
                                var clientType: Int = 1,)
