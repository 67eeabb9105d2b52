package com.nornelix.daqiandy.ui.vip

import com.nornelix.daqiandy.bean.VipPaymentChannelBean

/** The payer's details entered in [BrazilPayChannelShowDialog] go with the chosen channel to payment. */
class BrazilPayChannelListener(
    private val channel: VipPaymentChannelBean,
    private val activity: PremiumPurchaseWebViewActivity
) : BrazilPayChannelShowDialog.OnChannelSelectedListener {

    override fun onChannelSelected(realName: String, idCard: String) {
        channel.realName = realName
        channel.idCard = idCard
        activity.handlePaymentChannel(channel)
    }
}
