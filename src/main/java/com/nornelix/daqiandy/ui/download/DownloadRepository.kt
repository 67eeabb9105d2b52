package com.nornelix.daqiandy.ui.download

import android.content.Context
import com.nornelix.daqiandy.room.AppDatabase
import app.storage.UserStorage
import app.util.SignatureHasher
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.base.ResState
import com.nornelix.daqiandy.requestBody.VideoBody
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailRepository
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.MultipleDownloadItem
import com.nornelix.daqiandy.download.DownloadService
import com.nornelix.daqiandy.room.entity.FilmEntity
import vc.DownloadTaskInfo
import kotlin.coroutines.cancellation.CancellationException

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

    /** Saves a film chosen for download; its uid (the download's task id) is set from the new row. */
    suspend fun saveFilm(context: Context, entity: FilmEntity): Long =
        dao(context).insert(entity).also { entity.uid = it }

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

    /**
     * Asks the server for the film's download URL (the VIP check: a preview-only answer starts
     * nothing and leaves the film paused) and starts DownloadService with it.
     */
    suspend fun downloadFilm(context: Context, film: FilmEntity) {
        val times = AppDatabase.getInstance(context).vipFilmTimeEntityDao()
        val time = if (film.type != 2) times.getVipFilmEpisodeTimeEntity(film.movieId.toLong(), film.episodeId.toLong())
        else times.getVipFilmTimeEntity(film.movieId.toLong())
        val body = VideoBody(
            episodeId = film.episodeId,
            movieId = film.movieId,
            languageId = film.languageId?.toLong(),
            resolution = film.resolution,
            mode = 0,
            firstAccessTime = time?.firstAccessTime,
            apkSignKey = SignatureHasher.getSignatureHashes(context, "SHA1").lastOrNull()?.replace(":", ""),
            download = true,
        )
        when (val res = FilmDetailRepository().getVideoLogin(body)) {
            is ResState.Success -> {
                val video = res.data ?: return
                if (video.isPreview == true) {
                    film.state = 3
                    updateFilm(context, film)
                    LiveEventBus.get<Any>("download_task").post(film)
                } else {
                    DownloadService.startDownload(context, video.videoUrl!!, film)
                }
            }
            is ResState.Error -> throw res.exception
        }
    }

    /** Deletes a list row: one film, or every downloaded episode of a series group, with their files. */
    suspend fun deleteFilmDownloads(context: Context, item: MultipleDownloadItem) {
        val film = item.filmEntity ?: return
        val films = if (film.type == 2) listOf(film) else film.movieParentId?.let { loadFilmsByParent(context, it) } ?: listOf(film)
        films.forEach {
            if (it.state == 2 || it.state == 4) it.taskId?.let { id -> DownloadService.stopTask(context, id) }
            deleteFilm(context, it)
            DownloadService.taskDir(context, it).deleteRecursively()
        }
    }

    /** The download rows (tasks) of one film, or of one episode. */
    suspend fun getMovieDownloads(context: Context, userId: Long, movieId: String): List<FilmEntity>? =
        getFilmList(context, userId, movieId)

    suspend fun queryMovieTasks(context: Context, userId: Long, movieId: String) = getMovieDownloads(context, userId, movieId)

    suspend fun findTasksByMovie(context: Context, userId: Long, movieId: String) = getMovieDownloads(context, userId, movieId)

    suspend fun getEpisodeDownloads(context: Context, userId: Long, movieId: String, episodeId: String): List<FilmEntity>? =
        getFilmList(context, userId, movieId).filter { it.episodeId == episodeId }

    suspend fun queryEpisodeTasks(context: Context, userId: Long, movieId: String, episodeId: String) =
        getEpisodeDownloads(context, userId, movieId, episodeId)

    suspend fun findTasksByEpisode(context: Context, userId: Long, movieId: String, episodeId: String) =
        getEpisodeDownloads(context, userId, movieId, episodeId)

    suspend fun deleteDownloads(context: Context, list: List<FilmEntity>) = list.forEach { deleteFilm(context, it) }

    suspend fun deleteTasks(context: Context, list: List<FilmEntity>) = deleteDownloads(context, list)

    /** The subtitle files downloaded with a film (its episodes). */
    suspend fun getLocalSubtitles(context: Context, userId: Long, movieId: String): List<DownloadTaskInfo>? =
        getFilmList(context, userId, movieId).filter { it.localSubtitlePath != null }.map {
            DownloadTaskInfo(it.subtitleId?.toLong(), it.languageName, it.subtitleUrl, it.localSubtitlePath)
        }

    suspend fun getSubtitles(context: Context, userId: Long, movieId: String, language: String): List<DownloadTaskInfo>? =
        getLocalSubtitles(context, userId, movieId)?.filter { language.isEmpty() || it.name == language }

    /** Resumes the signed-in user's paused, failed or waiting downloads. */
    suspend fun resumeDownloads() {
        val context = DqApplication.getContext()
        getDownloadingFilms(context, UserStorage.getUser()?.uid ?: return)
            .filter { it.state != 2 }
            .forEach { downloadFilmOrSkip(context, it) }
    }

    /** [downloadFilm] for one film of several: a film that fails is left as it was, so the others still start. */
    suspend fun downloadFilmOrSkip(context: Context, film: FilmEntity) {
        try {
            downloadFilm(context, film)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // This one is not started; the caller goes on with the others.
        }
    }

    /** The signed-in user's unfinished downloads. */
    suspend fun refreshDownloads(): List<FilmEntity> =
        getDownloadingFilms(DqApplication.getContext(), UserStorage.getUser()?.uid ?: 0L)

    /**
     * Sends the playback errors of downloaded videos kept on the device
     * (`FilmService.uploadMultipleFilmErrorReport`) and forgets them once the server took them.
     */
    suspend fun syncErrors() {
        val context = DqApplication.getContext()
        val dao = AppDatabase.getInstance(context).localPlayerVideoErrorDao()
        val records = dao.getAll()
        if (records.isEmpty()) return
        val version = com.nornelix.base.utils.AppInfoUtils.getVersionName(context)
        val guid = com.nornelix.base.utils.AppInfoUtils.getDeviceId(context) ?: ""
        val memory = Runtime.getRuntime().let { (it.totalMemory() - it.freeMemory()).toString() }
        val reports = records.map {
            com.nornelix.daqiandy.requestBody.MovieVideoErrorBody(
                it.episodeId, it.code, it.movieId, memory, com.nornelix.base.utils.AppInfoUtils.getDeviceModel(),
                version = version, videoUrl = it.videoUrl, createTime = System.currentTimeMillis().toString(),
                guid = guid, errorMessage = it.desc ?: "", currentPosition = it.playerCurrentPosition, extJson = it.params
            )
        }
        val service = com.nornelix.base.http.HttpManager.instance.getService(com.nornelix.daqiandy.api.FilmService::class.java)
        val resp = service.uploadMultipleFilmErrorReport(com.nornelix.daqiandy.requestBody.MovieVideoErrorListBody(reports))
        if (resp.isSuccess()) dao.deleteFilmAll()
    }
}
