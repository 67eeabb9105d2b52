/*
 * Permission callback for the basic select-image path, holding WebViewActivity through a weak
 * reference. Proceed requests PERMISSION_SELECTIMG and cancel calls onPermissionDenied1; both
 * return silently if the activity is gone.
 */
package com.nornelix.daqiandy.ui.web

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class WebViewActivitySelectImgPermissionRequest internal constructor(target: WebViewActivity) :
    PermissionRequest {
    private val weakTarget: WeakReference<WebViewActivity> = WeakReference(target)
    override fun proceed() {
        val target = weakTarget.get() ?: return
        // Request code 46 returns with the result, keeping this request apart from the variants
        // using 47 and 48.
        ActivityCompat.requestPermissions(target, PERMISSION_SELECTIMG, 46)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied1()
    }
}
