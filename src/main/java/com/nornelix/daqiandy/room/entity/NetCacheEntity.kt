/*
 * Room row that stores a string value and a time under a string key.
 */
package com.nornelix.daqiandy.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * cacheKey is the primary key and is not generated, so each key has at most one row.
 */
@Entity
data class NetCacheEntity(
    @PrimaryKey
    var cacheKey: String = "",
    var time: Long = 0,
    var value: String = ""
) : Serializable
