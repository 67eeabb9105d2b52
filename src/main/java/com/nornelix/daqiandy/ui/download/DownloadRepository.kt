package com.nornelix.daqiandy.ui.download

import android.content.Context
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.FilmEntity

/**
 * The downloaded films kept in Room (FilmEntity): a user's downloads, one film by its row id, the
 * episodes of a series (by movieParentId), progress updates and removal. State 0 is finished.
 */
class DownloadRepository {

    private fun dao(context: Context) = AppDatabase.getInstance(context).filmEntityDao()

    /** All downloads of the user. */
    suspend fun loadFilms(context: Context, userId: Long): List<FilmEntity> = dao(context).getFilmsByUser(userId)

    suspend fun getDownloadList(context: Context, userId: Long): List<FilmEntity> = loadFilms(context, userId)

    suspend fun getDownloadFilms(context: Context, userId: Long): List<FilmEntity> = loadFilms(context, userId)

    /** The user's downloads that are not finished. */
    suspend fun getDownloadingFilms(context: Context, userId: Long): List<FilmEntity> = dao(context).getUnfinishedFilms(userId)

    /** One download by its row id. */
    suspend fun loadFilm(context: Context, uid: Long): FilmEntity? = dao(context).getFilm1(uid.toString())

    suspend fun findFilm(context: Context, uid: Long): FilmEntity? = loadFilm(context, uid)

    suspend fun loadFilmEntity(context: Context, uid: Long): FilmEntity? = loadFilm(context, uid)

    suspend fun updateFilm(context: Context, entity: FilmEntity) = dao(context).update(entity)

    /** Saves the playing position the local player set on the entity. */
    suspend fun saveProgress(context: Context, entity: FilmEntity) = dao(context).update(entity)

    suspend fun deleteFilm(context: Context, entity: FilmEntity) = dao(context).delete(entity)

    /** The downloaded episodes of a series. */
    suspend fun loadFilmsByParent(context: Context, parentId: Long): List<FilmEntity> = dao(context).getFilmsByParent(parentId)

    suspend fun queryEpisodes(context: Context, parentId: Long): List<FilmEntity> = loadFilmsByParent(context, parentId)

    suspend fun getEpisodes(context: Context, parentId: Long): List<FilmEntity> = loadFilmsByParent(context, parentId)

    suspend fun loadEpisodes(context: Context, parentId: String): List<FilmEntity> =
        parentId.toLongOrNull()?.let { loadFilmsByParent(context, it) } ?: emptyList()

    /** The user's downloads of one film (its episodes for a series), for the local player's episode list. */
    suspend fun getFilmList(context: Context, userId: Long, movieId: String): List<FilmEntity> =
        dao(context).getFilmsByMovie(userId, movieId)

    /** The user's download of a film, if any (its chosen quality and language). */
    suspend fun findDownloadEntity(context: Context, userId: Long, movieId: String): FilmEntity? =
        getFilmList(context, userId, movieId).firstOrNull()
}
