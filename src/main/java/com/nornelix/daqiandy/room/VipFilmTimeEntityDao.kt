/*
 * Stores VipFilmTimeEntity rows: all rows, a movie-level row whose episodeId is NULL, or one
 * episode's row, plus insert and delete. The movie-level query needs IS NULL, since = NULL never
 * matches in SQL.
 */
package com.nornelix.daqiandy.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.nornelix.daqiandy.room.entity.VipFilmTimeEntity

@Dao
interface VipFilmTimeEntityDao {
    @Query("SELECT * FROM VipFilmTimeEntity")
    suspend fun getVipFilmTimeEntityList(): List<VipFilmTimeEntity>?

    @Query("SELECT * FROM VipFilmTimeEntity WHERE movieId = :movieId AND episodeId IS NULL")
    suspend fun getVipFilmTimeEntity(movieId: Long): VipFilmTimeEntity?

    @Query("SELECT * FROM VipFilmTimeEntity WHERE movieId = :movieId AND episodeId = :episodeId")
    suspend fun getVipFilmEpisodeTimeEntity(movieId: Long, episodeId: Long): VipFilmTimeEntity?

    @Delete
    suspend fun deleteItem(entity: VipFilmTimeEntity)

    @Insert
    suspend fun insert(entity: VipFilmTimeEntity)
}
