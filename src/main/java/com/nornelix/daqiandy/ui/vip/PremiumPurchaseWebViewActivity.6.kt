package com.nornelix.daqiandy.ui.vip

import android.view.View
import ads.AdsConfigManager
import analytics.EventTracker
import permissions.dispatcher.RuntimePermissions
import app.textspan.ColorUtils
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import com.nornelix.daqiandy.ui.filmdetail.frg.CommonOperationDialogFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.CommonOperationTopDialogFragment
import com.nornelix.daqiandy.utils.applyTextColors
import app.util.CurrencyFormatter
import kotlinx.coroutines.Job
import com.nornelix.daqiandy.member.VipHelper

@RuntimePermissions
class PremiumPurchaseWebViewActivity :
    BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>() {

    var currentUrl: String? = null
    var lastActionTime = 0L
    var isProcessing = false

    var delayJob: Job? = null

    var loadJob: Job? = null

    var billingJob: Job? = null
    private var paymentChannelDialog: VipPaymentChannelDialogFragment? = null

    private var waitPayChannelDialog: WaitPayChannelDialog? = null
    var goldExchangeDialog: GoldExchangeVipDialogFragment? = null
    var redeemCodeDialog: RedeemCodeVipDialogFragment? = null

    var commonOperationDialog: CommonOperationDialogFragment? = null
    var commonOperationTopDialog: CommonOperationTopDialogFragment? = null
    private var extraBenefitAdapter: VipPurchaseExtraBenefitAdapter? = null

    //绑定套餐价格信息，返回格式化后的价格
    private fun bindPlanPrice(currentPage: Int): String? {
        var text: String? = null
        when (currentPage) {
            1 -> {
                binding.playNow.text = if (VipHelper.instance.isMember) {
                    getString(R.string.renew_now1)
                } else {
                    getString(R.string.pay_now1)
                }
                val vipDetail = viewModel.vipSellInfo
                // A limited-sale entry takes precedence over the regular price tag. Either price
                // falls back to 0 when absent, so the formatter always gets a number.
                text = if (vipDetail?.vipSellLimitInfoListResp == null) {
                    CurrencyFormatter.instance.getMoneyUnitForAmount(
                        DqApplication.instance,
                        viewModel.vipSellInfo?.priceTag ?: 0
                    )
                } else {
                    CurrencyFormatter.instance.getMoneyUnitForAmount(
                        DqApplication.instance,
                        viewModel.vipSellInfo?.vipSellLimitInfoListResp?.price ?: 0
                    )
                }
                var monthText =
                    if ((viewModel.vipSellInfo?.months ?: 0) == 1) {
                        R.string.month
                    } else {
                        R.string.s1_months
                    }
                binding.tvPrice.text = text
                binding.tvMonth.text = getString(
                    R.string.select_plan, getString(
                        monthText,
                        viewModel.vipSellInfo?.months ?: 0
                    )
                )
                // The highlight is applied to the text that was just set, so it must run after
                // tvMonth.text is assigned. The quantity part is matched within the full label and
                // recoloured white against the dimmer rest.
                applyTextColors(
                    binding.tvMonth, getString(
                        monthText,
                        viewModel.vipSellInfo?.months ?: 0
                    ),
                    ColorUtils.getColor(this, R.color.color_99ffffff),
                    ColorUtils.getColor(this, R.color.white)
                )
                binding.tvMonth.visibility = View.VISIBLE
                binding.purchaseOrExchangeVipTip.visibility = View.VISIBLE
                binding.purchaseOrExchangeVipTip.text = getString(
                    R.string.valid_until,
                    VipHelper.instance.getPurchaseVipEndTimeStr(viewModel.vipSellInfo?.days ?: 0)
                )
            }

            2 -> {
                val activitiesBean = viewModel.activitiesBean ?: return null
                binding.playNow.text = if (VipHelper.instance.isMember) {
                    getString(R.string.renew_now1)
                } else {
                    getString(R.string.pay_now1)
                }
                binding.tvMonth.visibility = View.VISIBLE

                val priceInfo = activitiesBean.getCurrentDiscountInfos(viewModel.selectedMonths)
                text = CurrencyFormatter.instance.getMoneyUnitForAmount(
                    DqApplication.instance,
                    priceInfo?.price ?: 0
                )

                // A zero month count marks a day-based plan, so the label uses the day strings. A
                // null priceInfo does not match here and falls through to the month branch, which
                // shows 0 months.
                if (priceInfo?.month == 0) {
                    val dayResId = if (priceInfo?.days == 1) {
                        R.string.s1_day
                    } else {
                        R.string.s1_days
                    }
                    binding.tvPrice.text = text
                    binding.tvMonth.text = getString(
                        R.string.select_plan,
                        getString(dayResId, priceInfo?.days)
                    )
                    applyTextColors(
                        binding.tvMonth, getString(dayResId, priceInfo?.days),
                        ColorUtils.getColor(this, R.color.color_99ffffff),
                        ColorUtils.getColor(this, R.color.white)
                    )
                } else {
                    val monthResId = if (viewModel.selectedMonths == 1) {
                        R.string.month
                    } else {
                        R.string.s1_months
                    }
                    binding.tvPrice.text = text
                    binding.tvMonth.text = getString(
                        R.string.select_plan,
                        getString(monthResId, priceInfo?.month ?: 0)
                    )
                    applyTextColors(
                        binding.tvMonth, getString(monthResId, priceInfo?.month ?: 0),
                        ColorUtils.getColor(this, R.color.color_99ffffff),
                        ColorUtils.getColor(this, R.color.white)
                    )
                }
                binding.purchaseOrExchangeVipTip.visibility = View.VISIBLE
                // The end date comes from the selected option's day count, or 0 days when there is
                // no option.
                val endDate = VipHelper.instance.getPurchaseVipEndTimeStr(priceInfo?.days ?: 0)
                binding.purchaseOrExchangeVipTip.text =
                    getString(R.string.valid_until, endDate)

            }

            3 -> {
                // Pages 3 and 4 show a one-off amount with no plan length, so tvMonth is hidden
                // and the button never offers renewal.
                val exchangePriceBean = viewModel.vipPageInfoLiveData.value ?: return null
                text = CurrencyFormatter.instance.getMoneyUnitForAmount(
                    DqApplication.instance, exchangePriceBean.agentOrder?.amount ?: 0)
                binding.tvPrice.text = text
                binding.tvMonth.visibility = View.GONE
                binding.purchaseOrExchangeVipTip.visibility = View.VISIBLE
                binding.purchaseOrExchangeVipTip.text = getString(
                    R.string.this_amount_is_specifically_used_to_pay_for_1_purchase_orders,
                    getString(R.string.premium_code)
                )
                applyTextColors(
                    binding.purchaseOrExchangeVipTip, getString(R.string.premium_code),
                    ColorUtils.getColor(this, R.color.white),
                    ColorUtils.getColor(this, R.color.color_FFF4A9)
                )
                binding.playNow.text = getString(R.string.pay_now1)
            }

            4 -> {
                binding.playNow.text = getString(R.string.pay_now1)
                binding.purchaseOrExchangeVipTip.visibility = View.VISIBLE
                val upgradeRemindBean = viewModel.upgradeRemindLiveData.value
                text = CurrencyFormatter.instance.getMoneyUnitForAmount(
                    DqApplication.instance,
                    upgradeRemindBean?.upgradePrice ?: 0
                )
                binding.tvPrice.text = text
                binding.tvMonth.visibility = View.GONE
                binding.purchaseOrExchangeVipTip.text = getString(
                    R.string.vip_upgrade_premium_tip,
                    upgradeRemindBean?.srcMonths.toString(),
                    upgradeRemindBean?.upgradeToMonths.toString()
                )
                // Both month counts in the upgrade tip are highlighted separately. Each call looks
                // for its own string inside the tip text that was set just above.
                applyTextColors(
                    binding.purchaseOrExchangeVipTip,
                    upgradeRemindBean?.srcMonths.toString(),
                    ColorUtils.getColor(this, R.color.white),
                    ColorUtils.getColor(this, R.color.color_FFF4A9)
                )
                applyTextColors(
                    binding.purchaseOrExchangeVipTip,
                    (upgradeRemindBean?.upgradeToMonths).toString(),
                    ColorUtils.getColor(this, R.color.white),
                    ColorUtils.getColor(this, R.color.color_FFF4A9)
                )
            }
        }
        return text
    }

    private fun showPaymentChannelDialog(price: String) {
        // The event is tracked before the dialog opens, so it is recorded even if the dialog is
        // dismissed without a choice.
        EventTracker.trackEvent(
            eventName = 17,
            activity = viewModel.activityName,
            activityId = viewModel.activityId,
            objectName = viewModel.selectedPrice
        )
        // price is the already formatted amount after discount. selectedPrice is passed separately
        // as the undiscounted value. Both redeem-code flags default to false until the entry info
        // has loaded.
        paymentChannelDialog = VipPaymentChannelDialogFragment.newInstance(
            isShowBtnMin = true,
            isShowRedeemCode = viewModel.showEntryAndIsAgentLiveData.value?.showEntry ?: false,
            isAgent = viewModel.showEntryAndIsAgentLiveData.value?.isAgent ?: false,
            price = viewModel.selectedPrice,
            paymentPriceAfterDiscount = price
        )
        paymentChannelDialog?.show(supportFragmentManager, "VipPaymentChannelDialog")
        paymentChannelDialog?.setCallbacks(
            onPaymentChannelClick = { vipPaymentChannelBean, isAgent ->
                onPaymentChannelClick(vipPaymentChannelBean, isAgent)
            },
            onRedeemCodeGroupResult = { price, vipRedeemCodeGroupConfigurationBean ->
                onRedeemCodeGroupResult(price, vipRedeemCodeGroupConfigurationBean)
            }
        )
    }

    /**
     * Logged-in users go straight to the channel dialog. Others are sent to login first, and the
     * purchase continues in onLoggedIn.
     */
    private fun purchaseWithLogin(vipPrice: String) {
        if (viewModel.isLogin()) {
            showPaymentChannelDialog(vipPrice)
            return
        }
        viewModel.toLogin(this, callback = {
            onLoggedIn()
        })
    }

    /**
     * A missing ad state counts as disabled, so only an explicit enable == true turns the ad on.
     */
    private suspend fun checkAdEnabled(stage: Int): Boolean {
        val adsStateBean =
            AdsConfigManager.getAdsState(position = stage)
        return adsStateBean?.enable == true
    }

    private fun closeShareModal() {
        // This calls a JavaScript function on the loaded page. It has an effect only if the
        // current page defines onCloseShareModal.
        binding.vipWeb.loadUrl("javascript:onCloseShareModal()")
    }

    companion object {
        const val EXTRA_TYPE_JUMP = "type_jump"

        const val PLAN_TYPE_MAX = 3
    }
}
