/*
 * Permission callback for WebViewActivity's select-image flow: it holds the activity weakly, so
 * each call does nothing once the activity is gone. Proceeding requests PERMISSION_SELECTIMG33;
 * cancelling reports the denial to the activity.
 */
package com.nornelix.daqiandy.ui.web

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class WebViewActivitySelectImg33PermissionRequest internal constructor(target: WebViewActivity) :
    PermissionRequest {
    private val weakTarget: WeakReference<WebViewActivity> = WeakReference(target)
    override fun proceed() {
        val target = weakTarget.get() ?: return
        // Request code 47 returns with the result and keeps it apart from the sibling requests
        // that use 46 and 48.
        ActivityCompat.requestPermissions(target, PERMISSION_SELECTIMG33, 47)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied3()
    }
}
