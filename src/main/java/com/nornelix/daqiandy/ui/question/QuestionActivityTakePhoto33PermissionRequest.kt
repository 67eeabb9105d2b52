/*
 * Holds the activity weakly for a pending camera permission request. proceed asks for
 * PERMISSION_TAKEPHOTO33 under REQUEST_TAKEPHOTO33, cancel shows the shared denial toast, and both
 * do nothing once the activity is gone.
 */
package com.nornelix.daqiandy.ui.question

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class QuestionActivityTakePhoto33PermissionRequest(target: QuestionActivity) : PermissionRequest {
    private val weakTarget: WeakReference<QuestionActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO33, REQUEST_TAKEPHOTO33)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied3()
    }
}
