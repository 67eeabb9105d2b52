package com.nornelix.daqiandy.ui.vip

import com.nornelix.base.ext.toast
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback
import androidx.lifecycle.lifecycleScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.share.widget.ShareDialog
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.FirstRechargeAdapter
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.CommonPopupDialogBean
import com.nornelix.daqiandy.bean.ConfigItem
import com.nornelix.daqiandy.bean.ShowEntryAndIsAgentBean
import com.nornelix.daqiandy.bean.UpgradeRemindBean
import com.nornelix.daqiandy.bean.VipPageInfoDetail
import com.nornelix.daqiandy.bean.VipPaymentChannelBean
import com.nornelix.daqiandy.bean.VipPurchaseProductRespBean
import com.nornelix.daqiandy.bean.VipRedeemCodeGroupConfigurationBean
import com.nornelix.daqiandy.bean.VipReportBean
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import com.nornelix.daqiandy.ui.filmdetail.frg.CommonOperationTopDialogFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.PictureFileUtils
import app.analytics.AnalyticsEvents
import app.util.MediaPicker
import com.nornelix.daqiandy.member.VipConfig
import permissions.dispatcher.RuntimePermissions
import com.nornelix.base.utils.LogUtils
import hub.StateFlowHub
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@RuntimePermissions
class PremiumPurchaseWebViewActivity : BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>() {

