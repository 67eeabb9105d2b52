/*
 * Holds one message summary; every field is nullable and mutable.
 */
package com.nornelix.daqiandy.bean

data class ImMessageBean(
    var count: Int?,
    var fromUserName: String?,
    var id: String?,
    var messageType: Int?,
    var sendTime: Long?
)
