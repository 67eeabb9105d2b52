/*
 * Caches network responses in Room, keyed by cacheKey, and query gives null on a miss. insert
 * keeps Room's default ABORT conflict strategy, so a clashing primary key throws, while update and
 * delete match rows by primary key.
 */
package com.nornelix.daqiandy.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.nornelix.daqiandy.room.entity.NetCacheEntity

@Dao
interface NetCacheDao {
    @Query("SELECT * FROM NetCacheEntity WHERE cacheKey = :key")
    suspend fun query(key: String): NetCacheEntity?

    @Insert
    suspend fun insert(entity: NetCacheEntity)

    @Update
    suspend fun update(entity: NetCacheEntity)

    @Delete
    suspend fun delete(entity: NetCacheEntity)

    @Query("DELETE FROM NetCacheEntity")
    suspend fun deleteAll()
}
