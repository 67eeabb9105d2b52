package com.nornelix.daqiandy.ui.vip

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.VipRedeemCodeGroupConfigurationBean

/**
 * Official channels (sellers of premium codes) per country: WhatsApp, Telegram and customer
 * service buttons (child clicks), each shown only when the channel has it. The tip is shown only
 * with the payment methods ([showPaymentMethod]).
 */
class VipOfficialChannelAdapter(
    private val showPaymentMethod: Boolean,
    data: MutableList<VipRedeemCodeGroupConfigurationBean>
) : BaseQuickAdapter<VipRedeemCodeGroupConfigurationBean, BaseViewHolder>(R.layout.rlv_vip_official_channel_item, data) {

    init {
        addChildClickViewIds(R.id.whatsapp, R.id.telegram, R.id.customer_service)
    }

    override fun convert(holder: BaseViewHolder, item: VipRedeemCodeGroupConfigurationBean) {
        holder.setText(R.id.tv_country, item.countryName ?: "")
        holder.setText(R.id.tv_tip, item.tip ?: "")
        holder.setGone(R.id.tv_tip, !showPaymentMethod || item.tip.isNullOrEmpty())
        holder.setGone(R.id.whatsapp, item.whatsAppUrl.isNullOrEmpty())
        holder.setGone(R.id.telegram, item.telegramUrl.isNullOrEmpty())
        holder.setGone(R.id.customer_service, item.licenseNumber.isNullOrEmpty())
        Glide.with(context).load(item.nationalFlagImage).into(holder.getView<ImageView>(R.id.img_flag))
    }
}
