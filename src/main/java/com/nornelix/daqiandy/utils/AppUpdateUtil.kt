/*
 * Starts an in-app APK download through the appupdate DownloadManager and shows a toast at once.
 * The listener only logs the done, error and cancel events.
 */
package com.nornelix.daqiandy.utils

import android.app.Activity
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import java.io.File

object AppUpdateUtil {

    fun update(context: Activity,downloadUrl:String) {
        // Notification and logging are enabled, and the newer-version toast is turned off.
        val configuration = DownloadManager.Builder(context).showNotification(true).enableLog(true)
            .apkVersionCode(-1).showNewerToast(false)
            .onDownloadListener(object : OnDownloadListener {
                override fun onDone(apk: File) {
                    LogUtils.log("done")
                }

                override fun start() {

                }

                override fun onProgress(max: Int, progress: Int) {

                }

                override fun onError(e: Throwable) {
                    LogUtils.log("error===${e.message}")
                }

                override fun cancel() {
                    LogUtils.log("cancel")
                }

            })
        // The file is saved as daqiandy.apk from the given URL; build() creates the manager and
        // download() starts the transfer.
        configuration
            .apkName("daqiandy.apk")
            .apkUrl(downloadUrl)
            .smallIcon(R.mipmap.img)
            .build()
            .download()
        // Shown as soon as the download starts, not when it finishes.
        context.toast(context.getString(R.string.update_tip))
    }
}
