/*
 * Routes the purchase page's runtime permission requests, and their results, back to the
 * activity's callbacks. Each request first checks the current grant and calls the granted callback
 * at once. Otherwise it asks the system with request code 51 (notifications) or 52 (storage). The
 * activity must forward its permission results to handlePermissionResult so the code can be
 * matched. Storage adds a rationale step, whose StorageRequest either asks again or reports a
 * denial.
 */
package com.nornelix.daqiandy.ui.vip

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils
import java.lang.ref.WeakReference

/**
 * Permission requests of [PremiumPurchaseWebViewActivity] (its @NeedsPermission methods):
 * notifications for the web page, storage for the web page's file chooser.
 */
object NotificationSettingsNavigator {

    private val PERMISSION_NOTIFICATION = arrayOf("android.permission.POST_NOTIFICATIONS")
    private val PERMISSION_STORAGE =
        arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
    private const val REQUEST_NOTIFICATION = 51
    private const val REQUEST_STORAGE = 52

    fun requestNotificationPermission(activity: PremiumPurchaseWebViewActivity) {
        if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_NOTIFICATION)) {
            activity.onPostNotificationGranted()
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSION_NOTIFICATION, REQUEST_NOTIFICATION)
        }
    }

    /** Storage for the file chooser: granted → pick images; else rationale or request. */
    fun openSettings(activity: PremiumPurchaseWebViewActivity) {
        if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_STORAGE)) {
            activity.onStorageGranted()
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, *PERMISSION_STORAGE)) {
            // After an earlier plain denial, the activity shows its rationale first. The request
            // continues only if that rationale calls StorageRequest.proceed.
            activity.showStorageRationale(StorageRequest(activity))
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSION_STORAGE, REQUEST_STORAGE)
        }
    }

    /**
     * Request codes other than 51 and 52 are ignored. verifyPermissions counts as granted only
     * when every entry in grantResults is granted.
     */
    fun handlePermissionResult(activity: PremiumPurchaseWebViewActivity, requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_NOTIFICATION -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    activity.onPostNotificationGranted()
                } else {
                    activity.onPostNotificationDenied()
                }
            }
            REQUEST_STORAGE -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    activity.onStorageGranted()
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, *PERMISSION_STORAGE)) {
                    // Reached on a denial when no rationale should be shown, meaning the user
                    // chose not to be asked again; the settings dialog is the way left to grant
                    // storage.
                    activity.showStorageSettingsDialog()
                } else {
                    activity.onStoragePermissionDenied()
                }
            }
        }
    }

    private class StorageRequest(target: PremiumPurchaseWebViewActivity) : PermissionRequest {
        /**
         * Held weakly so a rationale dialog that outlives the activity does not keep it alive. If
         * the activity is gone, proceed and cancel do nothing.
         */
        private val weakTarget = WeakReference(target)

        override fun proceed() {
            val target = weakTarget.get() ?: return
            ActivityCompat.requestPermissions(target, PERMISSION_STORAGE, REQUEST_STORAGE)
        }

        override fun cancel() {
            weakTarget.get()?.onStoragePermissionDenied()
        }
    }
}
