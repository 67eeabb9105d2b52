package com.nornelix.daqiandy.ui.share

import android.app.Activity
import android.content.Intent
import app.util.ClipboardUtils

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
            activity.startActivity(textIntent(text))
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

    fun copyText(text: String) = ClipboardUtils.copyText(text)
}
