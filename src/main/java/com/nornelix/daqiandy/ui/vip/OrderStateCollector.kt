package com.nornelix.daqiandy.ui.vip

import kotlinx.coroutines.flow.FlowCollector

/** Page state 4 (purchase page opened or reset): the purchase view is drawn again. */
class OrderStateCollector(private val activity: PremiumPurchaseWebViewActivity) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        activity.refreshPurchaseView(false)
    }
}
