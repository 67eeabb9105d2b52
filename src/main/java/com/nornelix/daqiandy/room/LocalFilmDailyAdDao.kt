/*
 * Room access to LocalFilmDailyAdEntity rows: read the whole table or delete one row by primary
 * key, both blocking the calling thread.
 */
package com.nornelix.daqiandy.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import com.nornelix.daqiandy.room.entity.LocalFilmDailyAdEntity

@Dao
interface LocalFilmDailyAdDao {
    @Query("SELECT * FROM LocalFilmDailyAdEntity")
    fun loadAllLocalFilmDailyAdEntity(): List<LocalFilmDailyAdEntity>?

    @Delete
    fun deleteFilm(entity: LocalFilmDailyAdEntity)
}
