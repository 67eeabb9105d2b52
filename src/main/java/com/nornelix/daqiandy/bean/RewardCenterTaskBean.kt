/*
 * Holds a non-null url and taskId string, both reassignable after construction.
 */
package com.nornelix.daqiandy.bean

data class RewardCenterTaskBean(
    var url: String,
    var taskId: String
)
