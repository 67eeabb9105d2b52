/*
 * Passed to the rationale prompt, it reaches the fragment through a weak reference, so a pending
 * prompt does not keep the fragment alive. proceed re-requests the camera permissions and cancel
 * reports denial.
 */
package com.nornelix.daqiandy.ui.sportvideo.fragment

import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

class WeakPermissionCallback(target: SportCommentSendFragment) : PermissionRequest {
    private val fragmentRef: WeakReference<SportCommentSendFragment> = WeakReference(target)
    override fun proceed() {
        // Once the fragment has been collected, both proceed and cancel return without doing
        // anything.
        val target: SportCommentSendFragment = fragmentRef.get() ?: return
        target.requestPermissions(
            getPermissions(),
            REQUEST_CAMERA_STORAGE
        )
    }

    override fun cancel() {
        val target: SportCommentSendFragment = fragmentRef.get() ?: return
        target.onCameraDenied()
    }
}
