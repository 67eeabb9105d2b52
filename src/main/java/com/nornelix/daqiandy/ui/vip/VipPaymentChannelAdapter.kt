/*
 * Binds each payment channel to one of two parts of item_vip_payment_channel_new: the single row,
 * or the india_type_root group with the channel1 and channel2 buttons. The show2 flag picks the
 * part, and taps on the two buttons reach the screen's item-child-click listener.
 */
package com.nornelix.daqiandy.ui.vip

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.VipPaymentChannelBean

/**
 * Payment channels: a row with logo and title; a channel with show2 shows its two buttons
 * (channel1 / channel2, child clicks) instead.
 */
class VipPaymentChannelAdapter(data: MutableList<VipPaymentChannelBean>) :
    BaseQuickAdapter<VipPaymentChannelBean, BaseViewHolder>(R.layout.item_vip_payment_channel_new, data) {

    /**
     * Registers the two buttons so BaseQuickAdapter passes their taps, with the row position, to
     * the child click listener.
     */
    init {
        addChildClickViewIds(R.id.channel1, R.id.channel2)
    }

    override fun convert(holder: BaseViewHolder, item: VipPaymentChannelBean) {
        // A null show2 counts as false, so such a channel gets the single row.
        val two = item.show2 == true
        holder.setGone(R.id.india_type_root, !two)
        holder.setGone(R.id.channel1, !two)
        holder.setGone(R.id.channel2, !two)
        holder.setGone(R.id.item_root_single, two)
        holder.setText(R.id.name, item.title ?: "")
        Glide.with(context).load(item.logo).into(holder.getView<ImageView>(R.id.logo))
        // The same logo fills both big button logos, and the small logo is loaded either way.
        if (two) {
            Glide.with(context).load(item.logo).into(holder.getView<ImageView>(R.id.iv_channel1_big_logo))
            Glide.with(context).load(item.logo).into(holder.getView<ImageView>(R.id.iv_channel2_big_logo))
        }
    }
}
