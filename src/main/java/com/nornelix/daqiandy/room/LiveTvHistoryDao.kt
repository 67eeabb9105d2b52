/*
 * Read-only Room access to LiveTvHistoryEntity; this interface declares no insert or delete, only
 * the one suspend list query.
 */
package com.nornelix.daqiandy.room

import androidx.room.Dao
import androidx.room.Query
import com.nornelix.daqiandy.room.entity.LiveTvHistoryEntity

@Dao
interface LiveTvHistoryDao {
    /** The logged-out channel history, latest first. */
    @Query("SELECT * FROM LiveTvHistoryEntity ORDER BY time DESC")
    suspend fun queryList(): List<LiveTvHistoryEntity>
}
