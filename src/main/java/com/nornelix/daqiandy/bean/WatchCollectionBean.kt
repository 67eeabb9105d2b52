package com.nornelix.daqiandy.bean

/** One page of the collections on the watch list. */
data class WatchCollectionBean(
    var rows: List<WatchCollection>?
)
