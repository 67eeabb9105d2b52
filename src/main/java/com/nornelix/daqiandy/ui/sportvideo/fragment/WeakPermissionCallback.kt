package com.nornelix.daqiandy.ui.sportvideo.fragment

import dt.f_2
import java.lang.ref.WeakReference

class WeakPermissionCallback(target: SportCommentSendFragment) : f_2 {
    /**
     * Held weakly so the callback does not keep a destroyed fragment alive.
     */
    private val fragmentRef: WeakReference<SportCommentSendFragment> = WeakReference(target)
    override fun a() {
        // If the fragment is already gone, nothing is requested.
        val target: SportCommentSendFragment = fragmentRef.get() ?: return
        target.requestPermissions(
            getPermissions(),
            REQUEST_CAMERA_STORAGE
        )
    }

    override fun cancel() {
        // A gone fragment means cancel does nothing.
        val target: SportCommentSendFragment = fragmentRef.get() ?: return
        target.onCameraDenied()
    }
}
