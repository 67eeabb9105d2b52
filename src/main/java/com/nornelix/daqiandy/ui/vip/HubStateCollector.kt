package com.nornelix.daqiandy.ui.vip

import com.nornelix.daqiandy.bean.CommonPopupDialogBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Operation popups for the purchase page: displayType 2 goes to the top popup queue, the others
 * to the centre popup queue; then the first of each queue is shown.
 */
class HubStateCollector(private val activity: PremiumPurchaseWebViewActivity) :
    FlowCollector<List<CommonPopupDialogBean>> {

    override suspend fun emit(value: List<CommonPopupDialogBean>) {
        for (bean in value.sortedByDescending { it.priority ?: 0 }) {
            if (bean.displayType == 2) activity.bottomPopupList.add(bean) else activity.popupList.add(bean)
        }
        activity.showNextPopup()
        activity.showNextTopPopup()
    }
}
