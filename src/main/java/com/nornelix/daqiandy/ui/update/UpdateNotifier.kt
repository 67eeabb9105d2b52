/*
 * Implements the download library's listener by posting and replacing one notification under a
 * fixed ID, so each callback updates the same entry instead of adding another. Every post starts
 * from a fresh builder, which first creates the low-importance channel on Android O and later if
 * it is missing. lastPercent is the only state: start resets it, and onProgress compares against
 * it to skip repeats. onDone and onError replace the ongoing progress with an auto-cancelling
 * message, and cancel removes the entry.
 */
package com.nornelix.daqiandy.ui.update

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.azhon.appupdate.listener.OnDownloadListener
import com.nornelix.daqiandy.R
import java.io.File

/**
 * The notification of the app update download: shows the progress while the new APK downloads and
 * then whether it finished or failed; a cancelled download removes it.
 */
class UpdateNotifier(activity: Activity) : OnDownloadListener {

    /**
     * The application context is kept instead of the activity, so this listener doesn't hold on to
     * the activity.
     */
    private val context: Context = activity.applicationContext
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * -1 is below any percent computed from non-negative progress, so the first onProgress after
     * start always posts.
     */
    private var lastPercent = -1

    private fun builder(): NotificationCompat.Builder {
        // The channel is created only once it is found missing. Before O there are no channels,
        // and NotificationCompat ignores the channel ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.update_tip), NotificationManager.IMPORTANCE_LOW)
            )
        }
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.img)
            .setContentTitle(context.getString(R.string.app_name))
            .setOnlyAlertOnce(true)
    }

    override fun start() {
        lastPercent = -1
        // Shows an indeterminate bar at 0% until the first progress arrives. Ongoing keeps the
        // user from swiping it away mid-download.
        manager.notify(
            NOTIFICATION_ID,
            builder().setContentText(context.getString(R.string.download_service_progress, "0"))
                .setProgress(100, 0, true).setOngoing(true).build()
        )
    }

    override fun onProgress(max: Int, progress: Int) {
        // The multiplication is done in Long before dividing, so large byte counts don't overflow
        // Int. For example, 30000000 of 60000000 gives 50. A max of 0 or less gives 0 and an
        // indeterminate bar.
        val percent = if (max > 0) (progress.toLong() * 100 / max).toInt() else 0
        // Only whole-percent steps are posted, so the notification isn't flooded.
        if (percent == lastPercent) return
        lastPercent = percent
        manager.notify(
            NOTIFICATION_ID,
            builder().setContentText(context.getString(R.string.download_service_progress, percent.toString()))
                .setProgress(100, percent, max <= 0).setOngoing(true).build()
        )
    }

    /**
     * The fresh builder isn't ongoing, so the user can dismiss this message, and autoCancel clears
     * it when it is tapped.
     */
    override fun onDone(apk: File) {
        manager.notify(
            NOTIFICATION_ID,
            builder().setContentText(context.getString(R.string.download_service_finish)).setAutoCancel(true).build()
        )
    }

    override fun cancel() {
        manager.cancel(NOTIFICATION_ID)
    }

    override fun onError(e: Throwable) {
        manager.notify(
            NOTIFICATION_ID,
            builder().setContentText(context.getString(R.string.download_service_fail)).setAutoCancel(true).build()
        )
    }

    companion object {
        private const val CHANNEL_ID = "app_update"
        private const val NOTIFICATION_ID = 1001
    }
}
