package com.nornelix.daqiandy.bean

/** One page of the user's collections. */
data class CollectionBean(
    var rows: List<Collection>?
)
