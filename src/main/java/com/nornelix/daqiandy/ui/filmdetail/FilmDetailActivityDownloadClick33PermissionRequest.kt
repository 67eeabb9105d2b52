/*
 * Holds the film detail activity only weakly: accepting the rationale requests the media and
 * notification permissions under code 10, while cancelling reports the denial.
 */
package com.nornelix.daqiandy.ui.filmdetail

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class FilmDetailActivityDownloadClick33PermissionRequest(target: FilmDetailActivity) : PermissionRequest {
    private val weakTarget: WeakReference<FilmDetailActivity> = WeakReference(target)

    override fun proceed() {
        // Once the activity has been collected, both methods return without doing anything.
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADCLICK33, 10)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied2()
    }
}
