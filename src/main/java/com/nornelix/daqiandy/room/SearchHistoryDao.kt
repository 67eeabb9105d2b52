/*
 * Keeps search keywords in Room: exact-text lookup, the full list by descending id, insert, delete
 * by primary key and clear all.
 */
package com.nornelix.daqiandy.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.nornelix.daqiandy.room.entity.SearchHistoryEntity

@Dao
interface SearchHistoryDao {
    /**
     * SQLite compares text with binary collation by default, so the keyword must match in case and
     * spacing exactly; the result is null when absent.
     */
    @Query("SELECT * FROM SearchHistoryEntity WHERE searchStr = :keyword")
    suspend fun query(keyword: String): SearchHistoryEntity?

    @Query("SELECT * FROM SearchHistoryEntity ORDER BY id DESC")
    suspend fun queryAll(): List<SearchHistoryEntity>

    @Insert
    suspend fun insert(entity: SearchHistoryEntity)

    @Delete
    suspend fun delete(entity: SearchHistoryEntity)

    @Query("DELETE FROM SearchHistoryEntity")
    suspend fun deleteAll()
}
