/*
 * Confirm listener for the shared title-content dialog. When the dialog is confirmed, it passes
 * the hosting VipWebViewActivity to NotificationPermissionHelper.openNotificationSettings.
 */
package com.nornelix.daqiandy.ui.vip

import app.util.NotificationPermissionHelper
import com.nornelix.daqiandy.widgets.CommonTitleContentDialogFragment

class GetNotificationPermissionConfirm(
    private val activity: VipWebViewActivity
) : CommonTitleContentDialogFragment.ConfirmListener {

    /**
     * Confirming passes the hosting activity to NotificationPermissionHelper.setNotification.
     */
    override fun confirm() {
        NotificationPermissionHelper.openNotificationSettings(activity)
    }
}
