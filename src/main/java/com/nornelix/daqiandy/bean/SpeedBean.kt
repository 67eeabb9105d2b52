package com.nornelix.daqiandy.bean

/** A playback speed choice, e.g. 1.5f shown as "1.5x". */
data class SpeedBean(
    var speed: Float,
    var text: String,
    var isSelected: Boolean,
)
