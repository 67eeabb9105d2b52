/*
 * Extension functions that gate WebViewActivity features behind runtime permissions. Each
 * WithPermissionCheck function runs its action at once when every listed permission is held;
 * otherwise it asks the system under its own request code. The image checks can first show a
 * rationale through a request object. The activity must forward results to
 * onRequestPermissionsResult, which matches the code and runs the action, reports never-ask-again
 * or reports a denial. JvmName gives Java callers this class name.
 */
@file:JvmName("WebViewActivityPermissionsDispatcher")

package com.nornelix.daqiandy.ui.web

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_NEEDNOTIFICATIONPREMISS = 45

private val PERMISSION_NEEDNOTIFICATIONPREMISS = arrayOf("android.permission.POST_NOTIFICATIONS")

/**
 * No rationale step here, and a refusal later goes straight to onNotificationPremissDenied without
 * a never-ask-again check.
 */
fun WebViewActivity.needNotificationPremissWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this,
                    *PERMISSION_NEEDNOTIFICATIONPREMISS)) {
        needNotificationPremiss()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_NEEDNOTIFICATIONPREMISS,
                REQUEST_NEEDNOTIFICATIONPREMISS)
    }
}

private const val REQUEST_SELECTIMG = 46

internal val PERMISSION_SELECTIMG = arrayOf("android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE")

fun WebViewActivity.selectImgWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SELECTIMG)) {
        selectImg()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTIMG)) {
        // After an earlier refusal, the activity gets a request object instead of a system prompt,
        // and it later calls proceed or cancel.
        showRationalePermission1(WebViewActivitySelectImgPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_SELECTIMG,
                REQUEST_SELECTIMG)
    }
}

private const val REQUEST_SELECTIMG33 = 47

/**
 * All three must be held, so a user who granted only images goes through the request again.
 */
internal val PERMISSION_SELECTIMG33 = arrayOf("android.permission.READ_MEDIA_IMAGES",
        "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO")

fun WebViewActivity.selectImg33WithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SELECTIMG33)) {
        selectImg33()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTIMG33)) {
        showRationalePermission3(WebViewActivitySelectImg33PermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_SELECTIMG33,
                REQUEST_SELECTIMG33)
    }
}

private const val REQUEST_SELECTIMG34 = 48

/**
 * Adds the partial photo-access permission, and the check demands all four.
 */
internal val PERMISSION_SELECTIMG34 = arrayOf("android.permission.READ_MEDIA_IMAGES",
        "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO",
        "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")

fun WebViewActivity.selectImg34WithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this,
                    *PERMISSION_SELECTIMG34)) {
        selectImg34()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this,
                    *PERMISSION_SELECTIMG34)) {
        showRationalePermission4(WebViewActivitySelectImg34PermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_SELECTIMG34,
                REQUEST_SELECTIMG34)
    }
}

/**
 * Codes not listed fall to the empty else branch and are ignored.
 */
fun WebViewActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_NEEDNOTIFICATIONPREMISS -> {
            // True only if every grant result is granted; an empty array, as from an interrupted
            // request, counts as denied.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                needNotificationPremiss()
            } else {
                onNotificationPremissDenied()
            }
        }
        REQUEST_SELECTIMG -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                selectImg()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this,
                            *PERMISSION_SELECTIMG)) {
                // Reached when the rationale is no longer offered after a refusal, meaning the
                // user chose not to be asked again, as opposed to a plain denial.
                onPermissionNeverAskAgain1()
            } else {
                onPermissionDenied1()
            }
        }
        REQUEST_SELECTIMG33 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                selectImg33()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this,
                            *PERMISSION_SELECTIMG33)) {
                onPermissionNeverAskAgain3()
            } else {
                onPermissionDenied3()
            }
        }
        REQUEST_SELECTIMG34 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                selectImg34()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this,
                            *PERMISSION_SELECTIMG34)) {
                onPermissionNeverAskAgain4()
            } else {
                onPermissionDenied5()
            }
        }
        else -> {
        }
    }
}
