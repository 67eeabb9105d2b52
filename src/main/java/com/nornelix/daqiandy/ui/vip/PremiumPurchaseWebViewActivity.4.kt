package com.nornelix.daqiandy.ui.vip

import app.analytics.AnalyticsEvents
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.FacebookCallback
import com.facebook.share.widget.ShareDialog
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.FirstRechargeAdapter
import com.nornelix.daqiandy.bean.CommonPopupDialogBean
import com.nornelix.daqiandy.bean.VipExtraBenefit
import com.nornelix.daqiandy.bean.VipSellInfo
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import com.nornelix.daqiandy.databinding.LayoutPaymentIsSuccessBinding
import com.nornelix.daqiandy.ui.filmdetail.frg.CommonOperationTopDialogFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.CommonOperationTopListener
import com.nornelix.daqiandy.ui.web.WebViewActivity
import com.nornelix.daqiandy.utils.ShareUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.nornelix.base.utils.LogUtils
import permissions.dispatcher.RuntimePermissions
import hub.StateFlowHub
import com.nornelix.daqiandy.config.AppConfig
import app.textspan.ColorUtils
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.member.VipHelper

@RuntimePermissions
class PremiumPurchaseWebViewActivity : BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>() {

    private var isLoginState = false

    private var pendingRunnable: Runnable? = null
    private var vipPurchaseAdapter: VipPurchaseAdapter? = null
    private var extraBenefitAdapter: VipPurchaseExtraBenefitAdapter? = null

