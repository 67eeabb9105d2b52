package com.nornelix.daqiandy.bean

/**
 * Extra JSON of a match push (category 20): the match field the main screen passes on to the live room.
 */
data class MessageMatchExtendBean(
    var matchType: String? = null,
)
