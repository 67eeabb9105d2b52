/*
 * Room table row that stores a film id together with a timestamp.
 */
package com.nornelix.daqiandy.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Leaving uid at 0 lets Room assign a new key on each insert, so one filmId can have many rows.
 */
@Entity
data class FilmDownloadDailyAdEntity(

    /**
     * 主键id
     */
    @PrimaryKey(autoGenerate = true)
    var uid: Long = 0L,

    /**
     * 影片id
     */
    var filmId: Long,

    /**
     * 时间戳
     */
    var timeStamp: Long
) : Serializable
