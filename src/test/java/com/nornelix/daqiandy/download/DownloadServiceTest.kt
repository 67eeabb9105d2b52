package com.nornelix.daqiandy.download

import com.google.gson.JsonObject
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.download.DownloadRepository
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {

    @Test
    fun downloadsTheFilmFileAndMarksItsRowFinished() {
        startFirebaseProvider()
        val bytes = ByteArray(200_000) { (it % 251).toByte() }
        val files = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        files.createContext("/film.mp4") { exchange ->
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        files.start()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val app = RuntimeEnvironment.getApplication()
            val repository = DownloadRepository()
            val film = film()
            runBlocking {
                repository.saveFilm(app, film)
                repository.downloadFilm(app, film)
            }
            val started = shadowOf(app).nextStartedService
            Robolectric.buildService(DownloadService::class.java, started).create().startCommand(0, 1)

            val dao = AppDatabase.getInstance(app).filmEntityDao()
            // Aria's first task of a run sets up its own store first.
            repeat(4) { waitUntil { runBlocking { dao.getFilm1(film.uid.toString()) }?.state == DownloadTaskManager.STATE_FINISHED } }
            val saved = runBlocking { dao.getFilm1(film.uid.toString()) }!!
            assertEquals(DownloadTaskManager.STATE_FINISHED, saved.state)
            val file = File(saved.localPath + saved.localFileName)
            assertTrue(file.path.startsWith(DownloadService.taskDir(app, saved).path))
            assertArrayEquals(bytes, file.readBytes())
        } finally {
            server.stop()
            files.stop(0)
        }
    }

    private fun film() = FilmEntity(
        userId = 0L, movieId = "101", type = 2, total = 0L, downloadPosition = 0L, episodeId = "1011",
        title = "The Quiet Harbour", state = DownloadTaskManager.STATE_WAITING, size = null, number = 1, movieParentId = null,
        taskId = null, languageId = null, resolution = 720, abbreviate = null, playingPosition = null, localPath = "",
        progressPosition = null, titleHasEncode = false, localFileName = "", speed = "", movieType = 1, seasonNumber = null,
        downVideoUrl = null, duration = null, coverVerticalImage = null, coverHorizontalImage = null, publishTime = null,
        languageName = null, eid = 1011L, totalNumber = 1, playTime = 0L, cacheTime = null, subtitleId = null,
        subtitleUrl = null, localSubtitlePath = null
    )
}
