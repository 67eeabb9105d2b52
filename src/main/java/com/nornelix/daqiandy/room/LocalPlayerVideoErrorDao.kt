/*
 * Records playback errors as PlayErrorEntity rows; none of the calls suspend, so each blocks the
 * calling thread.
 */
package com.nornelix.daqiandy.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import vc.PlayErrorEntity

@Dao
interface LocalPlayerVideoErrorDao {
    /**
     * Returns null when no row matches all four columns exactly; LIMIT 1 makes repeated matches
     * return a single row.
     */
    @Query("SELECT * FROM PlayErrorEntity WHERE movieId = :movieId AND episodeId = :episodeId AND code = :code AND videoUrl = :videoUrl LIMIT 1")
    fun findLocalPlayerVideoErrorEntity(movieId: String, episodeId: String, code: String, videoUrl: String): PlayErrorEntity?

    @Insert
    fun insert(entity: PlayErrorEntity)

    @Query("SELECT * FROM PlayErrorEntity")
    fun getAll(): List<PlayErrorEntity>

    @Query("DELETE FROM PlayErrorEntity")
    fun deleteFilmAll()
}