    companion object {
        const val EXTRA_TYPE_JUMP = "type_jump"
        const val EXTRA_TYPE_INPUT = "type_input"
        const val EXTRA_TYPE_IS_DOWN_MOVIE = "type_is_down_movie"
        const val CHANGE_OF_MIND_DIALOG_URL = "change_of_mind_dialog_url"
        const val EXTRA_OPERATION_SELECT_MONTH = "operation_select_month"
        const val DEFAULT_TYPE_CODE = 1
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var pendingRunnable: Runnable? = null

    private var extraBenefitAdapter: VipPurchaseExtraBenefitAdapter? = null

    private var backBlocked = false

    private var firstRechargeAdapter: FirstRechargeAdapter? = null
    private var callbackManager: CallbackManager? = null
    private var commonOperationTopDialog: CommonOperationTopDialogFragment? = null
    private var paymentChannelDialog: VipPaymentChannelDialogFragment? = null
    lateinit var shareCallback: FacebookCallback<*>
    private var shareDialog: ShareDialog? = null
    private var brazilPayChannelDialog: BrazilPayChannelShowDialog? = null
    private var goldExchangeDialog: GoldExchangeVipDialogFragment? = null
    private var redeemCodeDialog: RedeemCodeVipDialogFragment? = null
    private var dearUserTipDialog: VipPurchaseDearUserTipDialogFragment? = null
    private var waitPayChannelDialog: WaitPayChannelDialog? = null
    private var loginCheckFlag: Boolean? = null
    private var isLoginState = false
    private var currentUrl: String? = null
    private var loadJob: Job? = null
    private var billingJob: Job? = null // 管理 collector 的生命周期
    private val bottomPopupList: List<CommonPopupDialogBean> = mutableListOf()

    private fun observeViewModel() {
        viewModel.waitPayChannelDialogLiveData.observe(this) { shouldShow: Boolean ->
            if (shouldShow) {
                // No dialog is shown while the activity is finishing, because fragment
                // transactions at that point can fail or leak.
                if (isFinishing) {
                    return@observe
                }
                // A dialog that is already showing is left alone, and one instance is created
                // lazily and reused. This stops repeated true values from stacking dialogs or
                // adding the same fragment twice.
                if (waitPayChannelDialog?.showsDialog == true) {
                    return@observe
                }
                if (waitPayChannelDialog == null) {
                    waitPayChannelDialog = WaitPayChannelDialog.newInstance()
                }
                waitPayChannelDialog?.show(supportFragmentManager, "WaitPayChannelDialog")
            } else if (waitPayChannelDialog?.showsDialog == true) {
                waitPayChannelDialog?.dismiss()
            }
        }
        // Both collectors subscribe with key 4. Their jobs are kept so they can be cancelled
        // early. lifecycleScope also cancels them when the activity is destroyed.
        loadJob = lifecycleScope.launch {
            StateFlowHub.getInstance().orderStateFlow(4)
                .collect(OrderStateCollector(this@PremiumPurchaseWebViewActivity))
        }
        billingJob = lifecycleScope.launch {
            StateFlowHub.getInstance().payStateFlow(4)
                .collect(PaymentStateCollector(this@PremiumPurchaseWebViewActivity))
        }

        // The entry is shown only when showEntry is exactly true. A null bean, or a showEntry that
        // is false or null, hides it.
        viewModel.shouldShowExtraBenefit.observe(this) { bean: ShowEntryAndIsAgentBean? ->
            if (bean == null) {
                viewModel.updateExtraBenefitEntry(extraBenefitAdapter, false)
            } else {
                if (bean.showEntry == true) {
                    viewModel.updateExtraBenefitEntry(extraBenefitAdapter, true)
                } else {
                    viewModel.updateExtraBenefitEntry(extraBenefitAdapter, false)
                }
            }
        }

        // 观察 ViewModel 根据平台返回的文件路径
        viewModel.sharePlatformFileUrlLiveData.observe(this) { FilePaths ->
            if (FilePaths!!.isNotEmpty()) {
                val observableEmitter = mutableListOf<Uri>()
                for (path in FilePaths) {
                    // Content paths are first turned into a filesystem path, because Uri.fromFile
                    // needs a real file path, not a content Uri string.
                    val uri = if (PictureMimeType.isContent(path)) {
                        Uri.fromFile(
                            File(
                                PictureFileUtils.getPath(
                                    DqApplication.applicationContext(),
                                    Uri.parse(path)
                                )
                            )
                        )
                    } else {
                        Uri.fromFile(File(path))
                    }
                    observableEmitter.add(uri)
                }
                // The file callback is answered once and then cleared, so a later result cannot
                // reach a callback that was already used. An empty path list sends nothing and
                // keeps the callback pending.
                viewModel.filePathCallback
                    ?.onReceiveValue(observableEmitter.toTypedArray<Uri>())
                viewModel.filePathCallback = null
            }
        }

        // 注册文件选择器
        MediaPicker.registerMultiPickerWithCallback(this, this, 4, { result: MediaPicker.PickResult ->
            when (result) {
                is MediaPicker.PickResult.Success -> {
                    val list = mutableListOf<Uri>()
                    for (file in result.filesCopy) {
                        list.add(Uri.fromFile(file))
                    }
                    viewModel.filePathCallback?.onReceiveValue(list.toTypedArray<Uri>())
                    viewModel.filePathCallback = null
                }

                MediaPicker.PickResult.Empty -> {
                    toast(getString(R.string.player_cancel))
                    // When nothing is picked or picking fails, null is delivered so the page sees
                    // a cancelled choice instead of waiting forever. The callback is then cleared
                    // the same way as on success.
                    viewModel.filePathCallback?.onReceiveValue(null)
                    viewModel.filePathCallback = null
                }

                is MediaPicker.PickResult.Failure -> {
                    LogUtils.logCrash(result.error)
                    toast(getString(R.string.share_faile))
                    viewModel.filePathCallback?.onReceiveValue(null)
                    viewModel.filePathCallback = null
                }
            }
        })

        viewModel.PayTypeLiveEvent.observe(this) { selectCode: Boolean? ->
            updatePayType(viewModel.selectedPayType)
        }

        // Which observers get registered is decided once, from isLoginState at the time this runs.
        // Changing isLoginState later does not swap the registered set.
        if (isLoginState) {
            viewModel.loginSuccessLiveData.observe(this) { loginSuccessFlag: Boolean? ->
                toggleErrorView(true)
                val item = VipConfig.getVipPurchaseUrl()
                LogUtils.logInfo("vip url====" + item?.value)
                currentUrl = item?.value ?: ""
                binding.vipWeb.loadUrl(currentUrl!!)
            }
            viewModel.contactUsLiveData.observe(this) { b: Boolean? ->
                val loading = VipConfig.findConfigItem()
                loading?.let { openContactUs(it) }
            }
            // 监听余额重置 并且通知js
            viewModel.balanceCoinLiveData.observe(this)
            { balanceCoin: Long? ->
                LogUtils.logInfo("vip requestOrderState ==mBalanceCoinLiveData==$balanceCoin")

                // The balance is inserted as text into the script. For example, 250 becomes
                // "setUserCoinNum(250)", and a null balance becomes "setUserCoinNum(null)".
                binding.vipWeb.evaluateJavascript(
                    "setUserCoinNum($balanceCoin)",
                    ValueCallback<String?> { value: String? ->
                        logRequestOrderState2(
                            value
                        )
                    })
            }
        } else {
            viewModel.vipPageInfoLiveData.observe(this) { infoDetail: VipPageInfoDetail ->
                onVipPageInfoLoaded(this, infoDetail)
            }
            viewModel.redeemCodeEntryLiveData.observe(this) { b: Boolean -> bindRedeemCodeEntry(this, b) }

            viewModel.purchaseStateLiveData.observe(this) { o: Boolean ->
                onPurchaseStateChanged(
                    this,
                    o
                )
            }
            viewModel.purchaseProductLiveData.observe(this) { bean: VipPurchaseProductRespBean ->
                onPayUrlReceived(this, bean)
            }

            viewModel.brazilPayStartedLiveData.observe(this) { b: Boolean ->
                onBrazilPayStarted(
                    this,
                    b
                )
            }
            viewModel.brazilPayMessageLiveData.observe(this) { s: String ->
                onBrazilPayMessage(
                    this,
                    s
                )
            }
            viewModel.payResultLiveData.observe(this) { b: Boolean ->
                onPayResult(
                    this,
                    b
                )
            }

            viewModel.redDotVisibleLiveData.observe(this) { show: Boolean ->
                onRedDotVisibilityChanged(
                    this,
                    show
                )
            }
            viewModel.upgradeRemindLiveData.observe(this) { bean: UpgradeRemindBean ->
                onUpgradeRemindLoaded(
                    this,
                    bean
                )
            }
            viewModel.vipReportLiveData.observe(this) { body: VipReportBean ->
                onVipReportLoaded(
                    this,
                    body
                )
            }
            viewModel.openVipReportLiveData.observe(this) { item: ConfigItem ->
                onOpenVipReport(
                    this,
                    item
                )
            }
        }
        // The posted Int may be null, and it is passed to onPriceChanged unchanged.
        LiveEventBus.get<Int>("sport_live_comment").observe(this) { p: Int? ->
            onPriceChanged(
                this,
                p
            )
        }
    }

    /**
     * The runnable is kept so the pending 3000 ms callback can later be removed from mainHandler.
     */
    private fun scheduleDelayedRefresh() {
        pendingRunnable = Runnable { runDelayedRefresh() }
        mainHandler.postDelayed(pendingRunnable!!, 3000)
    }

    private fun runDelayedRefresh() {
        AnalyticsEvents.reportPaymentLeft()
    }

    // Brazilian channels are chosen in an extra dialog before paying
    private fun onPaymentChannelChosen(vipPaymentChannelBean: VipPaymentChannelBean, showBrazilPayChannels: Boolean) {
        if (!viewModel.isLogin()) {
            viewModel.login(this, PurchaseLoginCallback(this))
        }
        if (showBrazilPayChannels) {
            // Any Brazil channel dialog still on screen is dismissed and replaced with a new
            // instance. The new listener is bound to the current vipPaymentChannelBean, never to
            // one from an earlier choice.
            val dialog = brazilPayChannelDialog?.dialog
            if (dialog != null && dialog.isShowing) {
                brazilPayChannelDialog?.dismiss()
            }
            if (brazilPayChannelDialog != null) {
                brazilPayChannelDialog = null
            }
            brazilPayChannelDialog = BrazilPayChannelShowDialog.newInstance()
            brazilPayChannelDialog?.setOnChannelSelectedListener(BrazilPayChannelListener(vipPaymentChannelBean, this))
            brazilPayChannelDialog?.show(supportFragmentManager, "BrazilPayChannelShowDia")
        } else {
            selectPaymentChannel(vipPaymentChannelBean)
        }
    }

    // type: 1 WhatsApp, 2 Telegram, 3 license number config
    private fun onRedeemCodeGroupSelected(
        type: Int,
        vipRedeemCodeGroupConfigurationBean: VipRedeemCodeGroupConfigurationBean
    ) {
        // Types other than 1, 2 and 3 are ignored.
        when (type) {
            1 -> {
                // A missing WhatsApp or Telegram URL opens nothing, but the payment channel dialog
                // is still dismissed.
                vipRedeemCodeGroupConfigurationBean.whatsAppUrl?.let { openExternalUrl(it) }
                paymentChannelDialog?.dismiss()
            }

            2 -> {
                vipRedeemCodeGroupConfigurationBean.telegramUrl?.let { openExternalUrl(it) }
                paymentChannelDialog?.dismiss()
            }

            // Unlike types 1 and 2, this branch leaves paymentChannelDialog open.
            3 -> {
                LogUtils.logDebug("PremiumPurchaseWebViewA", "vipRedeemCodeGroupConfigurationBean.licenseNumber")
                val item = VipConfig.findConfigItem(vipRedeemCodeGroupConfigurationBean.licenseNumber ?: "")
                item?.let { openContactUs(it) }
            }
        }
    }
}
