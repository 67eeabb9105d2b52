package com.nornelix.daqiandy.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * uid 0L lets Room assign the key; episodeId is null unless set.
 */
@Entity
 data class ShortPlayAdsHistoryEntity(
    @PrimaryKey(autoGenerate = true)
     var uid: Long = 0L,
    var movieId: Long,
    var episodeId: Long? = null
)
