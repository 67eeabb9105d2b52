/*
 * Each WithPermissionCheck extension runs its guarded activity method at once when every listed
 * permission is held. Otherwise it shows a rationale dialog wrapping a request object, or asks the
 * system directly under its own request code. onRequestPermissionsResult takes the code and grant
 * results the system returns, maps the code back to its permission set, and runs the method when
 * the results verify. If they do not, it picks a denied or never-ask-again handler.
 */
@file:JvmName("VipWebViewActivityPermissionsDispatcher")

package com.nornelix.daqiandy.ui.vip

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Single-permission set; the notification path never consults the rationale state, neither before
 * asking nor after a denial.
 */
private val PERMISSION_NEEDNOTIFICATIONPREMISS = arrayOf("android.permission.POST_NOTIFICATIONS")

/**
 * Codes 41 to 44 are distinct so onRequestPermissionsResult can tell which check started a
 * request; a new check needs an unused code.
 */
private const val REQUEST_NEEDNOTIFICATIONPREMISS = 41

fun VipWebViewActivity.needNotificationPremissWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_NEEDNOTIFICATIONPREMISS)) {
        needNotificationPremiss()
    } else {
        ActivityCompat.requestPermissions(
            this,
            PERMISSION_NEEDNOTIFICATIONPREMISS,
            REQUEST_NEEDNOTIFICATIONPREMISS
        )
    }
}

/**
 * Request codes not listed in this when fall through and are ignored.
 */
fun VipWebViewActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_NEEDNOTIFICATIONPREMISS -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                needNotificationPremiss()
            } else {
                onNotificationPremissDenied()
            }
        }
        REQUEST_SELECTIMG -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                selectImg()
            } else {
                // After a denial, a false rationale flag is read as never ask again, so that
                // handler runs; true means a plain denial that may be asked again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTIMG)) {
                    onPermissionNeverAskAgain1()
                } else {
                    onPermissionDenied1()
                }
            }
        }
        REQUEST_SELECTIMG33 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                selectImg33()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTIMG33)) {
                    onPermissionNeverAskAgain3()
                } else {
                    onPermissionDenied3()
                }
            }
        }
        REQUEST_SELECTIMG34 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                selectImg34()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTIMG34)) {
                    onPermissionNeverAskAgain4()
                } else {
                    onPermissionDenied5()
                }
            }
        }
    }
}

internal val PERMISSION_SELECTIMG = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

private const val REQUEST_SELECTIMG = 42

/**
 * When shouldShowRequestPermissionRationale is true, the request waits behind
 * showRationalePermission1, whose dialog listeners later proceed or cancel it. Otherwise the
 * system prompt opens at once with code 42.
 */
fun VipWebViewActivity.selectImgWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SELECTIMG)) {
        selectImg()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTIMG)) {
            showRationalePermission1(VipWebViewActivitySelectImgPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_SELECTIMG, REQUEST_SELECTIMG)
        }
    }
}

/**
 * Same flow for the three READ_MEDIA permissions; all three must already be held for selectImg33
 * to run directly.
 */
internal val PERMISSION_SELECTIMG33 = arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO")

private const val REQUEST_SELECTIMG33 = 43

fun VipWebViewActivity.selectImg33WithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SELECTIMG33)) {
        selectImg33()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTIMG33)) {
            showRationalePermission3(VipWebViewActivitySelectImg33PermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_SELECTIMG33, REQUEST_SELECTIMG33)
        }
    }
}

/**
 * Adds READ_MEDIA_VISUAL_USER_SELECTED to the previous set; hasSelfPermissions needs every entry,
 * so holding only some of these four still leads to a request.
 */
internal val PERMISSION_SELECTIMG34 = arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")

private const val REQUEST_SELECTIMG34 = 44

fun VipWebViewActivity.selectImg34WithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SELECTIMG34)) {
        selectImg34()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTIMG34)) {
            showRationalePermission4(VipWebViewActivitySelectImg34PermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_SELECTIMG34, REQUEST_SELECTIMG34)
        }
    }
}
