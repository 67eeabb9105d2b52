/*
 * Holds the film detail activity only weakly: accepting the rationale requests the larger media
 * set, which includes selected-media access, under code 11, while cancelling reports the denial.
 */
package com.nornelix.daqiandy.ui.filmdetail

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class FilmDetailActivityDownloadClick34PermissionRequest(target: FilmDetailActivity) : PermissionRequest {
    private val weakTarget: WeakReference<FilmDetailActivity> = WeakReference(target)

    override fun proceed() {
        // Once the activity has been collected, nothing happens.
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADCLICK34, 11)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied34()
    }
}
