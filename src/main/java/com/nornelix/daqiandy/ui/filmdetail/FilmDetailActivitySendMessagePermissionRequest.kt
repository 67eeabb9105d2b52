/*
 * Holds a pending send-message permission request for FilmDetailActivity and the content to share.
 * proceed asks the system for the permissions with request code 8, and grant sends the content.
 * The activity is held weakly, so both calls do nothing once it has been collected.
 */
package com.nornelix.daqiandy.ui.filmdetail

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class FilmDetailActivitySendMessagePermissionRequest(
    target: FilmDetailActivity, private val shareContent: String
) : PermissionRequest {
    private val weakTarget: WeakReference<FilmDetailActivity> = WeakReference<FilmDetailActivity>(target)

    override fun proceed() {
        val target: FilmDetailActivity = this.weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, FilmDetailActivityPermissionsDispatcher.PERMISSION_SENDMESSAGE, 8)
    }

    override fun cancel() {
    }

    override fun grant() {
        val target: FilmDetailActivity = this.weakTarget.get() ?: return
        target.sendMessage(shareContent)
    }
}
