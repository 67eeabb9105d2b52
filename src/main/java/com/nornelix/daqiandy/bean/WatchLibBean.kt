package com.nornelix.daqiandy.bean

/** One page of the watch list. */
data class WatchLibBean(
    var rows: List<WatchLib>?
)
