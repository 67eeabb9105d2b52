/*
 * Room access to FilmResolutionDailyChangeAdEntity: load every row at once, or delete one row
 * matched by primary key. Neither call suspends, so both block the calling thread.
 */
package com.nornelix.daqiandy.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import com.nornelix.daqiandy.room.entity.FilmResolutionDailyChangeAdEntity

@Dao
interface FilmResolutionDailyChangeAdDao {
    @Query("SELECT * FROM FilmResolutionDailyChangeAdEntity")
    fun loadAllFilmResolutionDailyChangeAdEntity(): List<FilmResolutionDailyChangeAdEntity>?

    @Delete
    fun deleteFilm(entity: FilmResolutionDailyChangeAdEntity)
}
