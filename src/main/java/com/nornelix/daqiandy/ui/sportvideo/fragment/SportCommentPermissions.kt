/*
 * Runs the camera-and-storage permission flow for SportCommentSendFragment.
 * checkAndRequestPermissions opens the camera when both permissions are already held. Otherwise it
 * shows a rationale through WeakPermissionCallback, or requests them directly under
 * REQUEST_CAMERA_STORAGE. The onRequestPermissionsResult extension then takes that request's
 * outcome and opens the camera or reports the refusal.
 */
package com.nornelix.daqiandy.ui.sportvideo.fragment

import android.Manifest
import permissions.dispatcher.PermissionUtils

/**
 * 常用权限 使用PermissionUtil
 */
private val PERMISSIONS = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

fun getPermissions(): Array<String> {
    return PERMISSIONS
}

fun SportCommentSendFragment.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    // Results for any other request code are ignored.
    if (requestCode == REQUEST_CAMERA_STORAGE) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            openCamera()
        } else {
            // A refusal with no rationale to show is treated as never-ask-again; otherwise it is a
            // plain denial.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSIONS)) {
                onCameraNeverAskAgain()
            } else {
                onCameraDenied()
            }
        }
    }
}

fun SportCommentSendFragment.checkAndRequestPermissions() {
    if (PermissionUtils.hasSelfPermissions(
            requireActivity(),
            *PERMISSIONS
        )
    ) {
        openCamera()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSIONS)) {
            showRationaleForCamera(
                WeakPermissionCallback(this)
            )
        } else {
            requestPermissions(PERMISSIONS, REQUEST_CAMERA_STORAGE)
        }
    }
}

const val REQUEST_CAMERA_STORAGE = 23
