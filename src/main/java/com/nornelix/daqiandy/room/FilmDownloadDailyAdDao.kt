/*
 * Room access to FilmDownloadDailyAdEntity: read the whole table, or delete one row matched by
 * primary key. Neither call suspends, so each blocks the calling thread.
 */
package com.nornelix.daqiandy.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import com.nornelix.daqiandy.room.entity.FilmDownloadDailyAdEntity

@Dao
interface FilmDownloadDailyAdDao {
    @Query("SELECT * FROM FilmDownloadDailyAdEntity")
    fun loadAllFilmDownloadDailyAdEntity(): List<FilmDownloadDailyAdEntity>?

    @Delete
    fun deleteFilm(entity: FilmDownloadDailyAdEntity)
}
