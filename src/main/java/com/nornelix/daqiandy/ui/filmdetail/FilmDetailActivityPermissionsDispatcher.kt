/*
 * Guards three download actions with runtime permission checks. The first uses storage
 * permissions, the second uses media plus notification permissions, and the third uses the same
 * media set with selected-visual-media access added. Each check runs its action at once if every
 * permission is held. If a rationale should be shown, it hands a request object to the activity's
 * rationale method; otherwise it asks the system directly. Request codes 9, 10 and 11 link each
 * request to its branch in onRequestPermissionsResult, which the activity must call from its own
 * result callback.
 */
@file:JvmName("FilmDetailActivityPermissionsDispatcher")

package com.nornelix.daqiandy.ui.filmdetail

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * This value must stay equal to the literal 9 in FilmDetailActivityDownloadClickPermissionRequest,
 * so that both the rationale path and the direct request reach the same result branch.
 */
private const val REQUEST_DOWNLOADCLICK = 9

internal val PERMISSION_DOWNLOADCLICK = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

internal fun FilmDetailActivity.downloadClickWithPermissionCheck() {
    // The held check comes first, so a user who already granted access never sees a rationale or a
    // system dialog.
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_DOWNLOADCLICK)) {
        downloadClick()
    } else  if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_DOWNLOADCLICK)) {
        showRationalePermission(FilmDetailActivityDownloadClickPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_DOWNLOADCLICK, REQUEST_DOWNLOADCLICK)
    }
}

internal fun FilmDetailActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Any request code other than these three is ignored.
    when (requestCode) {
        REQUEST_DOWNLOADCLICK -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                downloadClick()
            } else  if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_DOWNLOADCLICK)) {
                onPermissionNeverAskAgain()
            } else {
                onPermissionDenied()
            }
        }
        REQUEST_DOWNLOADCLICK33 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                downloadClick33()
            } else  if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_DOWNLOADCLICK33)) {
                onPermissionNeverAskAgain33()
            } else {
                onPermissionDenied2()
            }
        }
        REQUEST_DOWNLOADCLICK34 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                downloadClick34()
            } else  if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_DOWNLOADCLICK34)) {
                onPermissionNeverAskAgain34()
            } else {
                onPermissionDenied34()
            }
        }
    }
}

/**
 * This value must stay equal to the literal 10 used by
 * FilmDetailActivityDownloadClick33PermissionRequest.
 */
private const val REQUEST_DOWNLOADCLICK33 = 10

internal val PERMISSION_DOWNLOADCLICK33 = arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO", "android.permission.POST_NOTIFICATIONS")

internal fun FilmDetailActivity.downloadClick33WithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_DOWNLOADCLICK33)) {
        downloadClick33()
    } else  if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_DOWNLOADCLICK33)) {
        showRationalePermission33(FilmDetailActivityDownloadClick33PermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_DOWNLOADCLICK33, REQUEST_DOWNLOADCLICK33)
    }
}

/**
 * This value must stay equal to the literal 11 used by
 * FilmDetailActivityDownloadClick34PermissionRequest.
 */
private const val REQUEST_DOWNLOADCLICK34 = 11

/**
 * It matches the previous set plus READ_MEDIA_VISUAL_USER_SELECTED, so a user who grants only
 * partial media access fails the all-granted check.
 */
internal val PERMISSION_DOWNLOADCLICK34 = arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.POST_NOTIFICATIONS")

internal fun FilmDetailActivity.downloadClick34WithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_DOWNLOADCLICK34)) {
        downloadClick34()
    } else  if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_DOWNLOADCLICK34)) {
        showRationalePermission34(FilmDetailActivityDownloadClick34PermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_DOWNLOADCLICK34, REQUEST_DOWNLOADCLICK34)
    }
}
