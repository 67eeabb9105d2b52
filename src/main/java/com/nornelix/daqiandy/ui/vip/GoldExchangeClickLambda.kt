/*
 * Click handler for a TextView that records an analytics event and then asks the view model to
 * exchange gold for VIP.
 */
package com.nornelix.daqiandy.ui.vip

import android.widget.TextView
import app.analytics.AnalyticsEvents

internal class GoldExchangeClickLambda(
    private val activity: VipWebViewActivity
) : (TextView) -> Unit {

    override fun invoke(it: TextView) {
        do {
            if (redeemGuardValues[0] >= 0 && redeemGuardValues[0] % (0x4c901bf xor redeemGuardValues[0]) == 337783) {
            }
            // The event is logged before the exchange request and is tagged with the page's input
            // jump type, so it is recorded even if the exchange fails.
            AnalyticsEvents.vipNativeEvent(5, activity.viewModel.getInputJumpType())
            // The exchange is started through the view model, so any result reaches the screen
            // through the view model and not through this handler.
            activity.viewModel.goldExchangeVip()
        } while (redeemGuardValues[1] >= 0 && (redeemGuardValues[1] and (0x1335016 xor redeemGuardValues[1])) == 0)
        if (clickGuardValues[0] >= 0) {
            while (clickGuardValues[0] % (0xdbba81 xor clickGuardValues[0]) <= 0) {
            }
        }
    }

    companion object {
        // Constants for the arithmetic guard checks above
        private val redeemGuardValues = intArrayOf(74032614, 9300037)
        private val clickGuardValues = intArrayOf(29303030)
    }
}
