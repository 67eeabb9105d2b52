package com.nornelix.daqiandy.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.nornelix.base.ext.deCodebase64ToString
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.FilmEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext

/**
 * Foreground service that downloads films (a video file, or an m3u8 playlist with its segments)
 * into app storage, with the subtitle file when the film has one. Progress and state go to the
 * film's Room row and its notification through updateTaskNotification. The task id of a film is
 * its row id.
 */
class DownloadService : Service() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val jobs = ConcurrentHashMap<Long, Job>()
    private val notificationIds = HashMap<String, Int>()
    private val notificationBuilders = HashMap<Int, NotificationCompat.Builder>()
    private val notificationManagers = HashMap<Int, NotificationManager>()

    fun getNotificationIds(): Map<String, Int> = notificationIds

    fun getNotificationBuilders(): Map<Int, NotificationCompat.Builder> = notificationBuilders

    fun getNotificationManagers(): Map<Int, NotificationManager> = notificationManagers

    /** Film title, with the episode number for a series episode. */
    fun getDisplayTitle(film: FilmEntity): String {
        val title = if (film.titleHasEncode == true) film.title.deCodebase64ToString() else film.title
        return if (film.type != 2 && film.number != null) "$title E${film.number}" else title
    }

    /** Bytes per second as shown in the list, e.g. "1.5MB/S". */
    fun formatSpeed(speed: Long): String = when {
        speed >= 1024 * 1024 -> String.format("%.1fMB/S", speed / 1024.0 / 1024.0)
        speed >= 1024 -> String.format("%.1fKB/S", speed / 1024.0)
        else -> "${speed}B/S"
    }

    /** Forgets a finished, failed or paused task; the service stops when none is left. */
    fun releaseTask(taskId: Long) {
        jobs.remove(taskId)
        ActiveTaskRegistry.activeTaskIds?.remove(taskId)
        if (jobs.isEmpty()) stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val taskId = intent?.getLongExtra(EXTRA_TASK_ID, -1L) ?: -1L
        when (intent?.action) {
            ACTION_START -> {
                val url = intent.getStringExtra(EXTRA_URL)
                if (url != null && taskId >= 0) start(taskId, url)
            }
            ACTION_STOP -> stopJob(taskId)
            ACTION_STOP_ALL -> {
                jobs.keys.toList().forEach { stopJob(it) }
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private fun stopJob(taskId: Long) {
        val job = jobs[taskId] ?: run {
            if (jobs.isEmpty()) stopSelf()
            return
        }
        job.cancel()
        scope.launch {
            val film = AppDatabase.getInstance(this@DownloadService).filmEntityDao().getFilm1(taskId.toString())
                ?: return@launch
            updateTaskNotification(taskInfo(film, film.downloadPosition.toInt(), 0), this@DownloadService, 3, false)
        }
    }

    private fun start(taskId: Long, url: String) {
        if (jobs[taskId]?.isActive == true) return
        val id = notificationIds.getOrPut(taskId.toString()) { NOTIFICATION_BASE + notificationIds.size }
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.download_service_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_download_arrow_down)
            .setContentText(getString(R.string.download_item_waiting))
            .setOnlyAlertOnce(true)
            .setProgress(100, 0, false)
        notificationBuilders[id] = builder
        notificationManagers[id] = manager
        startForeground(id, builder.build())
        jobs[taskId] = scope.launch { download(taskId, url) }
    }

    private suspend fun download(taskId: Long, url: String) {
        val dao = AppDatabase.getInstance(this).filmEntityDao()
        val film = dao.getFilm1(taskId.toString()) ?: return
        val dir = taskDir(this, film).apply { mkdirs() }
        film.taskId = taskId
        film.downVideoUrl = url
        film.state = DownloadTaskManager.STATE_WAITING
        dao.update(film)
        try {
            try {
                downloadSubtitle(film, dir)
            } catch (e: IOException) {
                // The video is still downloaded without its subtitle file.
            }
            if (url.contains(".m3u8")) downloadM3u8(film, url, dir) else downloadFile(film, url, dir)
            dao.getFilm1(taskId.toString())?.let {
                it.localPath = film.localPath
                it.localSubtitlePath = film.localSubtitlePath
                dao.update(it)
            }
            updateTaskNotification(taskInfo(film, 100, 0), this, DownloadTaskManager.STATE_FINISHED, false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            updateTaskNotification(taskInfo(film, film.downloadPosition.toInt(), 0), this, DownloadTaskManager.STATE_FAILED, false)
        }
    }

    private suspend fun downloadSubtitle(film: FilmEntity, dir: File) {
        val url = film.subtitleUrl ?: return
        if (film.localSubtitlePath != null && File(film.localSubtitlePath!!).exists()) return
        val file = File(dir, "subtitle_" + url.substringAfterLast('/').substringBefore('?'))
        fetch(url, file, 0L) { }
        film.localSubtitlePath = file.absolutePath
    }

    /** One video file, resumed from the bytes already on disk. */
    private suspend fun downloadFile(film: FilmEntity, url: String, dir: File) {
        val file = File(dir, film.localFileName.ifEmpty { "${film.uid}.mp4" })
        film.localPath = file.absolutePath
        val done = if (file.exists()) file.length() else 0L
        var lastTime = System.currentTimeMillis()
        var lastBytes = done
        fetch(url, file, done) { (bytes, total) ->
            val now = System.currentTimeMillis()
            if (now - lastTime >= 1000 && total > 0) {
                val speed = (bytes - lastBytes) * 1000 / (now - lastTime)
                lastTime = now
                lastBytes = bytes
                film.downloadPosition = bytes * 100 / total
                updateTaskNotification(taskInfo(film, (bytes * 100 / total).toInt(), speed, total), this@DownloadService, DownloadTaskManager.STATE_DOWNLOADING, false)
            }
        }
        film.total = file.length()
    }

    /** An HLS playlist: its segments are saved beside a local playlist that names them. */
    private suspend fun downloadM3u8(film: FilmEntity, url: String, dir: File) {
        ActiveTaskRegistry.activeTaskIds?.add(film.taskId)
        var playlistUrl = url
        var lines = text(playlistUrl).lines()
        if (lines.any { it.startsWith("#EXT-X-STREAM-INF") }) {
            val variant = lines.first { it.isNotBlank() && !it.startsWith("#") }.trim()
            playlistUrl = M3u8VodTsUrlConverter().convert(playlistUrl, mutableListOf(variant))[0]
            lines = text(playlistUrl).lines()
        }
        val segments = lines.filter { it.isNotBlank() && !it.startsWith("#") }.map { it.trim() }
        val segmentUrls = M3u8VodTsUrlConverter().convert(playlistUrl, segments.toMutableList())
        ActiveTaskRegistry.activeTaskIds?.remove(film.taskId)
        var bytes = 0L
        var lastTime = System.currentTimeMillis()
        var lastBytes = 0L
        segmentUrls.forEachIndexed { i, segmentUrl ->
            val file = File(dir, "$i.ts")
            if (!file.exists()) {
                val part = File(dir, "$i.ts.part")
                fetch(segmentUrl, part, 0L) { }
                part.renameTo(file)
            }
            bytes += file.length()
            val now = System.currentTimeMillis()
            val progress = (i + 1) * 100 / segmentUrls.size
            film.downloadPosition = progress.toLong()
            if (now - lastTime >= 1000) {
                val speed = (bytes - lastBytes) * 1000 / (now - lastTime)
                lastTime = now
                lastBytes = bytes
                val estimate = bytes * segmentUrls.size / (i + 1)
                updateTaskNotification(taskInfo(film, progress, speed, estimate), this, DownloadTaskManager.STATE_DOWNLOADING, false)
            }
        }
        var index = 0
        val local = lines.joinToString("\n") { line ->
            if (line.isNotBlank() && !line.startsWith("#")) "${index++}.ts" else line
        }
        val playlist = File(dir, "index.m3u8")
        playlist.writeText(local)
        film.localPath = playlist.absolutePath
        film.total = bytes
    }

    private fun text(url: String): String =
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            response.body!!.string()
        }

    /** Writes url into file from byte offset `from`; onProgress gets (bytes on disk, total bytes). */
    private suspend fun fetch(url: String, file: File, from: Long, onProgress: suspend (Pair<Long, Long>) -> Unit) {
        val context = coroutineContext
        val request = Request.Builder().url(url).apply { if (from > 0) header("Range", "bytes=$from-") }.build()
        client.newCall(request).execute().use { response ->
            if (response.code == 416) return
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val body = response.body!!
            val append = from > 0 && response.code == 206
            var bytes = if (append) from else 0L
            val total = if (body.contentLength() > 0) bytes + body.contentLength() else -1L
            FileOutputStream(file, append).use { out ->
                body.byteStream().use { input ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        context.ensureActive()
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        bytes += n
                        onProgress(bytes to total)
                    }
                }
            }
        }
    }

    private fun taskInfo(film: FilmEntity, progress: Int, speed: Long, total: Long = film.total) =
        DownloadTaskManager.DownloadTaskInfo().also {
            it.filmId = film.uid.toString()
            it.progress = progress
            it.speed = speed
            it.totalBytes = total
            it.url = film.downVideoUrl ?: ""
            it.title = film.title
        }

    companion object {
        private const val CHANNEL_ID = "download"
        private const val NOTIFICATION_BASE = 2000
        private const val ACTION_START = "download.start"
        private const val ACTION_STOP = "download.stop"
        private const val ACTION_STOP_ALL = "download.stop_all"
        private const val EXTRA_TASK_ID = "task_id"
        private const val EXTRA_URL = "url"
        private val client by lazy { OkHttpClient() }

        /** The folder in app storage that holds a film's downloaded files. */
        fun taskDir(context: Context, film: FilmEntity) =
            File(context.getExternalFilesDir(null) ?: context.filesDir, "download/${film.uid}")

        /** Starts (or resumes) the download of a saved film from url. */
        fun startDownload(context: Context, url: String, film: FilmEntity) {
            val intent = Intent(context, DownloadService::class.java).setAction(ACTION_START)
                .putExtra(EXTRA_TASK_ID, film.uid).putExtra(EXTRA_URL, url)
            ContextCompat.startForegroundService(context, intent)
        }

        fun startTask(context: Context, url: String, film: FilmEntity) = startDownload(context, url, film)

        /** Stops a running task; the film stays paused (state 3) with what it has downloaded. */
        fun stopTask(context: Context, taskId: Long) {
            context.startService(Intent(context, DownloadService::class.java).setAction(ACTION_STOP).putExtra(EXTRA_TASK_ID, taskId))
        }

        fun stopDownload(context: Context, taskId: Long) = stopTask(context, taskId)

        fun pauseDownload(context: Context, taskId: Long) = stopTask(context, taskId)

        fun cancelTask(context: Context, taskId: Long) = stopTask(context, taskId)

        /** Stops every task and the service. */
        fun stop(context: Context) {
            context.startService(Intent(context, DownloadService::class.java).setAction(ACTION_STOP_ALL))
        }
    }
}
