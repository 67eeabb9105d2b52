/*
 * Holds the activity weakly so the rationale callback can re-request storage permissions under
 * code 35 or report through onPermissionDenied. Both calls do nothing once the activity is gone.
 */
package com.nornelix.daqiandy.ui.usermessage

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class UserMessageActivitySelectImagePermissionRequest(target: UserMessageActivity) : PermissionRequest {
	private val weakTarget: WeakReference<UserMessageActivity> = WeakReference(target)

	override fun proceed() {
		val target = weakTarget.get() ?: return
		ActivityCompat.requestPermissions(target, PERMISSION_SELECTIMAGE, 35)
	}

	override fun cancel() {
		val target = weakTarget.get() ?: return
		target.onPermissionDenied()
	}
}
