package com.nornelix.daqiandy.bean

/** A live-TV category: its id and name. */
data class LiveTvCategory(
    var id: Long?,
    var name: String?
)
