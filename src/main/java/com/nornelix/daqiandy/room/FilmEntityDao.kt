package com.nornelix.daqiandy.room

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.nornelix.daqiandy.room.entity.FilmEntity

@Dao
interface FilmEntityDao {
    @Query("SELECT * FROM FilmEntity WHERE uid = :uid")
    suspend fun getFilm1(uid: String): FilmEntity?

    @Update
    suspend fun update(entity: FilmEntity)
}
