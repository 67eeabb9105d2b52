package com.nornelix.daqiandy.ui.vip

import com.nornelix.daqiandy.utils.NotificationUtil
import com.nornelix.daqiandy.widgets.CommonTitleContentDialogFragment

class GetNotificationPermissionConfirm(
    private val activity: VipWebViewActivity
) : CommonTitleContentDialogFragment.ConfirmListener {

    /**
     * Confirming passes the hosting activity to NotificationUtil.setNotification.
     */
    override fun confirm() {
        NotificationUtil.setNotification(activity)
    }
}
