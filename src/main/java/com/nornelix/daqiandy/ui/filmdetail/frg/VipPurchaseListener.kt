package com.nornelix.daqiandy.ui.filmdetail.frg

/** The user of [BottomDownloadNeedVipFragment] asked to buy Premium. */
interface VipPurchaseListener {
    fun onPurchaseRequested()
}
