package com.nornelix.daqiandy.ui.share

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import app.util.ClipboardUtils
import com.nornelix.daqiandy.utils.ShareUtil
import java.io.File

/** System share sheet for text from the web pages; onFailed runs when no app can take it. */
object ShareUtils {

    private fun textIntent(text: String?): Intent = Intent.createChooser(
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }, null
    )

    fun shareToSystem(activity: Activity, text: String?, onFailed: () -> Unit) {
        try {
            ShareUtil.shareText(activity, null, text)
        } catch (e: Exception) {
            onFailed()
        }
    }

    /** As [shareToSystem], with a result to [requestCode] when the sheet closes. */
    fun shareInviteToSystem(activity: Activity, requestCode: Int, text: String?, onFailed: () -> Unit) {
        try {
            activity.startActivityForResult(textIntent(text), requestCode)
        } catch (e: Exception) {
            onFailed()
        }
    }

    fun shareLink(activity: Activity, url: String?, onFailed: () -> Unit) = shareToSystem(activity, url, onFailed)

    /** Shares this app's installed APK (copied to the cache, given out through the app's FileProvider). */
    fun shareApk(activity: Activity, onFailed: () -> Unit) {
        try {
            val apk = File(activity.cacheDir, "share/${activity.packageName}.apk")
            apk.parentFile?.mkdirs()
            File(activity.applicationInfo.sourceDir).copyTo(apk, overwrite = true)
            val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", apk)
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "application/vnd.android.package-archive"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            activity.startActivity(Intent.createChooser(send, null))
        } catch (e: Exception) {
            onFailed()
        }
    }

    fun copyText(text: String) = ClipboardUtils.copyText(text)
}
