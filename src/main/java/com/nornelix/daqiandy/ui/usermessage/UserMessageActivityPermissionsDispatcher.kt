/*
 * Gates the activity's photo-taking and image-picking actions behind runtime permission checks, in
 * three variants each with its own permission set. Each WithPermissionCheck function runs its
 * action at once when every permission is held. Otherwise it either hands a PermissionRequest to a
 * rationale callback or asks the system directly. The answer comes back through
 * onRequestPermissionsResult, which the activity must call with the code and grant results, and
 * which re-runs the action or reports denial.
 */
package com.nornelix.daqiandy.ui.usermessage

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Codes 35 to 40 must stay distinct, since onRequestPermissionsResult routes on them alone. They
 * must also equal the literals in the PermissionRequest classes' proceed methods, e.g. 36 for the
 * 33 image variant.
 */
private const val REQUEST_SELECTIMAGE = 35
private const val REQUEST_SELECTIMAGE33 = 36
private const val REQUEST_SELECTIMAGE34 = 37
private const val REQUEST_TAKEPHOTO = 38
private const val REQUEST_TAKEPHOTO33 = 39
private const val REQUEST_TAKEPHOTO34 = 40
/**
 * Each array is checked and requested as a whole, so one missing entry stops the action from
 * running directly. Which variant runs is decided by the caller; nothing here looks at the
 * platform version.
 */
internal val PERMISSION_SELECTIMAGE = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
internal val PERMISSION_SELECTIMAGE33 = arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO")
internal val PERMISSION_SELECTIMAGE34 = arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_VIDEO")
internal val PERMISSION_TAKEPHOTO = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
internal val PERMISSION_TAKEPHOTO33 = arrayOf("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO")
internal val PERMISSION_TAKEPHOTO34 = arrayOf("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_VIDEO")

/**
 * If all are held, the action runs now. If the system asks for a rationale, a request object goes
 * to the callback; its proceed re-asks and its cancel reports denial. Otherwise the request is
 * made directly.
 */
fun UserMessageActivity.takePhotoWithPermissionCheck() {
	if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_TAKEPHOTO)) {
		takePhoto()
	} else {
		if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TAKEPHOTO)) {
			showRationalePermission1(UserMessageActivityTakePhotoPermissionRequest(this))
		} else {
			ActivityCompat.requestPermissions(this, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO)
		}
	}
}

fun UserMessageActivity.takePhoto33WithPermissionCheck() {
	if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_TAKEPHOTO33)) {
		takePhoto33()
	} else {
		if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TAKEPHOTO33)) {
			showRationalePermission2(UserMessageActivityTakePhoto33PermissionRequest(this))
		} else {
			ActivityCompat.requestPermissions(this, PERMISSION_TAKEPHOTO33, REQUEST_TAKEPHOTO33)
		}
	}
}

fun UserMessageActivity.takePhoto34WithPermissionCheck() {
	if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_TAKEPHOTO34)) {
		takePhoto34()
	} else {
		if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TAKEPHOTO34)) {
			showRationalePermission3(UserMessageActivityTakePhoto34PermissionRequest(this))
		} else {
			ActivityCompat.requestPermissions(this, PERMISSION_TAKEPHOTO34, REQUEST_TAKEPHOTO34)
		}
	}
}

/**
 * For example, with only READ_EXTERNAL_STORAGE granted the check fails, and both storage
 * permissions are requested again under code 35.
 */
fun UserMessageActivity.selectImageWithPermissionCheck() {
	if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SELECTIMAGE)) {
		selectImage()
	} else {
		if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTIMAGE)) {
			showRationalePermission(UserMessageActivitySelectImagePermissionRequest(this))
		} else {
			ActivityCompat.requestPermissions(this, PERMISSION_SELECTIMAGE, REQUEST_SELECTIMAGE)
		}
	}
}

fun UserMessageActivity.selectImage33WithPermissionCheck() {
	if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SELECTIMAGE33)) {
		selectImage33()
	} else {
		if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTIMAGE33)) {
			showRationalePermission4(UserMessageActivitySelectImage33PermissionRequest(this))
		} else {
			ActivityCompat.requestPermissions(this, PERMISSION_SELECTIMAGE33, REQUEST_SELECTIMAGE33)
		}
	}
}

fun UserMessageActivity.selectImage34WithPermissionCheck() {
	if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SELECTIMAGE34)) {
		selectImage34()
	} else {
		if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTIMAGE34)) {
			showRationalePermission5(UserMessageActivitySelectImage34PermissionRequest(this))
		} else {
			ActivityCompat.requestPermissions(this, PERMISSION_SELECTIMAGE34, REQUEST_SELECTIMAGE34)
		}
	}
}

/**
 * In each branch, an all-granted result re-runs the action. Otherwise a false rationale flag is
 * handled as never-ask-again and a true one as a plain denial. A code not listed here does
 * nothing.
 */
fun UserMessageActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
	when (requestCode) {
		REQUEST_SELECTIMAGE -> {
			if (PermissionUtils.verifyPermissions(*grantResults)) {
				selectImage()
			} else {
				// Read after the refusal, so the flag reflects the user's latest answer rather
				// than the state before the request.
				if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTIMAGE)) {
					onPermissionNeverAskAgain()
				} else {
					onPermissionDenied()
				}
			}
		}
		// Callback suffixes do not follow branch names: this variant reports through
		// onPermissionNeverAskAgain4 and onPermissionDenied3.
		REQUEST_SELECTIMAGE33 -> {
			if (PermissionUtils.verifyPermissions(*grantResults)) {
				selectImage33()
			} else {
				if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTIMAGE33)) {
					onPermissionNeverAskAgain4()
				} else {
					onPermissionDenied3()
				}
			}
		}
		REQUEST_SELECTIMAGE34 -> {
			if (PermissionUtils.verifyPermissions(*grantResults)) {
				selectImage34()
			} else {
				if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTIMAGE34)) {
					onPermissionNeverAskAgain5()
				} else {
					onPermissionDenied5()
				}
			}
		}
		REQUEST_TAKEPHOTO -> {
			if (PermissionUtils.verifyPermissions(*grantResults)) {
				takePhoto()
			} else {
				if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TAKEPHOTO)) {
					onPermissionNeverAskAgain1()
				} else {
					onPermissionDenied1()
				}
			}
		}
		REQUEST_TAKEPHOTO33 -> {
			if (PermissionUtils.verifyPermissions(*grantResults)) {
				takePhoto33()
			} else {
				if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TAKEPHOTO33)) {
					onPermissionNeverAskAgain2()
				} else {
					onPermissionDenied2()
				}
			}
		}
		REQUEST_TAKEPHOTO34 -> {
			if (PermissionUtils.verifyPermissions(*grantResults)) {
				takePhoto34()
			} else {
				if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TAKEPHOTO34)) {
					onPermissionNeverAskAgain3()
				} else {
					onPermissionDenied4()
				}
			}
		}
	}
}
