package com.nornelix.daqiandy.log.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.nornelix.daqiandy.log.room.entity.LoggerEntity

/** Log event rows of LoggerAppDatabase: the app's reported events, written as they are reported, read oldest first. */
@Dao
interface LoggerDao {
    @Insert
    fun insert(entity: LoggerEntity): Long

    @Query("SELECT * FROM LoggerEntity ORDER BY id ASC")
    fun getAll(): List<LoggerEntity>

    /** Drops the rows logged before [time] (client time, ms). */
    @Query("DELETE FROM LoggerEntity WHERE clientTime < :time")
    fun deleteBefore(time: Long): Int
}
