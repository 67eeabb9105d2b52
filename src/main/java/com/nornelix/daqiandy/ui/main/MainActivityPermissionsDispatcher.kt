/*
 * Extension functions let MainActivity gate requestPostNotificationPermission behind the
 * POST_NOTIFICATIONS runtime permission, calling it at once when already granted, otherwise asking
 * the system.
 */
@file:JvmName("MainActivityPermissionsDispatcher")

package com.nornelix.daqiandy.ui.main

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_NEEDNOTIFICATIONPREMISS = 14

private val PERMISSION_NEEDNOTIFICATIONPREMISS =
    arrayOf("android.permission.POST_NOTIFICATIONS")

fun MainActivity.needNotificationPremissWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_NEEDNOTIFICATIONPREMISS)) {
        requestPostNotificationPermission()
    } else {
        // The reply comes back asynchronously, tagged with request code 14.
        ActivityCompat.requestPermissions(
            this,
            PERMISSION_NEEDNOTIFICATIONPREMISS,
            REQUEST_NEEDNOTIFICATIONPREMISS
        )
    }
}

fun MainActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // Replies with other codes are ignored, and a denial ends the flow silently.
        REQUEST_NEEDNOTIFICATIONPREMISS -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                requestPostNotificationPermission()
            }
        }
    }
}
