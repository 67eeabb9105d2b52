/*
 * One logged event row: Room assigns an id when it is 0, params is stored through
 * MapTypeConverter, and uid may be null.
 */
package com.nornelix.daqiandy.log.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.nornelix.daqiandy.log.room.converter.MapTypeConverter
import java.io.Serializable

@Entity
@TypeConverters(MapTypeConverter::class)
data class LoggerEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    var clientTime: Long,
    var eventName: String,
    var params: Map<String, String>,
    var uid: Long?
) : Serializable
