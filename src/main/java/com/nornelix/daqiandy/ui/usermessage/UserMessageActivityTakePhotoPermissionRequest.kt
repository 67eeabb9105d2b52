package com.nornelix.daqiandy.ui.usermessage

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class UserMessageActivityTakePhotoPermissionRequest(target: UserMessageActivity) : PermissionRequest {
	private val weakTarget: WeakReference<UserMessageActivity> = WeakReference(target)

	override fun proceed() {
		val target = weakTarget.get() ?: return
		// 38 must equal REQUEST_TAKEPHOTO so the result reaches its branch. If the activity is
		// gone, both callbacks do nothing.
		ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, 38)
	}

	override fun cancel() {
		val target = weakTarget.get() ?: return
		target.onPermissionDenied1()
	}
}
