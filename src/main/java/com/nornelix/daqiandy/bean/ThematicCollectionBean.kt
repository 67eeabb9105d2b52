package com.nornelix.daqiandy.bean

/** One entry of the Mine collections row: type 1 a collection, type 0 the trailing "more" entry. */
data class ThematicCollectionBean(
    var type: Int,
    var bean: Collection?
)
