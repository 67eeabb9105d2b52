/*
 * Holds a pending READ_PHONE_STATE request for the protocol click while a rationale is shown:
 * proceed asks the system with REQUEST_CLICKPROTOCOL, and cancel reports the denial.
 */
package com.nornelix.daqiandy.ui.login

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class LoginActivityClickProtocolPermissionRequest(target: LoginActivity) : PermissionRequest {
    /**
     * Held weakly so a rationale left on screen doesn't keep the activity alive; once it is
     * collected, both methods return without doing anything.
     */
    private val weakTarget: WeakReference<LoginActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(
            target, PERMISSION_CLICKPROTOCOL,
            REQUEST_CLICKPROTOCOL
        )
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
