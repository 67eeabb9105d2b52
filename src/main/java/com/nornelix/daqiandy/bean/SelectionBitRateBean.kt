package com.nornelix.daqiandy.bean

/** One video track a live stream offers; trackName is what the selector shows. */
data class SelectionBitRateBean(
    var trackName: String,
    var groupIndex: Int
)
