/*
 * A Room row pairing a film id with a timestamp; uid 0 lets Room assign the key.
 */
package com.nornelix.daqiandy.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class LocalFilmDailyAdEntity(

    @PrimaryKey(autoGenerate = true)
    var uid: Long = 0L,

    var filmId: Long,

    var timeStamp: Long
) : Serializable
