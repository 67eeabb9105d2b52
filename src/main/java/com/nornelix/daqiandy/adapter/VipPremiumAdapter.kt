/*
 * Multi-type adapter for the free-versus-premium table: each VipPremiumBean's item type picks one
 * of two registered layouts, and convert fills the name, then the fields of that layout.
 */
package com.nornelix.daqiandy.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.VipPremiumBean

/**
 * The free-versus-premium table. A one-line row marks what each side has; a two-line row spells
 * out each side's value.
 */
class VipPremiumAdapter(list: MutableList<VipPremiumBean>) :
    BaseMultiItemQuickAdapter<VipPremiumBean, BaseViewHolder>(list) {

    /**
     * Each type must be registered here, or the base adapter has no layout for it.
     */
    init {
        addItemType(VipPremiumBean.VIP_ONLY_ONE_LINE, R.layout.rlv_vip_premium_one_line_item)
        addItemType(VipPremiumBean.VIP_ONLY_TWO_LINE, R.layout.rlv_vip_premium_two_line_item)
    }

    override fun convert(holder: BaseViewHolder, item: VipPremiumBean) {
        holder.setText(R.id.tv_name, item.name)
        // Switches on the holder's view type, which the base adapter took from the bean's item
        // type, so the branch matches the inflated layout; any other type binds only the name.
        when (holder.itemViewType) {
            VipPremiumBean.VIP_ONLY_ONE_LINE -> {
                // The selected state on the two icons marks whether each side has the right.
                holder.getView<android.view.View>(R.id.img_free).isSelected = item.free
                holder.getView<android.view.View>(R.id.img_premium).isSelected = item.premium
            }
            VipPremiumBean.VIP_ONLY_TWO_LINE -> {
                holder.setText(R.id.tv_free, item.freeStr)
                holder.setText(R.id.tv_free1, item.tvFreeStr1)
                holder.setText(R.id.tv_premium, item.premiumStr)
                holder.setText(R.id.tv_premium1, item.tvPremiumStr1)
            }
        }
    }
}
