/*
 * Binds the extra benefit rows of the VIP page. All three item types share item_vip_extra_benefit
 * and differ only in the texts set in convert. Only the agent order row can look selected, and its
 * look follows isEnable. After changing isEnable the caller has to refresh the rows before the new
 * state shows.
 */
package com.nornelix.daqiandy.ui.vip

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.VipExtraBenefit

/**
 * Extra benefits under the VIP plans. itemType 0 is the agent order (benefitCount codes for
 * benefitAmount, selectable like a plan), 1 the movie tickets entry, 2 the agent entry.
 */
class VipPurchaseExtraBenefitAdapter :
    BaseMultiItemQuickAdapter<VipExtraBenefit, BaseViewHolder>(ArrayList()) {

    /** Whether the agent order (itemType 0) is the chosen purchase. */
    var isEnable = false

    init {
        // Every type maps to the same layout, but BaseMultiItemQuickAdapter still needs each type
        // registered to inflate a row for it.
        addItemType(0, R.layout.item_vip_extra_benefit)
        addItemType(1, R.layout.item_vip_extra_benefit)
        addItemType(2, R.layout.item_vip_extra_benefit)
    }

    override fun convert(holder: BaseViewHolder, item: VipExtraBenefit) {
        when (item.itemType) {
            0 -> {
                holder.setText(R.id.tvExtraBenefitTitle, R.string.vip_extra_benefit_agent_order_title)
                // The description takes benefitCount and benefitAmount as format arguments, in
                // that order; e.g. 3 and 9.9 fill the string's first and second placeholders.
                holder.setText(
                    R.id.tvExtraBenefitDesc,
                    context.getString(R.string.vip_extra_benefit_agent_order_desc, item.benefitCount, item.benefitAmount)
                )
                // The selected background and the check mark both follow isEnable, so they always
                // agree.
                holder.getView<View>(R.id.llExtraBenefit).isSelected = isEnable
                holder.setGone(R.id.ivExtraBenefitCheck, !isEnable)
            }
            1 -> {
                holder.setText(R.id.tvExtraBenefitTitle, R.string.vip_extra_benefit_ticket_title)
                holder.setText(R.id.tvExtraBenefitDesc, R.string.vip_extra_benefit_ticket_desc)
                holder.getView<View>(R.id.llExtraBenefit).isSelected = false
                holder.setGone(R.id.ivExtraBenefitCheck, true)
            }
            else -> {
                // The else branch covers itemType 2 and any other type; like type 1, these rows
                // are never selected.
                holder.setText(R.id.tvExtraBenefitTitle, R.string.vip_extra_benefit_agent_title)
                holder.setText(R.id.tvExtraBenefitDesc, R.string.vip_extra_benefit_agent_desc)
                holder.getView<View>(R.id.llExtraBenefit).isSelected = false
                holder.setGone(R.id.ivExtraBenefitCheck, true)
            }
        }
    }
}
