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
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.download.m3u8.M3U8VodOption
import com.arialyy.aria.core.task.DownloadTask
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Foreground service that downloads films through Aria: a video file as a plain task, an m3u8
 * playlist as Aria's m3u8 VOD task (segments joined into one file, URLs resolved by
 * M3u8VodTsUrlConverter), and the film's subtitle file as its own task. Aria's task id is kept on
 * the film's row (taskId), the row's uid rides on each task as its extend field; Aria's callbacks
 * write progress and state to the row and its notification through updateTaskNotification. The
 * row's localPath is the folder, localFileName the file in it.
 */
class DownloadService : Service(), DownloadTaskListener {

    // Row writes run one at a time, in the order the callbacks came (each takes the lock before it
    // leaves the callback), so a late progress write can't undo a finished one.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val rows = Mutex()
    private val tasks: MutableSet<Long> = ConcurrentHashMap.newKeySet()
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
        tasks.remove(taskId)
        ActiveTaskRegistry.activeTaskIds?.remove(taskId)
        if (tasks.isEmpty()) stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        Aria.init(applicationContext)
        Aria.download(this).register()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val taskId = intent?.getLongExtra(EXTRA_TASK_ID, -1L) ?: -1L
        when (intent?.action) {
            ACTION_START -> {
                val url = intent.getStringExtra(EXTRA_URL)
                if (url != null && taskId >= 0) start(taskId, url)
            }
            ACTION_STOP -> if (taskId >= 0) Aria.download(this).load(taskId).stop()
            ACTION_STOP_ALL -> {
                Aria.download(this).stopAllTask()
                if (tasks.isEmpty()) stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        Aria.download(this).unRegister()
        scope.cancel()
        super.onDestroy()
    }

    /** Starts the film of row [filmId] from url, or resumes its Aria task. */
    private fun start(filmId: Long, url: String) {
        val id = notificationIds.getOrPut(filmId.toString()) { NOTIFICATION_BASE + notificationIds.size }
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
        scope.launch { rows.withLock { queue(filmId, url) } }
    }

    private suspend fun queue(filmId: Long, url: String) {
        val dao = AppDatabase.getInstance(this).filmEntityDao()
        val film = dao.getFilm1(filmId.toString()) ?: return
        val dir = taskDir(this, film).apply { mkdirs() }
        val m3u8 = url.contains(".m3u8")
        film.localPath = dir.absolutePath + File.separator
        if (film.localFileName.isEmpty()) film.localFileName = "${film.uid}" + if (m3u8) ".ts" else ".mp4"
        film.downVideoUrl = url
        film.state = DownloadTaskManager.STATE_WAITING
        val receiver = Aria.download(this)
        val old = film.taskId?.let { receiver.load(it) }
        film.taskId = if (old != null && old.taskExists()) {
            old.resume()
            film.taskId
        } else {
            val target = receiver.load(url).setFilePath(File(dir, film.localFileName).path)
                .ignoreFilePathOccupy().ignoreCheckPermissions().setExtendField(film.uid.toString())
            if (m3u8) target.m3u8VodOption(M3U8VodOption().setUseDefConvert(false).setVodTsUrlConvert(M3u8VodTsUrlConverter()))
            target.create().also { if (m3u8) ActiveTaskRegistry.activeTaskIds?.add(it) }
        }
        film.taskId?.let { tasks.add(it) }
        val subtitle = film.subtitleUrl
        if (subtitle != null && (film.localSubtitlePath == null || !File(film.localSubtitlePath!!).exists())) {
            val file = File(dir, "subtitle_" + subtitle.substringAfterLast('/').substringBefore('?'))
            film.groupTaskId = receiver.load(subtitle).setFilePath(file.path).ignoreFilePathOccupy().ignoreCheckPermissions()
                .setExtendField(SUBTITLE + film.uid).create()
        }
        dao.update(film)
        LiveEventBus.get<Any>("download_task").post(film)
    }

    /** The film row and state change of one Aria callback, written in the service's scope. */
    private fun report(task: DownloadTask, state: Int) {
        val extend = task.extendField ?: return
        scope.launch(start = CoroutineStart.UNDISPATCHED) { rows.withLock {
            val dao = AppDatabase.getInstance(this@DownloadService).filmEntityDao()
            if (extend.startsWith(SUBTITLE)) {
                if (state != DownloadTaskManager.STATE_FINISHED) return@launch
                val film = dao.getFilm1(extend.removePrefix(SUBTITLE)) ?: return@launch
                film.localSubtitlePath = task.filePath
                dao.update(film)
                return@launch
            }
            val film = dao.getFilm1(extend) ?: return@launch
            ActiveTaskRegistry.activeTaskIds?.remove(film.taskId)
            val progress = if (state == DownloadTaskManager.STATE_FINISHED) 100 else task.percent
            updateTaskNotification(taskInfo(film, progress, task.speed, task.fileSize), this@DownloadService, state, false)
        } }
    }

    override fun onWait(task: DownloadTask) {}

    override fun onPre(task: DownloadTask) {}

    override fun onTaskPre(task: DownloadTask) {}

    override fun onTaskResume(task: DownloadTask) = report(task, DownloadTaskManager.STATE_DOWNLOADING)

    override fun onTaskStart(task: DownloadTask) = report(task, DownloadTaskManager.STATE_DOWNLOADING)

    override fun onTaskStop(task: DownloadTask) = report(task, DownloadTaskManager.STATE_PAUSED)

    override fun onTaskCancel(task: DownloadTask) {
        task.entity?.id?.let { releaseTask(it) }
    }

    override fun onTaskFail(task: DownloadTask, e: Exception?) = report(task, DownloadTaskManager.STATE_FAILED)

    override fun onTaskComplete(task: DownloadTask) = report(task, DownloadTaskManager.STATE_FINISHED)

    override fun onTaskRunning(task: DownloadTask) = report(task, DownloadTaskManager.STATE_DOWNLOADING)

    override fun onNoSupportBreakPoint(task: DownloadTask) {}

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
        private const val SUBTITLE = "subtitle:"

        /** The folder in app storage that holds a film's downloaded files. */
        fun taskDir(context: Context, film: FilmEntity) =
            File(context.getExternalFilesDir(null) ?: context.filesDir, "download/${film.uid}")

        /** Starts (or resumes) the download of a saved film (its row id) from url. */
        fun startDownload(context: Context, url: String, film: FilmEntity) {
            val intent = Intent(context, DownloadService::class.java).setAction(ACTION_START)
                .putExtra(EXTRA_TASK_ID, film.uid).putExtra(EXTRA_URL, url)
            ContextCompat.startForegroundService(context, intent)
        }

        fun startTask(context: Context, url: String, film: FilmEntity) = startDownload(context, url, film)

        /** Stops a running Aria task; the film stays paused (state 3) with what it has downloaded. */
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
