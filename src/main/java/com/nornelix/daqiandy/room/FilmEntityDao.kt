/*
 * Room queries over downloaded films stored as FilmEntity: one row by uid, lists filtered by user,
 * by parent, or by user and movie, and writes by primary key. Every call suspends, and Room runs
 * the query off the caller's thread.
 */
package com.nornelix.daqiandy.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.nornelix.daqiandy.room.entity.FilmEntity

@Dao
interface FilmEntityDao {
    @Query("SELECT * FROM FilmEntity WHERE uid = :uid")
    suspend fun getFilm1(uid: String): FilmEntity?

    @Update
    suspend fun update(entity: FilmEntity)

    @Query("SELECT * FROM FilmEntity WHERE userId = :userId")
    suspend fun getFilmsByUser(userId: Long): List<FilmEntity>

    /**
     * FilmEntity's state 0 means done, so this returns every other state for the user:
     * downloading, paused, waiting or failed.
     */
    @Query("SELECT * FROM FilmEntity WHERE userId = :userId AND state != 0")
    suspend fun getUnfinishedFilms(userId: Long): List<FilmEntity>

    @Query("SELECT * FROM FilmEntity WHERE movieParentId = :parentId")
    suspend fun getFilmsByParent(parentId: Long): List<FilmEntity>

    @Query("SELECT * FROM FilmEntity WHERE userId = :userId AND movieId = :movieId")
    suspend fun getFilmsByMovie(userId: Long, movieId: String): List<FilmEntity>

    @Delete
    suspend fun delete(entity: FilmEntity)

    /** Saves a new download (or replaces one with the same uid); returns its uid. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: FilmEntity): Long
}
