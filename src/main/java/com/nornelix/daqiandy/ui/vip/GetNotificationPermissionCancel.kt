/*
 * Cancel listener for the shared title-content dialog; its cancel does nothing.
 */
package com.nornelix.daqiandy.ui.vip

import com.nornelix.daqiandy.widgets.CommonTitleContentDialogFragment

class GetNotificationPermissionCancel : CommonTitleContentDialogFragment.CancelListener {

    override fun cancel() {
        // 取消
    }
}
