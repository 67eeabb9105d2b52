/*
 * Resumes or drops a paused image-selection request: proceed asks again with REQUEST_SELECTIMG,
 * and cancel reports a denial through onPermissionDenied.
 */
package com.nornelix.daqiandy.ui.question

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class QuestionActivitySelectImgPermissionRequest(target: QuestionActivity) : PermissionRequest {
    /**
     * The activity is held weakly so a pending rationale does not keep it alive; both methods do
     * nothing once it is collected.
     */
    private val weakTarget: WeakReference<QuestionActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_SELECTIMG, REQUEST_SELECTIMG)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
