package com.nornelix.daqiandy.ui.vip

import com.nornelix.base.bean.User

/** After a login asked for by a payment channel choice, the purchase page reloads for the user. */
class PurchaseLoginCallback(private val activity: PremiumPurchaseWebViewActivity) : LoginCallback {

    override fun callback(user: User) {
        activity.refreshAfterLogin()
    }

    override fun onAuthCancel(message: String?) {}
}
