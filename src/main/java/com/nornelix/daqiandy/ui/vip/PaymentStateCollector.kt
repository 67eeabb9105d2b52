package com.nornelix.daqiandy.ui.vip

import kotlinx.coroutines.flow.FlowCollector

/** Page state 4 (purchase page opened or reset): the VIP end time line is updated. */
class PaymentStateCollector(private val activity: PremiumPurchaseWebViewActivity) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        activity.updateVipLineTime()
    }
}
