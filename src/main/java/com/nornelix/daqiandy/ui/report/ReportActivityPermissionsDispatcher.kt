@file:JvmName("ReportActivityPermissionsDispatcher")

package com.nornelix.daqiandy.ui.report

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/** Codes 18 and 19 are the literals of the select-image request classes; 20 is the camera. */
internal val PERMISSION_SELECTIMG = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

internal val PERMISSION_SELECTIMG33 = arrayOf("android.permission.READ_MEDIA_IMAGES")

private const val REQUEST_TAKEPHOTO = 20

internal val PERMISSION_TAKEPHOTO = arrayOf("android.permission.CAMERA")

/** Runs takePhoto at once when CAMERA is held; otherwise asks for it with code 20. */
fun ReportActivity.takePhotoWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_TAKEPHOTO)) {
        takePhoto()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO)
    }
}

fun ReportActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_TAKEPHOTO && PermissionUtils.verifyPermissions(*grantResults)) {
        takePhoto()
    }
}
