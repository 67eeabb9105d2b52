package com.nornelix.daqiandy.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id 0 lets Room generate the key when the row is inserted.
 */
@Entity
data class SearchHistoryEntity(
    @PrimaryKey(autoGenerate = true)
    var id:Long = 0,
    var searchStr:String
)