    private var firstRechargeAdapter: FirstRechargeAdapter? = null
    private val popupList: MutableList<CommonPopupDialogBean> = ArrayList()
    private var commonOperationTopDialog: CommonOperationTopDialogFragment? = null
    private val bottomPopupList: MutableList<CommonPopupDialogBean> = ArrayList()
    fun showNextTopPopup() {
        // Popups are shown only while loginCheckFlag is true; null counts the same as false. The
        // queue is worked head first, and only one dialog is shown at a time.
        if (loginCheckFlag == true && bottomPopupList.isNotEmpty()) {
            val dialogBean = bottomPopupList[0]
            val popupStateCheck = StateFlowHub.getInstance().canShow(dialogBean)
            if (!popupStateCheck) {
                // The rejected head is dropped before recursing, so each call shrinks the list and
                // the recursion ends when the list is empty.
                bottomPopupList.remove(dialogBean)
                showNextTopPopup()
                return // 遍历检查弹窗是否可展示
            }
            // 只有当前无弹窗时，才展示（一次只展示1个）
            if (commonOperationTopDialog == null) {
                commonOperationTopDialog =
                    CommonOperationTopDialogFragment.newInstance(4, bottomPopupList[0], object : CommonOperationTopListener {
                        override fun onClick() {
                            bottomPopupList.remove(dialogBean)
                            // The held dialog must be reset before recursing, because the
                            // single-dialog check above only builds a new popup when it is null.
                            setOperationTopDialog(null)
                            showNextTopPopup()
                        }

                        override fun onShow() {
                        }

                        override fun onClose() {
                            // Closing is handled the same way as clicking: the popup leaves the
                            // queue and the next eligible one is tried.
                            bottomPopupList.remove(dialogBean)
                            setOperationTopDialog(null)
                            showNextTopPopup()
                        }
                    })
                commonOperationTopDialog?.showSafely(supportFragmentManager, "CommonOperationTopDialo")
            }
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun observeStateFlow() {
        // Collection starts only when isLoginState is false and runs for the lifetime of
        // lifecycleScope.
        if (!isLoginState) {
            try {
                lifecycleScope.launch {
                    StateFlowHub.getInstance().popupFlow().collect(
                        HubStateCollector(this@PremiumPurchaseWebViewActivity)
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    private var backBlocked: Boolean = false
    private var goldExchangeDialog: GoldExchangeVipDialogFragment? =
        null
    private var paymentChannelDialog:
            VipPaymentChannelDialogFragment? = null
    private var redeemCodeDialog: RedeemCodeVipDialogFragment? = null
    private var loginCheckFlag: Boolean? = null
    private var brazilPayChannelDialog:
            BrazilPayChannelShowDialog? = null

    private var waitPayChannelDialog: WaitPayChannelDialog? = null
    private var shareDialog: ShareDialog? = null
    private val facebookCallback: FacebookCallback<*>
    companion object {
        const val SOURCE_FILM_DETAIL =
            2
        const val PURCHASE_TYPE: String = "purchase_type"
        const val TYPE_IS_DOWN_MOVIE: String = "type_is_down_movie"
        const val PLAN_TYPE_MAX: Int = 3

        private fun PremiumPurchaseWebViewActivity.shareBySms(shareContent: String?) {
            var supportSms = false

            // 步骤1: 检查设备是否支持电话功能，不支持则无法短信分享
            val pm = this.packageManager
            // Without telephony support, SMS sharing is refused and a toast is shown instead.
            if (pm != null) {
                supportSms = pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
            }

            if (supportSms) {
                // 步骤2: 创建 Intent
                val smsUri = Uri.parse("smsto:")
                val shareIntent = Intent(Intent.ACTION_SENDTO, smsUri)
                // "sms_body" carries the text for the smsto: SENDTO intent.
                shareIntent.putExtra("sms_body", shareContent)
                // 步骤3:发起Intent 进行系统分享
                this.startActivity(shareIntent)
            } else {
                // 不支持短信分享
                ColorUtils.showToast(
                    this,
                    this.getString(R.string.share_no_sms)
                )
            }
        }

        private fun PremiumPurchaseWebViewActivity.shareToTelegram(shareContent: String?) {
            // 检查设备上是否安装了Telegram
            val isAppInstalled = ShareUtil.isAppInstalled(this, ShareUtil.RSharePlatform.Telegram)
            if (isAppInstalled) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                // The package restriction limits the chooser to Telegram only.
                shareIntent.setPackage("org.telegram.messenger")
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent)
                startActivity(Intent.createChooser(shareIntent, ""))
            } else {
                // Telegram未安装，提示安装
                val tip = this.getString(R.string.reward_center_install_tip)
                // The tip string is a format pattern that receives the app name as its argument.
                val content = String.format(tip, "Telegram")
                ColorUtils.showTip(this, content)
            }
        }

        private fun PremiumPurchaseWebViewActivity.shareBySystem(shareContent: String?) {
            ShareUtil.shareText(this, null, shareContent)
            // The share modal is closed right after the system share sheet is launched.
            closeShareModal()
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun isExtraBenefitAdapterListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when ((adapter.getItem(position) as VipExtraBenefit).itemType) {
            2 -> {
                AnalyticsEvents.logPopupEvent(2)
                viewModel.showEntryAndIsAgent.value?.let {
                    if (it.showEntry == true) {
                        if (it.isAgent == true) {
                            val url = VipConfig.agentCenterUrl()
                            // An empty URL means the agent config is not loaded yet. In that case
                            // this tap only requests the config and opens nothing.
                            if (url.isEmpty()) {
                                viewModel.loadAgentConfig()
                            } else {
                                WebViewActivity.start(this@PremiumPurchaseWebViewActivity, url)
                            }
                        } else {
                            val url = VipConfig.agentApplyUrl()
                            if (url.isEmpty()) {
                                viewModel.loadAgentConfig()
                            } else {
                                WebViewActivity.start(this@PremiumPurchaseWebViewActivity, url)
                            }
                        }
                    }
                }
            }
            1 -> {
                AnalyticsEvents.reportTicketEvent(
                    8,
                    viewModel.reportSource()
                )
                if (viewModel.isLogin()) {
                    AppConfig.communityUrl()?.let {
                        WebViewActivity.start(this@PremiumPurchaseWebViewActivity, it, pageType = 3)
                    }
                } else {
                    // When the user is not logged in, the community page is not opened here. The
                    // matching 1004 result in onLoginResult opens it after login.
                    LoginModelModel.Companion.getInstance().oneKeyLogin(
                        this@PremiumPurchaseWebViewActivity,
                        1004
                    )
                }
            }
            // The agent-order path is exclusive with the other choices. It clears the sell plan,
            // upgrade plan, special price and first-recharge selections, then prices the order
            // with PLAN_TYPE_MAX.
            0 -> {
                extraBenefitAdapter?.setEnabled(true)
                extraBenefitAdapter?.notifyDataSetChanged()
                viewModel.setAgentOrder(viewModel.vipPageInfo.value?.agentOrder)
                vipPurchaseAdapter?.setSelectedPosition(-1)
                vipPurchaseAdapter?.notifyDataSetChanged()
                viewModel.setSelectedSellInfo(null)
                viewModel.setSelectedUpgradePlan(null)
                viewModel.setSelectedSpecialPrice(null)
                binding.premiumPlanUpgradeLayout.isSelected = false
                binding.specialPriceActivityRoot.isSelected = false
                firstRechargeAdapter?.setSelectedPosition(-1)
                viewModel.setPlanPrice(bindPlanPrice(PLAN_TYPE_MAX))
                purchaseWithLogin(viewModel.purchaseParams())
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onVipSellItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The channel is checked before any state changes, so an unavailable channel leaves the
        // current selection untouched.
        if (!!VipConfig.getVipPaymentChannelAbort()) {
            VipPurchaseChannelErrorTipDialogFragment.newInstance()
                .show(supportFragmentManager, "VipPurchaseChannelError")
            return
        }
        val sellInfo = adapter.getItem(position) as VipSellInfo
        vipPurchaseAdapter?.setSelectedPosition(position)
        viewModel.setSelectedSellInfo(sellInfo)
        viewModel.setSelectedUpgradePlan(null)
        viewModel.setSelectedSpecialPrice(null)
        binding.premiumPlanUpgradeLayout.isSelected = false
        binding.specialPriceActivityRoot.isSelected = false
        firstRechargeAdapter?.setSelectedPosition(-1)
        adapter.notifyDataSetChanged()
        // Picking a sell plan disables the extra benefits and clears the agent order, which undoes
        // the type 0 branch.
        extraBenefitAdapter?.setEnabled(false)
        extraBenefitAdapter?.notifyDataSetChanged()
        viewModel.setAgentOrder(null)
        viewModel.setPlanPrice(bindPlanPrice())
        // The channel is checked again after the selection is applied. If it fails here, the new
        // selection stays but no purchase starts.
        if (!!VipConfig.getVipPaymentChannelAbort()) {
            VipPurchaseChannelErrorTipDialogFragment.newInstance()
                .show(supportFragmentManager, "VipPurchaseChannelError")
            return
        }
        purchaseWithLogin(viewModel.purchaseParams())
    }

    private fun onLoginResult(requestCode: Int?) {
        // Nothing is refreshed when isLoginState is already true.
        if (!isLoginState) {
            refreshPurchaseView(true)
            // Request code 1004 is the one passed to oneKeyLogin from the community item. After
            // that login the community page opens only if the user is still not VIP.
            if (requestCode != null && requestCode == 1004 && !VipHelper.getInstance().isVip()) {
                AppConfig.communityUrl()?.let {
                    WebViewActivity.start(this, it, pageType = 3)
                }
            }
        }
    }

    /**
     * 会员等级低于8时显示会员气泡
     */
    fun updateVipBubble() {
        val vipLevel = VipHelper.getInstance().getVipLevel()
        // A null level is treated as 9, so the bubble is hidden. For example, level 7 shows it and
        // level 8 hides it.
        if ((vipLevel ?: 9) < 8) {
            binding.layoutVipBubble.resetBubble()
            binding.layoutVipBubble.visibility = View.VISIBLE
            binding.layoutVipBubble.playAnimation()
        } else {
            binding.layoutVipBubble.visibility = View.GONE
        }
    }

    fun isBackBlocked() = backBlocked


    /**
     * 显示支付成功视图
     */
    fun showPaymentSuccessView() {
        redeemCodeDialog?.let {
            // Only dialogs that are currently showing are dismissed. A null or hidden dialog is
            // left alone.
            if (it.dialog?.isShowing == true) {
                redeemCodeDialog?.dismiss()
            }
        }
        goldExchangeDialog?.let {
            if (it.dialog?.isShowing == true) {
                goldExchangeDialog?.dismiss()
            }
        }
        paymentChannelDialog?.let {
            if (it.dialog?.isShowing == true) {
                paymentChannelDialog?.dismiss()
            }
        }
        val layoutBinding =
            LayoutPaymentIsSuccessBinding.inflate(LayoutInflater.from(this), binding.ctlVip, false)
        // The fixed id lets the success layout be found later in ctlVip.
        layoutBinding.root.id = R.id.payment_is_success_layout
        layoutBinding.viewClose.setOnClickListener {
            removeSuccessView(this, layoutBinding, it)
        }
        layoutBinding.noButton.setOnClickListener {
            openWebUrl(this, it)
        }
        layoutBinding.yesButton.setOnClickListener {
            onPaymentSuccessClick(this, it)
        }
        binding.ctlVip.addView(layoutBinding.root)
        AnalyticsEvents.logPopupEvent(5)
    }

    fun refreshAfterLogin(isFormSharedPreferences: Boolean = false) {
        LogUtils.logInfo("vip_pucharse===login state===111==${VipHelper.getInstance().isNoVip}==viewModel.inputPageType===${viewModel.inputPageType}")
        lifecycleScope.launch(Dispatchers.Main) {
            // Trial status is read after a one-second wait on the main thread. The job belongs to
            // lifecycleScope, so it is cancelled if the activity is destroyed first.
            delay(1000L)
            LogUtils.logInfo("vip_pucharse===login state==${VipHelper.getInstance().isNoVip}==viewModel.inputPageType===${viewModel.inputPageType}")
            if (VipHelper.getInstance().isNoVip) {
                //已认证
                binding.llLogin.visibility = View.GONE
                LogUtils.logVerbose("isRefreshPage===loginState===${isDownloadMovie()}")
                if (isDownloadMovie()) {
                    viewModel.refreshPageData()
                }
                // Only a refresh triggered from stored preferences notifies the web page through
                // requestLoginSuccess() and marks the page loaded.
                if (isFormSharedPreferences) {
                    binding.vipWeb.evaluateJavascript("requestLoginSuccess()") {
                        LogUtils.logInfo("vip requestLoginSuccess ")
                    }
                    setPageLoaded(true)
                }
            } else {
                when (viewModel.inputPageType) {
                    0 -> {
                        onPayTypeIndexChanged(0)
                    }

                    2 -> {
                        onPayTypeIndexChanged(2)
                    }

                    // For input types 3 and 4 the caller receives RESULT_OK with purchase_type
                    // "purchase_type_success".
                    3, 4 -> {
                        binding.llLogin.visibility = View.GONE
                        viewModel.refreshPageData()
                        val intent = Intent()
                        intent.putExtra(PURCHASE_TYPE, "purchase_type_success")
                        setResult(Activity.RESULT_OK, intent)
                    }

                    else -> {
                        if (isFormSharedPreferences) {
                            binding.vipWeb.evaluateJavascript("requestLoginSuccess()") {
                                LogUtils.logInfo("vip requestLoginSuccess ")
                            }
                            setPageLoaded(true)
                        }
                    }
                }
            }
        }
    }
}
