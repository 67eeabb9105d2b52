/*
 * Holds the activity weakly for a pending camera permission request. proceed asks for
 * PERMISSION_TAKEPHOTO34 under REQUEST_TAKEPHOTO34, cancel shows the shared denial toast, and both
 * do nothing once the activity is gone.
 */
package com.nornelix.daqiandy.ui.question

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class QuestionActivityTakePhoto34PermissionRequest(target: QuestionActivity) : PermissionRequest {
    private val weakTarget: WeakReference<QuestionActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO34, REQUEST_TAKEPHOTO34)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied5()
    }
}
