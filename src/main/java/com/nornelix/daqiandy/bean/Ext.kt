/*
 * Wraps a single nullable, mutable channel id string.
 */
package com.nornelix.daqiandy.bean

data class Ext(
    var channelId: String?
)
