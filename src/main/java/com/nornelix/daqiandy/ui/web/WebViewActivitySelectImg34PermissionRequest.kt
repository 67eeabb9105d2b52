/*
 * Permission callback that holds WebViewActivity weakly and does nothing once it is collected.
 * Proceeding asks the system for PERMISSION_SELECTIMG34; cancelling calls the activity's
 * onPermissionDenied5 handler.
 */
package com.nornelix.daqiandy.ui.web

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class WebViewActivitySelectImg34PermissionRequest internal constructor(target: WebViewActivity) :
    PermissionRequest {
    private val weakTarget: WeakReference<WebViewActivity> = WeakReference(target)
    override fun proceed() {
        val target = weakTarget.get() ?: return
        // Request code 48 comes back with the permission result and tells this request apart from
        // the ones using 46 and 47.
        ActivityCompat.requestPermissions(target, PERMISSION_SELECTIMG34, 48)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied5()
    }
}
