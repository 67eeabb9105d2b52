/*
 * Checks whether the app can show notifications and opens the system notification settings.
 * isNotificationEnabledWithPermission combines the app's notification switch with the
 * POST_NOTIFICATIONS runtime permission on API 33 and above. openNotificationSettings looks only
 * at the switch and opens the settings screen when it is off.
 */
package app.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

object NotificationPermissionHelper {
    /**
     * 通知开关已打开，且在 Android 13 及以上已授予通知权限时返回 true
     */
    fun isNotificationEnabledWithPermission(context: Context): Boolean {
        val systemNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // Android 13 以下无需单独的通知权限
        val permissionEnabled = if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
        val boolean = systemNotificationsEnabled && permissionEnabled
        return boolean
    }

    fun areNotificationsEnabled2(context: Context): Boolean {
        val notification = NotificationManagerCompat.from(context)
        return notification.areNotificationsEnabled()
    }

    // 通知权限没开, 跳转去设置页面进行设置
    fun openNotificationSettings(context: Context) {
        // Does nothing when notifications are on; the runtime permission is not checked here.
        if (!areNotificationsEnabled2(context)) {
            val intent = Intent()
            // Both branches use the same action. API 26+ passes the package under the platform's
            // APP_PACKAGE extra, while older versions use the app_package and app_uid extras.
            if (Build.VERSION.SDK_INT >= 26) {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            } else {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            }
            context.startActivity(intent)
        }
    }
}
