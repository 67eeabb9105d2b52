package com.nornelix.daqiandy.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A live-TV channel watched while logged out: the channel's fields, one row per channel.
 */
@Entity
data class LiveTvHistoryEntity(
    @PrimaryKey
    var id: Long = 0,
    var name: String? = null,
    var coverImage: String? = null,
    var categoryId: Long? = null,
    var memberOnly: Boolean? = null,
    var time: Long = 0
)
