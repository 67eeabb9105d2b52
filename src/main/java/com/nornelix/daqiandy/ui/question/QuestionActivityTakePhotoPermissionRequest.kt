/*
 * Holds the activity weakly for a pending camera permission request. proceed asks for
 * PERMISSION_TAKEPHOTO under REQUEST_TAKEPHOTO, cancel shows the shared denial toast, and both do
 * nothing once the activity is gone.
 */
package com.nornelix.daqiandy.ui.question

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class QuestionActivityTakePhotoPermissionRequest(target: QuestionActivity) : PermissionRequest {
    private val weakTarget: WeakReference<QuestionActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied1()
    }
}
