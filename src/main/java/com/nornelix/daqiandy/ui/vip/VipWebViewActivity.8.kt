package com.nornelix.daqiandy.ui.vip

import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.ui.web.WebViewActivity
import kotlinx.coroutines.Job
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class VipWebViewActivity :
    BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>() {

    companion object

    var mTempUrl: String? = ""
    override val viewModel: VipWebViewViewModel by lazy {
        ViewModelProvider(this)[VipWebViewViewModel::class.java]
    }

    var job: Job? = null

    // VIP购买适配器
    var vipPurchaseAdapter: VipPurchaseAdapter? = null
    // VIP支付渠道公用弹窗
    var vipPaymentChannelDialogFragment: VipPaymentChannelDialogFragment? = null

    var goldExchangeVipDialogFragment: GoldExchangeVipDialogFragment? = null

    var redeemCodeVipDialogFragment: RedeemCodeVipDialogFragment? = null

    var vipPurchaseDearUserTipDialogFragment: VipPurchaseDearUserTipDialogFragment? = null

    var purchaseOrderId: Long = 0L

    private var isSwip: Boolean = false


    private fun vipPaymentDialogShow() {
        // Event 17 is logged each time the channel dialog is shown. Event 18 below is logged only
        // for the direct-order channels, with spaces in the channel title turned into underscores.
        AnalyticsEvents.vipNativeEvent(
            eventType = 17,
            jumpType = viewModel.getInputJumpType(),
            movieName = viewModel.getFilmNameStr(),
            movieId = viewModel.getMovieId()
        )
        // 显示支付渠道选择弹窗
        vipPaymentChannelDialogFragment =
            VipPaymentChannelDialogFragment.newInstance(isUseNetChannel = true)
        vipPaymentChannelDialogFragment?.show(supportFragmentManager, "VipPaymentChannelDialog")
        vipPaymentChannelDialogFragment?.setCallback(
            { vipPaymentChannelBean ->
                // 支付渠道选择回调
                if (!viewModel.isLogin()) {
                    viewModel.oneKeyLogin(this, LoginCallback(this))
                }
                // 2paypal，1、7直接下单
                if (vipPaymentChannelBean.id == 2) {
                    // The PayPal page is the H5 domain plus the PayPal path, with its placeholders
                    // filled in below. For example, with no language setting, product 12 and a
                    // non-premium user, "#locale/#productId/#type" becomes "en-US/12/0".
                    val payUrl = StringBuilder(ServerConfig.domain.createH5Url())
                        .append(VipConfig.getPaymentPaypalUrl()).toString()
                    var paypalH5Url = ""
                    // 跳转H5获取paypal支付链接 #locale -语言 #productId-商品 #type -1会员 0非会员
                    if (viewModel.getSelectVipSellInfo() != null) {
                        // The selected VIP sell item is checked before the activity item, so it
                        // wins when both are set. If neither is set, paypalH5Url stays empty.
                        paypalH5Url = viewModel.getSelectVipSellInfo().let {
                            payUrl.replace(
                                "#locale",
                                AndroidHttpConfig.appLanguageSetting?.value ?: "en-US"
                            )
                                .replace(
                                    "#productId",
                                    it?.id?.toString() ?: ""
                                )
                                .let {
                                    if (VipHelper.getInstance().isVipPremium()) {
                                        it.replace("#type", "1")
                                    } else {
                                        it.replace("#type", "0")
                                    }
                                }
                        }
                    } else if (viewModel.getSelectActivitiesBean() != null) {
                        paypalH5Url = viewModel.getSelectActivitiesBean().let {
                            payUrl.replace(
                                "#locale",
                                AndroidHttpConfig.appLanguageSetting?.value ?: "en-US"
                            )
                                .replace(
                                    "#productId",
                                    it?.productId ?: " "
                                )
                                .let {
                                    if (VipHelper.getInstance().isVipPremium()) {
                                        it.replace("#type", "1")
                                    } else {
                                        it.replace("#type", "0")
                                    }
                                }
                        }
                    }
                    LogUtils.d("VipWebViewActivity", "展示paypal====$paypalH5Url")
                    WebViewActivity.open(this, paypalH5Url)
                    vipPaymentChannelDialogFragment?.dismiss()
                    // PayPal is paid inside the H5 page, so the callback stops here and no order
                    // request is sent from the app.
                    return@setCallback
                } else if (vipPaymentChannelBean.id == 1 || vipPaymentChannelBean.id == 7) {
                    AnalyticsEvents.vipNativeEvent(
                        eventType = 18,
                        jumpType = viewModel.getInputJumpType(),
                        movieName = viewModel.getFilmNameStr(),
                        payment = vipPaymentChannelBean.title?.replace(" ", "_"),
                        sellId = 1,
                        movieId = viewModel.getMovieId()
                    )
                    if (viewModel.getSelectVipSellInfo() != null) {
                        // A premium user renews the selected item rather than buying it again.
                        if (VipHelper.getInstance().isVipPremium()) {
                            // 调用VIP续费接口
                            viewModel.renewVipProduct(
                                vipPaymentChannelBean.id ?: 0,
                                viewModel.getSelectVipSellInfo()?.id ?: 0L
                            )
                        } else {
                            // 调用VIP购买接口
                            viewModel.buyVipProduct(
                                vipPaymentChannelBean.id ?: 0,
                                viewModel.getSelectVipSellInfo()?.id ?: 0L
                            )
                        }
                    } else if (viewModel.getSelectActivitiesBean() != null) {
                        // 调用活动VIP下单接口
                        viewModel.activityVipOrder(
                            viewModel.getSelectActivitiesBean()!!.activityId ?: "",
                            vipPaymentChannelBean.id ?: 0,
                            viewModel.getSelectActivitiesBean()!!.productId ?: ""
                        )
                    }
                }
            },
            { id, vipRedeemCodeGroupConfigurationBean ->
                when (id) {
                    // The second callback handles the contact options by id: 1 for WhatsApp, 2 for
                    // Telegram, 3 for online customer service.
                    1 -> {
                        // whatsapp
                        vipRedeemCodeGroupConfigurationBean.whatsAppUrl?.let {
                            openSystemWeb(it)
                        }
                        // The dialog is dismissed even when no WhatsApp link is present.
                        vipPaymentChannelDialogFragment?.dismiss()
                    }

                    2 -> {
                        // telegram
                        vipRedeemCodeGroupConfigurationBean.telegramUrl?.let {
                            openSystemWeb(it)
                        }
                        vipPaymentChannelDialogFragment?.dismiss()
                    }

                    // Unlike options 1 and 2, this option leaves the channel dialog open. Nothing
                    // opens when no contact config matches the licence number.
                    3 -> {
                        // Online customer service
                        LogUtils.d("VipWebViewActivity", "vipRedeemCodeGroupConfigurationBean.licenseNumber")
                        val config = VipConfig.getContactUs(vipRedeemCodeGroupConfigurationBean.licenseNumber ?: "")
                        if (config != null) {
                            contactUsWebView(config)
                        }
                    }
                }
            })
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // While isSwip is true the back key is consumed and never reaches the default handling;
        // otherwise it passes through unchanged.
        return if (event?.keyCode == KeyEvent.KEYCODE_BACK && isSwip) {
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }
    /**
     * Asks the view model to fetch the coin balance again.
     */
    fun getCoin(){
        LogUtils.log("vip requestOrderState ==getCoin")
        viewModel.getBalanceCoin()
    }

}
