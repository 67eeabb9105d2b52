package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.VipRedeemCodeGroupConfigurationBean

/**
 * Official sellers of premium codes by country. WhatsApp and Telegram show only where the group
 * has that link; the three contact buttons are child clicks.
 */
class VipOfficialChannelAdapter(
    val showPaymentMethod: Boolean,
    list: MutableList<VipRedeemCodeGroupConfigurationBean>
) : BaseQuickAdapter<VipRedeemCodeGroupConfigurationBean, BaseViewHolder>(R.layout.rlv_vip_official_channel_item, list) {

    init {
        addChildClickViewIds(R.id.whatsapp, R.id.telegram, R.id.customer_service)
    }

    override fun convert(holder: BaseViewHolder, item: VipRedeemCodeGroupConfigurationBean) {
        holder.setText(R.id.tv_country, item.countryName)
        holder.setText(R.id.tv_tip, item.tip)
        holder.setGone(R.id.tv_tip, item.tip.isNullOrEmpty())
        holder.setGone(R.id.whatsapp, item.whatsAppUrl.isNullOrEmpty())
        holder.setGone(R.id.telegram, item.telegramUrl.isNullOrEmpty())
        Glide.with(holder.itemView).load(item.nationalFlagImage).into(holder.getView<ImageView>(R.id.img_flag))
    }
}
