// Stand-in for AppUpdate's DownloadManager (com.azhon.appupdate is not served by any registry).
// download() fetches apkUrl with OkHttp into the app's external "apk" folder as apkName, on a
// background thread, and reports start, progress, done, error and cancel to the notifier (when
// showNotification is on) and the listener, on the main thread. There is no update dialog: the
// version, size, description and icon are kept for the caller's own UI.
package com.azhon.appupdate.manager

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.azhon.appupdate.listener.OnDownloadListener
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

class DownloadManager private constructor(private val b: Builder) {
    private val main = Handler(Looper.getMainLooper())
    @Volatile
    private var call: Call? = null
    @Volatile
    private var released = false

    private fun each(block: (OnDownloadListener) -> Unit) {
        main.post {
            if (b.showNotification) b.notifier?.let(block)
            b.listener?.let(block)
        }
    }

    fun download() {
        if (call != null || released) return
        val dir = File(b.activity.getExternalFilesDir(null) ?: b.activity.filesDir, "apk")
        val apk = File(dir, b.apkName)
        val c = OkHttpClient().newCall(Request.Builder().url(b.apkUrl).build())
        call = c
        each { it.start() }
        Thread {
            try {
                dir.mkdirs()
                c.execute().use { resp ->
                    if (!resp.isSuccessful) throw IOException("HTTP " + resp.code)
                    val body = resp.body ?: throw IOException("empty body")
                    val max = body.contentLength().toInt()
                    var done = 0
                    body.byteStream().use { input ->
                        apk.outputStream().use { out ->
                            val buf = ByteArray(8192)
                            while (true) {
                                val n = input.read(buf)
                                if (n < 0) break
                                out.write(buf, 0, n)
                                done += n
                                val d = done
                                each { it.onProgress(max, d) }
                            }
                        }
                    }
                }
                each { it.onDone(apk) }
            } catch (e: Exception) {
                if (c.isCanceled()) each { it.cancel() } else each { it.onError(e) }
            } finally {
                call = null
            }
        }.start()
    }

    fun release() {
        released = true
        call?.cancel()
    }

    class Builder(internal val activity: Activity) {
        internal var apkUrl = ""
        internal var apkName = "update.apk"
        internal var smallIcon = 0
        internal var apkVersionName = ""
        internal var apkSize = ""
        internal var apkDescription = ""
        /**
         * apkVersionCode, showNewerToast, enableLog and smallIcon are only stored in this stub. In
         * AppUpdate, the version code decides whether the APK is newer than the installed app,
         * showNewerToast shows a toast when it is not, and smallIcon is the icon of the download
         * notification.
         */
        internal var apkVersionCode = Int.MIN_VALUE
        internal var showNotification = true
        internal var showNewerToast = false
        internal var enableLog = false
        internal var notifier: OnDownloadListener? = null
        internal var listener: OnDownloadListener? = null

        fun apkUrl(url: String) = apply { apkUrl = url }
        fun apkName(name: String) = apply { apkName = name }
        fun smallIcon(icon: Int) = apply { smallIcon = icon }
        fun apkVersionName(name: String) = apply { apkVersionName = name }
        fun apkSize(size: String) = apply { apkSize = size }
        fun apkDescription(text: String) = apply { apkDescription = text }
        fun apkVersionCode(code: Int) = apply { apkVersionCode = code }
        fun showNotification(show: Boolean) = apply { showNotification = show }
        fun showNewerToast(show: Boolean) = apply { showNewerToast = show }
        fun enableLog(enable: Boolean) = apply { enableLog = enable }
        fun notifier(n: OnDownloadListener) = apply { notifier = n }
        fun onDownloadListener(l: OnDownloadListener) = apply { listener = l }
        fun build() = DownloadManager(this)
    }
}
