package com.nornelix.daqiandy.ui.usermessage

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class UserMessageActivityTakePhoto33PermissionRequest(target: UserMessageActivity) : PermissionRequest {
	private val weakTarget: WeakReference<UserMessageActivity> = WeakReference(target)

	override fun proceed() {
		val target = weakTarget.get() ?: return
		// 39 must equal REQUEST_TAKEPHOTO33 so the result reaches its branch. If the activity is
		// gone, both callbacks do nothing.
		ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO33, 39)
	}

	override fun cancel() {
		val target = weakTarget.get() ?: return
		target.onPermissionDenied2()
	}
}
