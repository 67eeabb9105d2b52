/*
 * Holds a pending image-selection permission request for ReportActivity through a weak reference,
 * so it never keeps the activity alive. proceed asks for the permissions, grant opens selectImg at
 * the stored position, and cancel does nothing.
 */
package com.nornelix.daqiandy.ui.report

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class ReportActivitySelectImgPermissionRequest(target: ReportActivity, private val position: Int) : PermissionRequest {
    private val weakTarget: WeakReference<ReportActivity> = WeakReference(target)
    override fun proceed() {
        val target = weakTarget.get() ?: return
        // Android hands request code 18 back to this activity's permission result callback.
        ActivityCompat.requestPermissions(target, PERMISSION_SELECTIMG, 18)
    }

    override fun cancel() {

    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.selectImg(position)
    }


}
