package com.nornelix.daqiandy.bean

/**
 * new24 holds only while remainMs (an absolute time in ms) is later than now.
 */
data class QuickPhoneStateBean(
    var remainMs: Long,
    var new24: Boolean,
)
