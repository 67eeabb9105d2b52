/*
 * Holds a pending image-permission request for VipWebViewActivity: proceed asks the system for
 * PERMISSION_SELECTIMG under request code 42, and cancel reports the refusal through
 * onPermissionDenied1.
 */
package com.nornelix.daqiandy.ui.vip

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class VipWebViewActivitySelectImgPermissionRequest(target: VipWebViewActivity) : PermissionRequest {
    /**
     * The activity is held weakly so a pending request never keeps a finished screen alive; once
     * it is gone, both methods return without acting.
     */
    private val weakTarget: WeakReference<VipWebViewActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(
            target,
            PERMISSION_SELECTIMG,
            42
        )
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied1()
    }
}
