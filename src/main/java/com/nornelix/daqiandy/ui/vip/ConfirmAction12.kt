/*
 * Dialog confirm listener that logs vip native event 12 with the view model's jump type, then
 * calls getMemberInfo.
 */
package com.nornelix.daqiandy.ui.vip

import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.widgets.CommonTitleContentDialogFragment

internal class ConfirmAction12(private val activity: VipWebViewActivity) : CommonTitleContentDialogFragment.ConfirmListener {
    override fun confirm() {
        AnalyticsEvents.vipNativeEvent(12, activity.viewModel.inputJumpType)
        activity.viewModel.getMemberInfo()
    }
}
