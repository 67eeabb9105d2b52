/*
 * Maps a permission result to one of three fragment callbacks for each request code. The outcomes
 * are all granted, denied while the system still offers a rationale, or denied with no rationale,
 * which leads to a settings dialog. Request codes other than the two listed are ignored.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import permissions.dispatcher.PermissionUtils

/**
 * Routes the permission results of [DetailNavSimilarFragment] to its granted, denied and "never
 * ask again" handlers, as a PermissionsDispatcher dispatcher does. Requests use [REQUEST_STORAGE]
 * and [REQUEST_NOTIFICATION].
 */
object PermissionHelper {
    const val REQUEST_STORAGE = 51
    const val REQUEST_NOTIFICATION = 52

    val PERMISSION_STORAGE = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
    val PERMISSION_NOTIFICATION = arrayOf("android.permission.POST_NOTIFICATIONS")

    fun handleResult(target: DetailNavSimilarFragment, requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_STORAGE -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    target.onStorageGranted()
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, *PERMISSION_STORAGE)) {
                    target.showStorageSettingsDialog()
                } else {
                    target.onStorageDenied()
                }
            }
            REQUEST_NOTIFICATION -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    target.onNotificationGranted()
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, *PERMISSION_NOTIFICATION)) {
                    target.showNotificationSettingsDialog()
                } else {
                    target.onNotificationDenied()
                }
            }
        }
    }
}
