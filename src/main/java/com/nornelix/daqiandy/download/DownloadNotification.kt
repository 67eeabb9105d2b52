/*
 * Keeps a film's download record, its progress notification and any observers in step with one
 * download task. The film row is loaded by the task's film id, and the call returns early if there
 * is none. The notification id is looked up by film id, and that id then selects the builder and
 * the manager from the service's maps. The state code picks the notification text and the state
 * that is saved. The row is written through the DAO, the notification is re-posted, and the
 * updated entity is sent on the "download_task" event channel.
 */
package com.nornelix.daqiandy.download

import com.nornelix.base.ext.deCodebase64ToString
import android.app.NotificationManager
import android.app.Service
import android.os.Build
import androidx.core.app.NotificationCompat
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.room.AppDatabase
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.daqiandy.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.nornelix.base.utils.LogUtils

/**
 * 更新通知栏上的下载任务状态
 *
 * @param info 下载内容
 * @param downloadService DownloadService
 */
suspend fun updateTaskNotification(
    info: DownloadTaskManager.DownloadTaskInfo,
    downloadService: DownloadService,
    state: Int,
    isCellular: Boolean,
) {
    val filmEntityDao = AppDatabase.getInstance(DqApplication.getContext()).filmEntityDao()
    val filmEntity = filmEntityDao.getFilm1(info.filmId) ?: return
    // The id maps a film to its notification, and the same id keys both the builder map and the
    // manager map, so all three must be registered together.
    val notificationId = downloadService.getNotificationIds()[info.filmId] as Int?
    val builder = downloadService.getNotificationBuilders()[notificationId] as NotificationCompat.Builder?

    if (info.totalBytes > 0) {
        // The task's own byte count is used when known; otherwise the stored size is used, or 0
        // when that is null.
        filmEntity.total = info.totalBytes
    } else {
        filmEntity.total = filmEntity.size ?: 0
    }

    // 更新通知栏标题
    val titles = if (filmEntity.type == 2) {
        // Only type 2 films use their raw title, decoded from Base64 when flagged; every other
        // type takes the service's display title.
        if (filmEntity.titleHasEncode == true) {
            filmEntity.title.deCodebase64ToString()
        } else {
            filmEntity.title
        }
    } else {
        downloadService.getDisplayTitle(filmEntity)
    }
    builder?.setContentTitle(titles)

    when (state) {
        // 下载完成
        0 -> {
            builder?.setProgress(100, 100, false)
            builder?.setContentText(downloadService.getString(R.string.download_service_finish))
                ?.setAutoCancel(true)
            // On API N and above the foreground notification is removed; on older versions
            // stopForeground(false) leaves it showing.
            withContext(Dispatchers.Main) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    downloadService.stopForeground(Service.STOP_FOREGROUND_REMOVE)
                } else {
                    downloadService.stopForeground(false)
                }
            }
            filmEntity.state = 0
            filmEntityDao.update(filmEntity)
            // The task is released only when the row carries a task id; a null id skips this step.
            filmEntity.taskId?.let {
                withContext(Dispatchers.Main) {
                    downloadService.releaseTask(it)
                }
            }
            AppConfig.setDownloadFinished(true)
        }
        // 下载失败
        1 -> {
            // The bar keeps the last reached percentage, because the maximum is 100 and progress
            // is read as a percent.
            builder?.setProgress(100, info.progress, false)
            builder?.setContentText(downloadService.getString(R.string.download_service_fail))
            filmEntity.state = 1
            withContext(Dispatchers.Main) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    downloadService.stopForeground(Service.STOP_FOREGROUND_REMOVE)
                } else {
                    downloadService.stopForeground(false)
                }
            }
            filmEntityDao.update(filmEntity)
            filmEntity.taskId?.let {
                withContext(Dispatchers.Main) {
                    downloadService.releaseTask(it)
                }
            }
        }
        // 下载暂停
        3 -> {
            builder?.setProgress(100, info.progress, false)
            builder?.setContentText(downloadService.getString(R.string.download_service_pause))
            filmEntity.state = 3
            filmEntityDao.update(filmEntity)
            filmEntity.taskId?.let {
                withContext(Dispatchers.Main) {
                    downloadService.releaseTask(it)
                }
            }
        }
        // 下载中
        else -> {
            builder?.setProgress(100, info.progress, false)

            // The percentage is stored here, not a byte offset: progress 42 saves downloadPosition
            // 42.
            filmEntity.downloadPosition = info.progress.toLong()
            filmEntity.speed = downloadService.formatSpeed(info.speed)
            // On a cellular connection the task is shown and saved as waiting (state 4) instead of
            // downloading (state 2).
            if (isCellular) {
                builder?.setContentText(downloadService.getString(R.string.download_item_waiting))
                filmEntity.state = 4
            } else {
                builder?.setContentText(
                    String.format(
                        downloadService.getString(R.string.download_service_progress),
                        info.progress,
                    ),
                )
                filmEntity.state = 2
            }
            filmEntityDao.update(filmEntity)
        }
    }

    (downloadService.getNotificationManagers()[notificationId] as NotificationManager?)?.notify(
        notificationId!!,
        builder?.build(),
    )


    LogUtils.logInfo("DownloadFragment DownloadFragment DOWNLOAD_TAS222  == " + filmEntity.state)
    // Observers receive the updated entity after every state change, not only when it finishes.
    LiveEventBus.get<Any>("download_task")
        .post(filmEntity)
}
