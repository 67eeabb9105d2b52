package com.nornelix.daqiandy.log.room.dao

import androidx.room.Dao
import androidx.room.Insert
import com.nornelix.daqiandy.log.room.entity.LoggerEntity

/** Log event rows of LoggerAppDatabase: the app's reported events, written as they are reported. */
@Dao
interface LoggerDao {
    @Insert
    fun insert(entity: LoggerEntity): Long
}
