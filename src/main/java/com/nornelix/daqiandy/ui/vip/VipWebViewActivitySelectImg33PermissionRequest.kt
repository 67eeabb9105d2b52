/*
 * Holds a pending image-permission request for VipWebViewActivity: proceed asks the system for
 * PERMISSION_SELECTIMG33 under request code 43, and cancel reports the refusal through
 * onPermissionDenied3.
 */
package com.nornelix.daqiandy.ui.vip

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class VipWebViewActivitySelectImg33PermissionRequest(target: VipWebViewActivity) : PermissionRequest {
    /**
     * The activity is held weakly so a pending request never keeps a finished screen alive; once
     * it is gone, both methods return without acting.
     */
    private val weakTarget: WeakReference<VipWebViewActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(
            target,
            PERMISSION_SELECTIMG33,
            43
        )
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied3()
    }
}
