package com.nornelix.daqiandy.ui.vip

import com.nornelix.base.ext.toast
import android.os.Handler
import android.view.View
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.widget.ShareDialog
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.clickWithDebounce
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.FirstRechargeAdapter
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.CommonPopupDialogBean
import com.nornelix.daqiandy.bean.ConfigItem
import com.nornelix.daqiandy.bean.UpgradeRemindBean
import com.nornelix.daqiandy.bean.VipPageInfoDetail
import com.nornelix.daqiandy.bean.VipPurchaseProductRespBean
import com.nornelix.daqiandy.bean.VipReportBean
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import com.nornelix.daqiandy.ui.filmdetail.frg.CommonOperationTopDialogFragment
import com.nornelix.daqiandy.ui.web.WebViewActivity
import com.nornelix.daqiandy.utils.ShareUtil
import com.nornelix.daqiandy.widgets.PayResultDialogFragment
import permissions.dispatcher.RuntimePermissions
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.base.utils.LogUtils
import utils.NetworkUtils
import kotlinx.coroutines.Job

@RuntimePermissions
class PremiumPurchaseWebViewActivity :
    BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>() {

    companion object {
        const val REQUEST_CODE = 3
        const val TYPE_IS_DOWN_MOVIE = "type_is_down_movie"
    }

    private var redeemCodeDialog: RedeemCodeVipDialogFragment? = null
    private var goldExchangeDialog: GoldExchangeVipDialogFragment? = null
    private var paymentChannelDialog: VipPaymentChannelDialogFragment? = null
    private var commonOperationTopDialog: CommonOperationTopDialogFragment? = null
    private var firstRechargeAdapter: FirstRechargeAdapter? = null
    private var vipPurchaseAdapter: VipPurchaseAdapter? = null
    private var extraBenefitAdapter: VipPurchaseExtraBenefitAdapter? = null
    private var brazilPayChannelDialog: BrazilPayChannelShowDialog? = null
    private var waitPayChannelDialog: WaitPayChannelDialog? = null
    private var shareDialog: ShareDialog? = null
    private var orderStateJob: Job? = null
    private var lastVipState: Boolean? = null
    private var payStarted: Boolean = false

    // id of the order whose pay page is open, -1 when none
    private var lastActionTime: Long = 0L
    private val commonPopupList: List<CommonPopupDialogBean> = ArrayList()
    private val facebookShareCallback: FacebookCallback<Sharer.Result> =
        object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) {
            }

            override fun onCancel() {
            }

            override fun onError(error: FacebookException) {
            }
        }

    private fun onRequestOrderState(message: String) {
        LogUtils.debug("vip requestOrderState ")
    }

    /**
     * VIP页面数据加载
     */
    private fun onVipPageInfoLoaded(data: VipPageInfoDetail?) {
        if (data == null) {
            vipPurchaseAdapter?.setList(null)
            viewModel.loadExtraBenefits(extraBenefitAdapter, false)
        } else {
            if (data.vipSellInfos == null) {
                vipPurchaseAdapter?.setList(null)
            } else {
                val filteredList =
                    data.vipSellInfos!!.filter { it?.vipType?.toInt() == 2 }
                // -1 means no plan is selected; falling back to 0 lets the list be indexed below.
                if (vipPurchaseAdapter?.getSelectedPosition() == -1) {
                    vipPurchaseAdapter?.setSelectedPosition(0)
                }
                // Guards the lookup below: with a selected index of 3 and two plans, the selection
                // step is skipped and the old index stays.
                if ((vipPurchaseAdapter?.getSelectedPosition()
                        ?: 0) >= (filteredList?.size ?: 0)
                ) {
                } else {
                    // Preselection runs only from position 0, so a plan the user picked further
                    // down survives a reload of the page data.
                    if (vipPurchaseAdapter?.getSelectedPosition() == 0) {
                        var curPos = 0
                        // preselect the plan with the months of the last order
                        filteredList?.forEachIndexed { index, sellInfo ->
                            if (sellInfo.months == data.lastOrderMonths) {
                                // Later matches overwrite earlier ones, so if several plans share
                                // the last order's months, the last of them is preselected.
                                curPos = index
                            }
                        }
                        vipPurchaseAdapter?.setSelectedPosition(curPos)
                    }
                    viewModel.setSelectedSellInfo(filteredList.get(vipPurchaseAdapter?.getSelectedPosition() ?: 0))
                    // Choosing a normal plan clears the special-price and first-recharge
                    // selections, so only one offer is ever selected.
                    viewModel.setSelectedSpecialPrice(null)
                    binding.specialPriceActivityRoot.isSelected = false
                    firstRechargeAdapter?.setSelectedPosition(-1)
                }

                // For source 53 both plan lists lose their selection and no top discount label is
                // set. The upgrade panel is auto-clicked for this source as well.
                if (viewModel.getSource() == 53) {
                    firstRechargeAdapter?.setSelectedPosition(-1)
                    vipPurchaseAdapter?.setSelectedPosition(-1)
                } else {
                    viewModel.setTopDiscountLabel(topDiscountLabel())
                }

                vipPurchaseAdapter?.setList(filteredList?.toMutableList())
            }


            // Missing amount or id are sent as 0.
            if (data.agentOrder != null) {
                viewModel.loadExtraBenefits(
                    extraBenefitAdapter,
                    true,
                    data.agentOrder?.amount?.toInt() ?: 0,
                    data.agentOrder?.id?.toLong() ?: 0L
                )
            } else {
                viewModel.loadExtraBenefits(
                    extraBenefitAdapter,
                    false
                )
            }
        }
        // Runs on every path, including when the page data is null.
        refreshPurchaseState()
    }

    private fun openContactUs(item: ConfigItem?) {
        LogUtils.debug("vip contactUs url====${item?.value}")
        item?.value?.let {
            openUrl(it)
        }
    }

    private fun onOpenVipReport(item: ConfigItem?) {
        item?.let {
            WebViewActivity.start(
                this@PremiumPurchaseWebViewActivity,
                it.value,
                getString(R.string.web_title_premium_report)
            )
        }
    }

    private fun onUpgradeRemindLoaded(s: UpgradeRemindBean?){
        binding.premiumPlanUpgradeLayout.bind(this, s!!)
        if (viewModel.getSource() == 53) {
            // Posts to the current thread's looper, so the click fires 200 ms after bind has
            // returned.
            Handler().postDelayed({
                binding.premiumPlanUpgradeLayout.performClick()
            }, 200)
        }

        // Months map to report codes: 3 to 12, 6 to 32, 12 to 62. Any other value reports nothing.
        when(s!!.upgradeToMonths) {
            3 -> {
                // 可升级到三个月
                AnalyticsEvents.reportUpgradeRemind(12)
            }
            6 -> {
                // 可以升级到六个月
                AnalyticsEvents.reportUpgradeRemind(32)
            }
            12 -> {
                //可升级到12个月
                AnalyticsEvents.reportUpgradeRemind(62)
            }
        }
    }

    private fun onVipReportLoaded(item: VipReportBean?){
        binding.llVipReport.visibility = if (item != null) View.VISIBLE else View.GONE
        if (item != null) {
            AnalyticsEvents.reportVipReport(0)
        }
        // A `when` on a value picks the first equal branch, so a tie between counts resolves in
        // the order watched, downloaded, skipped ads. A null item also lands on the first branch,
        // because both sides are null.
        binding.tvVipReport.text =
            when(item?.maxValue){
                item?.watchVipMovieCount -> {
                    getString(R.string.number_exclusives_times, item?.maxValue ?: "0")
                }
                item?.downloadCount -> {
                    getString(R.string.number_downloaded_times, item?.maxValue ?: "0")
                }
                item?.skipAdCount -> {
                    getString(R.string.number_ad_skipped_times, item?.maxValue ?: "0")
                }
                else -> {
                    getString(R.string.number_exclusives_times, item?.maxValue ?: "0")
                }
            }

        binding.tvVipReport.requestFocus()
    }

    private fun bindRedeemCodeEntry(agentEnabled: Boolean) {
        val configManager = VipConfig
        binding.llPremiumRedeemCode.visibility =
            if (configManager.isRedeemCodeEnabled()) View.VISIBLE else View.GONE

        binding.llPremiumRedeemCode.clickWithDebounce {
            AnalyticsEvents.reportPremiumEvent(
                9,
                viewModel.getSource()
            )
            if (viewModel.isLogin) {
                // A movie id of -1 and a source of -1 are both passed as null.
                redeemCodeDialog =
                    RedeemCodeVipDialogFragment.newInstance(
                        viewModel.getSource(),
                        if (viewModel.getMovieId() == -1L) null else viewModel
                            .getMovieId().toString(),
                            if (viewModel.getSource() != -1)
                                viewModel.getSource()
                            else null,
                    )
                redeemCodeDialog?.show(
                    supportFragmentManager,
                    "RedeemCodeVipDialogFrag"
                )
            } else {
                // After login succeeds, the click is replayed so the redeem dialog opens without a
                // second tap.
                viewModel.toLogin(this) {
                    binding.llPremiumRedeemCode.performClick()
                }
            }
        }
    }

    private fun onPurchaseStateChanged(enabled: Boolean) {

        refreshPaymentViews()
        val enabled = !VipConfig.getVipPaymentChannelAbort()
        // The flag is read from VipConfig. When the adapter already holds that value, the list
        // is not rebound.
        if (vipPurchaseAdapter?.getEnabled() == enabled) return
        vipPurchaseAdapter?.setEnabled(enabled)
        vipPurchaseAdapter?.notifyDataSetChanged()
    }

    private fun onPayUrlReceived(bean: VipPurchaseProductRespBean) {
        if (!bean?.payUrl.isNullOrEmpty()) {
            if (brazilPayChannelDialog?.dialog != null
                && brazilPayChannelDialog?.dialog!!.isShowing
            ) {
                brazilPayChannelDialog?.dismiss()
            }
                        prepareWebView()
                        openUrl(bean!!.payUrl!!)
            // The entry flag is only updated while the device is online.
            if (NetworkUtils.isConnected(DqApplication.getInstance())) {
                viewModel.updateShowEntry(bean.showEntry ?: false)
            }
                        // Kept until onPayResult clears it back to -1. An order without an id is
                        // stored as -1.
                        lastActionTime = bean.orderId ?: -1
            if (paymentChannelDialog != null && paymentChannelDialog!!.dialog != null
                && paymentChannelDialog!!.dialog!!.isShowing
                        ) {
                            paymentChannelDialog?.dismiss()
                        }
                    }
    }

    private fun onBrazilPayStarted(enabled: Boolean) {
        // Only a dialog that is currently showing gets the loading state. Otherwise the call is
        // ignored.
        if (brazilPayChannelDialog?.dialog != null && brazilPayChannelDialog?.dialog!!.isShowing) {
            brazilPayChannelDialog?.setLoading(true)
        }
    }

    private fun onBrazilPayMessage(message: String) {
        if (brazilPayChannelDialog?.dialog != null
            && brazilPayChannelDialog?.dialog!!.isShowing
        ) {
            brazilPayChannelDialog?.showMessage(message)
        }
    }

    private fun onPayResult(success: Boolean) {
        // Cleared on both success and failure.
        lastActionTime = -1L
        if (success) {
            PayResultDialogFragment.newInstance().show(
                supportFragmentManager,
                R.drawable.ic_pay_success,
                getString(R.string.congratulations),
                getString(R.string.your_premium_has_activated)
            ) {
                // Only the success dialog closes the page. The failure dialog leaves the user here
                // to retry.
                finish()
            }

            AnalyticsEvents.reportPremiumEvent(
                11,
                viewModel.getSource()
            )
        } else {
            PayResultDialogFragment.newInstance().show(
                supportFragmentManager,
                R.drawable.ic_pay_failure,
                getString(R.string.sorry_payment_failed),
                getString(R.string.please_try_payment_again),
                null
            )

        }

    }

    private fun onRedDotVisibilityChanged(show: Boolean) {
        if (show) {
            binding.tvRed.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the dot's space, so the layout does not shift.
            binding.tvRed.visibility = View.INVISIBLE
        }
    }

    private fun onPriceChanged(price: Int?) {
        viewModel.refreshVipInfo {
            // Reapplies the stored selection once the refreshed plan data arrives.
            applySelectedIndex(viewModel.getSelectedIndex())
        }
    }

    private fun shareViaFacebook(closeLabel: String, fbshareCode: String) {
        // Sharing needs the Facebook app. Without it, a toast names the platform and nothing is
        // shared.
        if (!ShareUtil.isAppInstalled(this, ShareUtil.RSharePlatform.Facebook)) {
            toast(
                java.lang.String.format(this.getString(R.string.reward_center_install_tip), "Facebook")
            )
            return
        }
        doFacebookShare(closeLabel, fbshareCode)
    }
}
