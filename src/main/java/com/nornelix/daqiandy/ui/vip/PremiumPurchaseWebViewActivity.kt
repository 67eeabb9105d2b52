/*
 * Runs the premium purchase screen in one of two modes, chosen in initData from the VIP page type:
 * a WebView page driven through a JavaScript bridge, or a native layout with plan, special-price,
 * upgrade and extra-benefit lists. In native mode a tapped offer stores its selection in the view
 * model, clears other selections, redraws the price through bindPlanPrice and, after login, opens
 * the payment channel dialog. The chosen channel then leads to an H5 page or an order call.
 * LiveData observers and StateFlowHub collectors feed results back. finishOnBack and
 * lastActionTime decide in onResume whether to check an order state after an external payment.
 */
package com.nornelix.daqiandy.ui.vip

import app.analytics.AnalyticsEvents
import permissions.dispatcher.RuntimePermissions
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.widget.ShareDialog
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.bean.User
import com.nornelix.base.ext.onClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.FirstRechargeAdapter
import com.nornelix.daqiandy.adapter.VipPermissionTopAdapter
import com.nornelix.daqiandy.bean.CommonPopupDialogBean
import com.nornelix.daqiandy.bean.VipPermission
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import com.nornelix.daqiandy.databinding.LayoutPaymentIsSuccessBinding
import com.nornelix.daqiandy.ui.filmdetail.frg.CommonOperationDialogFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.CommonOperationTopDialogFragment
import com.nornelix.daqiandy.ui.question.HelpCenterNewActivity
import com.nornelix.daqiandy.ui.web.WebViewActivity
import kotlinx.coroutines.Job
import com.nornelix.base.utils.LogUtils
import app.storage.UserStorage
import app.textspan.ColorUtils
import app.util.ClipboardUtils
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.base.ext.toast
import android.net.Uri
import android.webkit.ValueCallback
import androidx.lifecycle.lifecycleScope
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.ConfigItem
import com.nornelix.daqiandy.bean.ShowEntryAndIsAgentBean
import com.nornelix.daqiandy.bean.UpgradeRemindBean
import com.nornelix.daqiandy.bean.VipPageInfoDetail
import com.nornelix.daqiandy.bean.VipPaymentChannelBean
import com.nornelix.daqiandy.bean.VipPurchaseProductRespBean
import com.nornelix.daqiandy.bean.VipRedeemCodeGroupConfigurationBean
import com.nornelix.daqiandy.bean.VipReportBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.PictureFileUtils
import app.util.MediaPicker
import hub.StateFlowHub
import java.io.File
import kotlinx.coroutines.launch
import android.view.View
import com.nornelix.base.ext.clickWithDebounce
import com.nornelix.daqiandy.utils.ShareUtil
import com.nornelix.daqiandy.widgets.PayResultDialogFragment
import utils.NetworkUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import com.chad.library.adapter.base.BaseQuickAdapter
import com.nornelix.daqiandy.bean.VipExtraBenefit
import com.nornelix.daqiandy.bean.VipSellInfo
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.ui.filmdetail.frg.CommonOperationTopListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import com.nornelix.daqiandy.config.AppConfig
import android.Manifest
import android.content.DialogInterface
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.config.AndroidHttpConfig
import app.textspan.ImageLoader
import com.nornelix.base.ext.addDivider
import util.ActionDispatcher
import app.util.CurrencyFormatter
import com.aliyun.svideo.common.utils.DensityUtils
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.event.VipPurchaseEvent
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.OnShowRationale
import com.nornelix.base.utils.AppInfoUtils
import ads.AdsConfigManager
import analytics.EventTracker
import com.nornelix.daqiandy.utils.applyTextColors
import com.nornelix.daqiandy.ext.itemClick
import android.view.KeyEvent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.google.gson.Gson
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.app.ApplicationLifecycleController
import com.nornelix.daqiandy.bean.ActivitiesBean
import com.nornelix.daqiandy.bean.DiscountInfosBean
import com.nornelix.daqiandy.bean.MultipleFirstRechargeItem
import com.luck.picture.lib.decoration.HorizontalItemDecoration
import java.util.ArrayList
import com.nornelix.base.ext.setItemDecoration
import com.chad.library.adapter.base.listener.OnItemClickListener
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import com.nornelix.daqiandy.ui.filmdetail.frg.CommonOperationListener
import com.nornelix.daqiandy.utils.PurchaseItemDecoration
import app.textspan.setTargetTextColor
import com.nornelix.daqiandy.widgets.player.Utils
import com.nornelix.base.ext.getCompatColor
import android.webkit.JavascriptInterface
import com.nornelix.daqiandy.ui.rewardcenter.RewardJsBridgeBase
import com.nornelix.daqiandy.ui.share.ShareUtils
import com.nornelix.daqiandy.widgets.CommonTitleContentDialogFragment
import app.util.NotificationPermissionHelper
import kotlinx.coroutines.CoroutineScope

/**
 * 高级购买模块
 */
@RuntimePermissions
class PremiumPurchaseWebViewActivity : BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>(){

    companion object {
        const val TAG = "PremiumPurchaseWebViewA"
        const val STATE_0:Int = 0
        const val DEFAULT_TYPE_CODE: Int = 1
        const val SOURCE_FILM_DETAIL: Int = 2
        /**
         * Passed to bindPlanPrice, where 3 selects the agent-order (premium code) price branch
         * used by the type-0 extra benefit.
         */
        const val PLAN_TYPE_MAX = 3
        /**
         * The value resetPurchaseState hands to StateFlowHub.updateState.
         */
        const val STATE_4 = 4

        /**
         * Intent extra keys. open(), initData and the bridge's inputActivityType and inputFilmName
         * use the same literal strings rather than these constants, so a renamed key must be
         * changed at every one of those places.
         */
        const val EXTRA_TYPE_JUMP = "type_jump"
        const val EXTRA_TYPE_INPUT = "type_input"
        const val EXTRA_TYPE_FILM_NAME = "type_film_name"


        //充值成功状态
        const val PURCHASE_TYPE_SUCCESS: String = "purchase_type_success"

        //充值失败状态
        const val PURCHASE_TYPE_FAILED: String = "purchase_type_failed"

        //类型
        const val PURCHASE_TYPE: String = "purchase_type"

        //质量选择位置
        const val TYPE_QUALITY_POSITION: String = "type_quality_position"

        //是否当前电影可下载
        const val TYPE_IS_DOWN_MOVIE: String = "type_is_down_movie"

        //movieId
        const val TYPE_MOVIE_ID: String = "type_movie_id"

        //更改心意弹窗链接
        const val CHANGE_OF_MIND_DIALOG_URL: String = "change_of_mind_dialog_url"

        //操作弹窗id
        const val OPERATION_ID: String = "operation_id"

        //操作弹窗 选中月份
        const val EXTRA_OPERATION_SELECT_MONTH: String = "operation_select_month"

        /**
         * Holds the same string as TYPE_IS_DOWN_MOVIE, so both constants address the same extra
         * that finishPurchaseSuccess writes.
         */
        const val EXTRA_TYPE_IS_DOWN_MOVIE = "type_is_down_movie"
        const val REQUEST_CODE = 3

        /**
         * A private extension declared in the companion, so it runs with the activity as receiver;
         * the bridge's shareMSM reaches it through postShare and performShare on the UI thread.
         */
        private fun PremiumPurchaseWebViewActivity.shareBySms(shareContent: String?) {
            var supportSms = false

            // 步骤1: 检查设备是否支持电话功能，不支持则无法短信分享
            val pm = this.packageManager
            // Without a package manager supportSms stays false and the no-SMS toast is shown
            // instead of starting an intent.
            if (pm != null) {
                supportSms = pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
            }

            if (supportSms) {
                // 步骤2: 创建 Intent
                val smsUri = Uri.parse("smsto:")
                // ACTION_SENDTO with a bare smsto: URI carries no number, so the SMS app asks for
                // the recipient, while the prepared text travels in the sms_body extra.
                val shareIntent = Intent(Intent.ACTION_SENDTO, smsUri)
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
                // setPackage limits the ACTION_SEND intent to the Telegram package, so the chooser
                // shown next offers only that app; its title is an empty string.
                shareIntent.setPackage("org.telegram.messenger")
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent)
                startActivity(Intent.createChooser(shareIntent, ""))
            } else {
                // Telegram未安装，提示安装
                val tip = this.getString(R.string.reward_center_install_tip)
                // The install tip is filled through String.format with the app name, and the
                // result is shown with ColorUtils.showTip rather than a toast.
                val content = String.format(tip, "Telegram")
                ColorUtils.showTip(this, content)
            }
        }

        /**
         * Hands the text to ShareUtil with no title, then runs closeShareModal so the page's share
         * modal closes at once.
         */
        private fun PremiumPurchaseWebViewActivity.shareBySystem(shareContent: String?) {
            ShareUtil.shareText(this, null, shareContent)
            closeShareModal()
        }


        /**
         * Builds the launch intent and starts it either directly or through the given launcher.
         * Only a launcher lets the caller read the RESULT_OK intent that finishPurchaseSuccess,
         * finishPurchase or refreshAfterLogin set before this activity finishes; a plain
         * startActivity drops that result.
         */
        fun open(
            context: Context,
            feature: Int = 1,
            launcher: ActivityResultLauncher<Intent>? = null,
            requestType: Int,
            filmName: String? = null,
            position: Int? = -1,
            isDownloadMovie: Boolean? = true,
            movieId: Long? = null,
            operationUrl: String? = null,
            operationId: String? = null,
            operationSelectMonth: Int? = null,
        ) {
            val intent = Intent(context, PremiumPurchaseWebViewActivity::class.java).apply {
                // feature becomes type_jump, which initData stores as viewModel.inputPageType;
                // requestType becomes type_input, stored as inputJumpType and returned to the
                // caller on success.
                putExtra("type_jump", feature)
                putExtra("type_input", requestType)
                putExtra("type_quality_position", position)
                putExtra("type_is_down_movie", isDownloadMovie)
                // The film name is put only when it is non-empty, so initData reads null both for
                // a missing and for an empty name.
                if (filmName != null && filmName.isNotEmpty()) {
                    putExtra("type_film_name", filmName)
                }
                putExtra("type_movie_id", movieId)
                putExtra("change_of_mind_dialog_url", operationUrl)
                putExtra("operation_id", operationId)
                putExtra("operation_select_month", operationSelectMonth)
            }
            // With no launcher the activity is started plainly, and any result it sets never
            // reaches the caller.
            if (launcher == null) {
                context.startActivity(intent)
            } else {
                launcher.launch(intent)
            }
        }
    }

    /**
     * Created on the first shareToFacebook call and reused afterwards; onActivityResult forwards
     * every result to it so the Facebook share dialog can report back to shareCallback.
     */
    private var callbackManager: CallbackManager? = null
    private var isSharing: Boolean = false

    /**
     * Dismissed in showPaymentSuccessView and onDestroy, each time only if its dialog is showing.
     */
    private var goldExchangeDialog: GoldExchangeVipDialogFragment? = null

    /**
     * 兑换码
     */
    private var redeemCodeDialog: RedeemCodeVipDialogFragment? = null
    /**
     * The channel dialog most recently created by showPaymentChannelDialog. It is dismissed once a
     * choice opens an H5 page, a pay URL arrives, a WhatsApp or Telegram group link opens, or the
     * success layout appears.
     */
    private var paymentChannelDialog: VipPaymentChannelDialogFragment? = null
    /**
     * Kept so showDearUserTip can return early instead of stacking a second tip while one is
     * showing.
     */
    private var dearUserTipDialog: VipPurchaseDearUserTipDialogFragment? = null

    /**
     * 首充
     */
    private var firstRechargeAdapter: FirstRechargeAdapter? = null

    /**
     * Read in onResume. True makes the next resume check an order: web mode asks the page through
     * requestOrderState(), native mode queries lastActionTime. False makes the resume only show
     * queued popups and then sets it back to true. Opening order history or the VIP web URL sets
     * it false first, so returning from those pages does not trigger the check.
     */
    private var finishOnBack: Boolean = false
    private var vipState: Boolean? = null
    private var isErrorPage: Boolean = false
    private var delayJob: Job? = null

    /**
     * 延迟任务
     */
    private var delayRunnable: Runnable? = null

    /**
     * 支付列表适配器
     */
    private var vipPurchaseAdapter: VipPurchaseAdapter? = null

    /**
     * 额外福利列表适配器
     */
    private var extraBenefitAdapter: VipPurchaseExtraBenefitAdapter? = null
    /**
     * Second-step dialog for Brazilian channels. onBrazilPayStarted and onBrazilPayMessage act on
     * it only while its dialog is showing, and onPayUrlReceived dismisses it.
     */
    private var brazilPayChannelDialog: BrazilPayChannelShowDialog? = null
    /**
     * The last URL loaded into vipWeb, set by openUrl and by the base URL observer. WebClient
     * compares the path of a failed request with it before showing the error view.
     */
    private var currentUrl: String? = null

    /**
     * 通用运营弹窗dialog
     */
    private var commonOperationDialog: CommonOperationDialogFragment? = null
    private var commonOperationJob: Job? = null

    /**
     * 通用运营弹窗dialog
     */
    private var commonOperationTopDialog: CommonOperationTopDialogFragment? = null
    private var commonOperationTopJob: Job? = null

    /**
     * Created on first need and then reused; the observer shows it only when its showsDialog flag
     * is not already true.
     */
    private var waitPayChannelDialog: WaitPayChannelDialog? = null
    /**
     * Replaced by a new ShareDialog on every shareToFacebook call.
     */
    private var shareDialog: ShareDialog? = null

    override val viewModel: VipWebViewViewModel by viewModels()

    private var recordTime: Long = -1L
    private var isFirstLoad: Boolean = true

    /**
     * Main-looper handler that runs the 3000 ms delayed task; onDestroy removes pendingRunnable
     * from it.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val commonPopupList: MutableList<CommonPopupDialogBean> = ArrayList()
    private val commonTopPopupList: MutableList<CommonPopupDialogBean> = ArrayList()

    /**
     * 分享回调
     */
    private val shareCallback: FacebookCallback<Sharer.Result> = object : FacebookCallback<Sharer.Result> {

        override fun onCancel() {
            LogUtils.log("onCancel")
            ColorUtils.showToast(this@PremiumPurchaseWebViewActivity, getString(R.string.share_cancel))
        }

        override fun onError(error: FacebookException) {
            LogUtils.log("onError===" + error.message)
            ColorUtils.showToast(this@PremiumPurchaseWebViewActivity, getString(R.string.share_faile))
        }

        // Only a successful share goes on to onShareSuccess, which closes the page's share modal;
        // cancel and error only log and toast.
        override fun onSuccess(result: Sharer.Result) {
            LogUtils.log("onSuccess")
            ColorUtils.showToast(this@PremiumPurchaseWebViewActivity, getString(R.string.share_success))
            onShareSuccess()
        }
    }

    private fun onRefreshVipInfo() {
        viewModel.getMemberInfo()
    }

    /**
     * Wires clicks for the mode initData chose. Web mode handles only the error and login-error
     * buttons; native mode handles the header, order history, copy, report, pay and help buttons.
     * isLoginState must already be set, because it picks the branch once and nothing rebinds
     * later.
     */
    private fun bindClickListeners() {
        if (isLoginState) {
            // 取消与重试按钮
            binding.tvCancel.onClick {
                finish()
            }
            binding.tvRetry.onClick {
                viewModel.getVipConfigList(2)
            }
            binding.tvLoginCancel.onClick {
                finish()
            }
            binding.tvLoginRetry.onClick {
                // The config list is requested again only after the login callback delivers a
                // user; a cancelled auth does nothing and the login error view stays on screen.
                viewModel.login(this, object : LoginCallback {
                    override fun callback(user: User) {
                        viewModel.getVipConfigList(2)
                    }

                    override fun onAuthCancel(message: String?) {}
                })
            }
        } else {
            binding.apply {
                llBack.onClick {
                    // needShowExitDialog picks between the retention dialog and leaving. The
                    // hardware back path in onBackPressed asks shouldShowChangeOfMindDialog
                    // instead.
                    if (viewModel.needShowExitDialog()) {
                        showChangeOfMindDialog()
                    } else {
                        finish()
                    }
                }
                tvOrderHistory.onClick {
                    // 订单历史记录
                    finishOnBack = false
                    if (!viewModel.isLogin()) {
                        viewModel.login(this@PremiumPurchaseWebViewActivity, object : LoginCallback {
                            override fun callback(user: User) {
                                // If no order-history URL is configured, nothing opens even after
                                // a successful login.
                                VipConfig.getVipOrderHistory()?.value?.let {
                                    WebViewActivity.start(this@PremiumPurchaseWebViewActivity, it)
                                }
                            }

                            override fun onAuthCancel(message: String?) {}
                        })
                    } else {
                        VipConfig.getVipOrderHistory()?.value?.let {
                            WebViewActivity.start(this@PremiumPurchaseWebViewActivity, it)
                        }
                    }

                    // Reported on every tap right after login starts, without waiting for the
                    // login result.
                    AnalyticsEvents.vipNativeEvent(21, 0)
                }
                imgCopy.onClick {
                    // Copies one line with the shown user name and the stored uid; when no user is
                    // stored the uid prints as null.
                    ClipboardUtils.copyText("UserName:${tvUserName.text} UserId:${UserStorage.getUser()?.uid}")
                    ColorUtils.showToast(this@PremiumPurchaseWebViewActivity, getString(R.string.share_copy))
                }
                // Tapping the avatar, or the name below, starts login only while logged out, and
                // both login callbacks are empty.
                imgHeadLogout.onClick {
                    if (!viewModel.isLogin()) {
                        viewModel.login(this@PremiumPurchaseWebViewActivity, object : LoginCallback {
                            override fun callback(user: User) {}

                            override fun onAuthCancel(message: String?) {}
                        })
                    }
                }
                tvUserName.onClick {
                    if (!viewModel.isLogin()) {
                        viewModel.login(this@PremiumPurchaseWebViewActivity, object : LoginCallback {
                            override fun callback(user: User) {}

                            override fun onAuthCancel(message: String?) {}
                        })
                    }
                }
                // 举报
                llVipReport.onClick {
                    viewModel.loadVipReport()
                    AnalyticsEvents.logReportMeEvent(1)
                }
                // play now
                playNow.onClick {
                    // Event 3 is reported for a current member and 4 otherwise, each with the
                    // entry source, film name and movie id.
                    if (VipHelper.getInstance().isMember) {
                        AnalyticsEvents.vipNativeEvent(
                            3,
                            viewModel.getInputJumpType(),
                            viewModel.getFilmNameStr(),
                            movieId = viewModel.getMovieId()
                        )
                    } else {
                        AnalyticsEvents.vipNativeEvent(
                            4,
                            viewModel.getInputJumpType(),
                            viewModel.getFilmNameStr(),
                            movieId = viewModel.getMovieId()
                        )
                    }
                    // When an upgrade plan is the current selection, its target months map to
                    // report codes: 3 gives 13, 6 gives 33, 12 gives 63, and any other count
                    // reports nothing.
                    if (viewModel.upgradeSellInfo != null) {
                        when (premiumPlanUpgradeLayout.remindBean?.upgradeToMonths) {
                            3 -> AnalyticsEvents.reportPremiumCenter(13)
                            6 -> AnalyticsEvents.reportPremiumCenter(33)
                            12 -> AnalyticsEvents.reportPremiumCenter(63)
                            else -> {}
                        }
                    }
                    // When getVipPaymentChannelAbort returns false, paying is blocked: the channel
                    // error tip is shown and neither login nor the channel dialog follows.
                    if (!VipConfig.getVipPaymentChannelAbort()) {
                        VipPurchaseChannelErrorTipDialogFragment.newInstance()
                            .show(
                                supportFragmentManager,
                                "VipPurchaseChannelError"
                            )
                        return@onClick
                    }
                    // purchaseParams supplies the price string that purchaseWithLogin hands, after
                    // login if needed, to the payment channel dialog.
                    purchaseWithLogin(viewModel.purchaseParams())
                }
                // 客服
                llHelpCenter.onClick {
                    HelpCenterNewActivity.start(this@PremiumPurchaseWebViewActivity)
                }
            }
        }
    }

    private fun removePaymentSuccessView(successBinding: LayoutPaymentIsSuccessBinding) {
        binding.ctlVip.removeView(successBinding.root)
    }

    /**
     * Opens the configured purchase URL in a separate WebViewActivity. Popup event 7 is logged
     * first, so it is logged even when the URL is missing or empty and nothing opens.
     */
    private fun openVipWebUrl() {
        AnalyticsEvents.logPopupEvent(7)
        val url = VipConfig.getVipPurchaseUrl()?.value ?: ""
        if (url.isNotEmpty()) {
            finishOnBack = false
            WebViewActivity.start(this, url)
        }
    }

    /**
     * Yes button of the success layout: rebuilds the page with true, which keeps the existing list
     * adapters, and logs popup event 6.
     */
    private fun onPaymentSuccessRefresh() {
        refreshPurchaseView(true)
        AnalyticsEvents.logPopupEvent(6)
    }

    private fun logOrderState() {
        LogUtils.debug("vip requestOrderState ")
    }

    /**
     * 高级权益列表排序后展示
     */
    private fun setPermissionList(adapter: VipPermissionTopAdapter, list: List<VipPermission>) {
        // Sorted ascending by order; sortedBy returns a new list, so the list held by the view
        // model keeps its own order.
        adapter.setList(list.sortedBy { it.order })
    }

    /**
     * 选中升级套餐并发起支付
     */
    private fun buildPaySource(type: Int): Int = type

    /** The page has no pay type view; the chosen type is only logged (see NOTES-r11). */
    private fun updatePayType(payType: Int) {
        LogUtils.debug("vip updatePayType====$payType")
    }

    /**
     * Makes the upgrade offer the selection. Plain plan, agent order and activity choices are
     * cleared along with their list highlights, the upgrade layout is marked selected, pay source
     * 4 is set and payment starts through login if needed.
     */
    private fun selectUpgradePlan() {
        // Taken from the latest upgradeRemindLive value. If none has arrived it becomes null, and
        // handleOrderPayment then skips the upgrade branch.
        viewModel.upgradeSellInfo = viewModel.upgradeRemindLive.value?.vipSellInfo
        viewModel.sellInfo = null
        viewModel.agentOrder = null
        viewModel.activityBean = null
        vipPurchaseAdapter?.setSelectedPosition(-1)
        vipPurchaseAdapter?.notifyDataSetChanged()
        extraBenefitAdapter?.isEnable = false
        extraBenefitAdapter?.notifyDataSetChanged()
        firstRechargeAdapter?.setSelectedPosition(-1)
        binding.premiumPlanUpgradeLayout.isSelected = true
        viewModel.setPaySource(buildPaySource(4))
        purchaseWithLogin(viewModel.purchaseParams())
        // Same month-to-code mapping as the pay button: 3 gives 13, 6 gives 33, 12 gives 63.
        when (binding.premiumPlanUpgradeLayout.remindBean?.upgradeToMonths) {
            3 -> AnalyticsEvents.reportPremiumCenter(13)
            6 -> AnalyticsEvents.reportPremiumCenter(33)
            12 -> AnalyticsEvents.reportPremiumCenter(63)
            else -> {}
        }
    }
    /**
     * Set by scheduleDelayedRefresh and kept so onDestroy can remove it from mainHandler.
     */
    private var pendingRunnable: Runnable? = null

    /**
     * Once stopSwipeBack sets it, dispatchKeyEvent swallows every back key event; no code here
     * sets it false again.
     */
    private var backBlocked = false
    /**
     * True between onResume and onPause. Both popup queues show a dialog only while it is true,
     * and it starts as null, so nothing shows before the first resume.
     */
    private var loginCheckFlag: Boolean? = null
    /**
     * Set in initData from the page type; true means web mode. Listeners and observers are
     * registered per mode from this flag, so it has to be set before bindClickListeners and
     * observeViewModel run.
     */
    private var isLoginState = false
    /**
     * These two jobs hold the lifecycleScope collectors of the order and pay state flows started
     * in observeViewModel.
     */
    private var loadJob: Job? = null
    private var billingJob: Job? = null // 管理 collector 的生命周期

    /**
     * Registers observers once, from initData. The wait-channel dialog, the two state-flow
     * collectors, show-entry, file picking and pay type apply in both modes; the rest split on
     * isLoginState, and the bus listener at the end applies again to both.
     */
    private fun observeViewModel() {
        viewModel.waitPayChannelDialogLiveData.observe(this) { shouldShow: Boolean ->
            if (shouldShow) {
                // A finishing activity must not show a fragment dialog, and showsDialog keeps the
                // same instance from being shown twice.
                if (isFinishing) {
                    return@observe
                }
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
        // Both collectors live as long as the activity's lifecycleScope and pass every state
        // emitted for key 4 to collector classes that receive this activity.
        loadJob = lifecycleScope.launch {
            StateFlowHub.getInstance().orderStateFlow(4)
                .collect(OrderStateCollector(this@PremiumPurchaseWebViewActivity))
        }
        billingJob = lifecycleScope.launch {
            StateFlowHub.getInstance().payStateFlow(4)
                .collect(PaymentStateCollector(this@PremiumPurchaseWebViewActivity))
        }

        // A null bean and showEntry false both turn the type-2 extra benefit off; only showEntry
        // == true turns it on.
        viewModel.showEntryLive.observe(this) { bean: ShowEntryAndIsAgentBean? ->
            if (bean == null) {
                viewModel.updateBenefitType2(extraBenefitAdapter, false)
            } else {
                if (bean.showEntry == true) {
                    viewModel.updateBenefitType2(extraBenefitAdapter, true)
                } else {
                    viewModel.updateBenefitType2(extraBenefitAdapter, false)
                }
            }
        }

        // 观察 ViewModel 根据平台返回的文件路径
        viewModel.selectedImagesLive.observe(this) { FilePaths ->
            if (FilePaths!!.isNotEmpty()) {
                val observableEmitter = mutableListOf<Uri>()
                for (path in FilePaths) {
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
                viewModel.filePathCallback
                    ?.onReceiveValue(observableEmitter.toTypedArray<Uri>())
                // Cleared after the single answer, because a WebView chooser callback takes one
                // answer. An empty path list skips this block, so in that case the callback stays
                // pending.
                viewModel.filePathCallback = null
            }
        }

        // 注册文件选择器
        MediaPicker.registerMultiPickerWithCallback(this, this, 4, { result: MediaPicker.PickResult ->
            when (result) {
                is MediaPicker.PickResult.Success -> {
                    // Every picker outcome answers filePathCallback and clears it. Success passes
                    // the picked files as file Uris, while an empty pick or an error passes null,
                    // which releases the page's file input.
                    val list = mutableListOf<Uri>()
                    for (file in result.files) {
                        list.add(Uri.fromFile(file))
                    }
                    viewModel.filePathCallback?.onReceiveValue(list.toTypedArray<Uri>())
                    viewModel.filePathCallback = null
                }

                MediaPicker.PickResult.Empty -> {
                    toast(getString(R.string.player_cancel))
                    viewModel.filePathCallback?.onReceiveValue(null)
                    viewModel.filePathCallback = null
                }

                is MediaPicker.PickResult.Error -> {
                    LogUtils.logCrash(result.throwable)
                    toast(getString(R.string.share_faile))
                    viewModel.filePathCallback?.onReceiveValue(null)
                    viewModel.filePathCallback = null
                }
            }
        })

        // The pay-type signal only logs the view model's selectedPayType through updatePayType.
        viewModel.PayTypeLiveEvent.observe(this) { selectCode: Boolean? ->
            updatePayType(viewModel.selectedPayType)
        }

        if (isLoginState) {
            // Web mode: every base URL signal hides the error view and loads the configured
            // purchase URL, or an empty string when none is configured.
            viewModel.baseUrlLiveData.observe(this) { loginSuccessFlag: Boolean? ->
                toggleErrorView(true)
                val item = VipConfig.getVipPurchaseUrl()
                LogUtils.logInfo("vip url====" + item?.value)
                currentUrl = item?.value ?: ""
                binding.vipWeb.loadUrl(currentUrl!!)
            }
            // Web mode: a contact-us signal opens the configured contact item inside vipWeb
            // through openContactUs; a missing item opens nothing.
            viewModel.contractUslLiveData.observe(this) { b: Boolean? ->
                val loading = VipConfig.getContactUs()
                loading?.let { openContactUs(it) }
            }
            // 监听余额重置 并且通知js
            viewModel.coinBalanceLive.observe(this)
            { balanceCoin: Long? ->
                LogUtils.logInfo("vip requestOrderState ==mBalanceCoinLiveData==$balanceCoin")

                // Every new balance is pushed into the page by calling its setUserCoinNum
                // function; a null balance is written into the script as the text null.
                binding.vipWeb.evaluateJavascript(
                    "setUserCoinNum($balanceCoin)",
                    ValueCallback<String?> { value: String? ->
                        logRequestOrderState(
                            value
                        )
                    })
            }
        } else {
            viewModel.pageInfoLive.observe(this) { infoDetail: VipPageInfoDetail? ->
                // No page info (and no cached copy): the page's error state, whose retry loads it again.
                toggleErrorView(infoDetail != null)
                onVipPageInfoLoaded(infoDetail)
            }
            // In native mode these are the only retry and cancel handlers, because
            // bindClickListeners sets them only in web mode; retry here reloads page info rather
            // than the config list.
            binding.tvRetry.onClick { viewModel.loadVipPageInfo() }
            binding.tvCancel.onClick { finish() }
            viewModel.upgradeSuccessLive.observe(this) {
                // The page reported a payment and the order's status said paid: closes with its result.
                if (VipHelper.getInstance().isMember || VipHelper.getInstance().isVipPremium) finishPurchaseSuccess(viewModel.inputPageType)
                else onPayResult(false)
            }
            // Each change binds the redeem entry again, which also installs its debounced click
            // handler again.
            viewModel.canShowRedeemLiveData.observe(this) { b: Boolean? -> bindRedeemCodeEntry(b == true) }

            viewModel.vipPaymentChannelAbortLiveData.observe(this) { o: Boolean ->
                onPurchaseStateChanged(
                    o
                )
            }
            viewModel.purchaseProductLive.observe(this) { bean: VipPurchaseProductRespBean ->
                onPayUrlReceived(bean)
            }

            // Loading and message signals change only the Brazilian channel dialog, and only while
            // it is showing.
            viewModel.loadingLive.observe(this) { b: Boolean ->
                onBrazilPayStarted(
                    b
                )
            }
            viewModel.msgLive.observe(this) { s: String ->
                onBrazilPayMessage(
                    s
                )
            }
            viewModel.payResultLive.observe(this) { b: Boolean ->
                onPayResult(
                    b
                )
            }

            viewModel.redDotLive.observe(this) { show: Boolean ->
                onRedDotVisibilityChanged(
                    show
                )
            }
            // Upgrade reminders bind the upgrade layout; onUpgradeRemindLoaded also auto-clicks it
            // for jump type 53.
            viewModel.upgradeRemindLive.observe(this) { bean: UpgradeRemindBean ->
                onUpgradeRemindLoaded(
                    bean
                )
            }
            viewModel.vipReportLive.observe(this) { body: VipReportBean ->
                onVipReportLoaded(
                    body
                )
            }
            viewModel.configItemLive.observe(this) { item: ConfigItem ->
                onOpenVipReport(
                    item
                )
            }
        }
        // Every event posted on this bus key fetches the member info again and then reselects the
        // plan row at viewModel.tabIndex.
        LiveEventBus.get<Int>("sport_live_comment").observe(this) { p: Int? ->
            onPriceChanged(
                p
            )
        }
    }

    /**
     * Scheduled only for jump type 53 (see initData): 3000 ms later on the main looper it calls
     * AnalyticsEvents.reportPaymentLeft.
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
        // Logged out, login is requested through PurchaseLoginCallback; the channel steps below
        // run right away in the same call.
        if (!viewModel.isLogin()) {
            viewModel.login(this, PurchaseLoginCallback(this))
        }
        // Any earlier Brazilian dialog is dismissed and dropped, so a single fresh instance
        // carries the listener for this channel bean.
        if (showBrazilPayChannels) {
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
            handlePaymentChannel(vipPaymentChannelBean)
        }
    }

    // type: 1 WhatsApp, 2 Telegram, 3 license number config
    private fun onRedeemCodeGroupSelected(
        type: Int,
        vipRedeemCodeGroupConfigurationBean: VipRedeemCodeGroupConfigurationBean
    ) {
        when (type) {
            1 -> {
                vipRedeemCodeGroupConfigurationBean.whatsAppUrl?.let { openSystemWeb(it) }
                paymentChannelDialog?.dismiss()
            }

            2 -> {
                vipRedeemCodeGroupConfigurationBean.telegramUrl?.let { openSystemWeb(it) }
                paymentChannelDialog?.dismiss()
            }

            // For type 3 the contact item is looked up by the bean's licenseNumber, or an empty
            // string when it is null. This case leaves the channel dialog open, and type values
            // other than 1 to 3 do nothing.
            3 -> {
                LogUtils.logDebugPair("PremiumPurchaseWebViewA", "vipRedeemCodeGroupConfigurationBean.licenseNumber")
                val item = VipConfig.getContactUs(vipRedeemCodeGroupConfigurationBean.licenseNumber ?: "")
                item?.let { openContactUs(it) }
            }
        }
    }
    private var orderStateJob: Job? = null
    private var lastVipState: Boolean? = null
    private var payStarted: Boolean = false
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
        // No data clears the plan list and turns the type-0 extra benefit off before the list
        // state refresh at the end.
        if (data == null) {
            vipPurchaseAdapter?.setList(null)
            viewModel.updateBenefitType0(extraBenefitAdapter, false)
        } else {
            if (data.vipSellInfos == null) {
                vipPurchaseAdapter?.setList(null)
            } else {
                // Only plans with vipType 2 are listed, and the adapter's selected position
                // indexes this filtered list.
                val filteredList =
                    data.vipSellInfos!!.filter { it?.vipType?.toInt() == 2 }
                // -1 means nothing is selected yet; it is moved to 0 so the preselection below can
                // run.
                if (vipPurchaseAdapter?.getSelectedPosition() == -1) {
                    vipPurchaseAdapter?.setSelectedPosition(0)
                }
                // When the selected position is at or past the list size, such as position 2 with
                // two plans or any position with an empty list, sellInfo is not changed.
                if ((vipPurchaseAdapter?.getSelectedPosition()
                        ?: 0) >= (filteredList?.size ?: 0)
                ) {
                } else {
                    // Position 0 is replaced by the last plan whose months equal lastOrderMonths.
                    // For example months [1, 3, 12] with lastOrderMonths 3 select position 1; with
                    // no match it stays 0.
                    if (vipPurchaseAdapter?.getSelectedPosition() == 0) {
                        var curPos = 0
                        // preselect the plan with the months of the last order
                        filteredList?.forEachIndexed { index, sellInfo ->
                            if (sellInfo.months == data.lastOrderMonths) {
                                curPos = index
                            }
                        }
                        vipPurchaseAdapter?.setSelectedPosition(curPos)
                    }
                    // The selected plan becomes sellInfo; the activity selection and its
                    // highlights are cleared so only the plain plan is priced.
                    viewModel.sellInfo = filteredList.get(vipPurchaseAdapter?.getSelectedPosition() ?: 0)
                    viewModel.activityBean = null
                    binding.specialPriceActivityRoot.isSelected = false
                    firstRechargeAdapter?.setSelectedPosition(-1)
                }

                // Jump type 53 clears every plan highlight and skips pricing here;
                // onUpgradeRemindLoaded clicks the upgrade layout for that type.
                if (viewModel.getInputJumpType() == 53) {
                    firstRechargeAdapter?.setSelectedPosition(-1)
                    vipPurchaseAdapter?.setSelectedPosition(-1)
                } else {
                    viewModel.planPrice = bindPlanPrice()
                }

                vipPurchaseAdapter?.setList(filteredList?.toMutableList())
            }


            // An agent order turns the type-0 extra benefit on with its amount and id, each
            // defaulting to 0 when missing.
            if (data.agentOrder != null) {
                viewModel.updateBenefitType0(
                    extraBenefitAdapter,
                    true,
                    data.agentOrder?.amount?.toInt() ?: 0,
                    data.agentOrder?.id?.toLong() ?: 0L
                )
            } else {
                viewModel.updateBenefitType0(
                    extraBenefitAdapter,
                    false
                )
            }
        }
        // Runs for every outcome, null data included, so the list's enabled state follows the
        // channel flag in VipConfig.
        refreshPurchaseState()
    }

    /**
     * A null item or value opens nothing; otherwise the URL is loaded into this activity's own
     * WebView through openUrl, which also updates currentUrl.
     */
    private fun openContactUs(item: ConfigItem?) {
        LogUtils.debug("vip contactUs url====${item?.value}")
        item?.value?.let {
            openUrl(it)
        }
    }

    /**
     * Opens the report URL in a separate WebViewActivity with the premium report title; a null
     * item opens nothing.
     */
    private fun onOpenVipReport(item: ConfigItem?) {
        item?.let {
            WebViewActivity.start(
                this@PremiumPurchaseWebViewActivity,
                it.value,
                getString(R.string.web_title_premium_report)
            )
        }
    }

    /**
     * Binds the upgrade layout, then reports the target months: 3 gives 12, 6 gives 32, 12 gives
     * 62, and other counts report nothing.
     */
    private fun onUpgradeRemindLoaded(s: UpgradeRemindBean?){
        binding.premiumPlanUpgradeLayout.bind(this, s!!)
        // For jump type 53 a click on the upgrade layout is posted 200 ms later on the main
        // thread, where this observer runs.
        if (viewModel.getInputJumpType() == 53) {
            Handler().postDelayed({
                binding.premiumPlanUpgradeLayout.performClick()
            }, 200)
        }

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

    /**
     * The row shows only when a report exists, and event 0 is logged then.
     */
    private fun onVipReportLoaded(item: VipReportBean?){
        binding.llVipReport.visibility = if (item != null) View.VISIBLE else View.GONE
        if (item != null) {
            AnalyticsEvents.logReportMeEvent(0)
        }
        // The label uses the first count equal to maxValue, checked in the order watched
        // exclusives, downloads, skipped ads. For example maxValue 7 with watchVipMovieCount 3 and
        // downloadCount 7 shows the downloaded text. Equal counts resolve to the earlier one; no
        // match, or a null item, shows the exclusives text with maxValue or "0".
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

    /**
     * Visibility comes from VipConfig.getVipRedeemCardVisit on every call.
     */
    private fun bindRedeemCodeEntry(agentEnabled: Boolean) {
        val configManager = VipConfig
        binding.llPremiumRedeemCode.visibility =
            if (configManager.getVipRedeemCardVisit()) View.VISIBLE else View.GONE

        binding.llPremiumRedeemCode.clickWithDebounce {
            AnalyticsEvents.reportPremiumEvent(
                9,
                viewModel.getInputJumpType()
            )
            if (viewModel.isLogin) {
                // A movie id of -1 is sent as null, and so is a jump type of -1 in the third
                // argument; the first argument always passes the raw jump type.
                redeemCodeDialog =
                    RedeemCodeVipDialogFragment.newInstance(
                        viewModel.getInputJumpType(),
                        if (viewModel.getMovieId() == -1L) null else viewModel
                            .getMovieId().toString(),
                            if (viewModel.getInputJumpType() != -1)
                                viewModel.getInputJumpType()
                            else null,
                    )
                redeemCodeDialog?.show(
                    supportFragmentManager,
                    "RedeemCodeVipDialogFrag"
                )
            } else {
                // Logged out, loginForVip runs first and its callback clicks the entry again, so
                // after login the same handler opens the dialog.
                viewModel.loginForVip(this) {
                    binding.llPremiumRedeemCode.performClick()
                }
            }
        }
    }

    /** The plan list takes the payment channel state held in VipConfig (after the page data is shown). */
    private fun refreshPurchaseState() {
        vipPurchaseAdapter?.setEnabled(VipConfig.getVipPaymentChannelAbort())
        vipPurchaseAdapter?.notifyDataSetChanged()
    }

    /** Redraws the price and pay button of the plan already selected. */
    private fun refreshPaymentViews() {
        viewModel.planPrice = bindPlanPrice()
    }

    private fun onPurchaseStateChanged(enabled: Boolean) {

        // The price is redrawn before the early return, so it refreshes even when the list's
        // enabled state is unchanged.
        refreshPaymentViews()
        val enabled = VipConfig.getVipPaymentChannelAbort()
        // The flag is read from VipConfig. When the adapter already holds that value, the list
        // is not rebound.
        if (vipPurchaseAdapter?.getEnabled() == enabled) return
        vipPurchaseAdapter?.setEnabled(enabled)
        vipPurchaseAdapter?.notifyDataSetChanged()
    }

    /**
     * A response without a payUrl is ignored. Otherwise the Brazilian dialog closes, the WebView
     * part is shown and loads the pay URL, and the order id is kept in lastActionTime so the next
     * resume can query its state.
     */
    private fun onPayUrlReceived(bean: VipPurchaseProductRespBean) {
        if (!bean?.payUrl.isNullOrEmpty()) {
            if (brazilPayChannelDialog?.dialog != null
                && brazilPayChannelDialog?.dialog!!.isShowing
            ) {
                brazilPayChannelDialog?.dismiss()
            }
                        prepareWebView()
                        openUrl(bean!!.payUrl!!)
            // The show-entry flag is updated only while NetworkUtils reports a connection.
            if (NetworkUtils.isConnected(DqApplication.getInstance())) {
                viewModel.updateShowEntry(bean.showEntry ?: false)
            }
                        // A missing orderId becomes -1, which onResume treats as no pending order.
                        lastActionTime = bean.orderId ?: -1
            if (paymentChannelDialog != null && paymentChannelDialog!!.dialog != null
                && paymentChannelDialog!!.dialog!!.isShowing
                        ) {
                            paymentChannelDialog?.dismiss()
                        }
                    }
    }

    /**
     * Any loading signal puts the Brazilian dialog into its loading state while it is showing.
     */
    private fun onBrazilPayStarted(enabled: Boolean) {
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

    /**
     * The pending order id is cleared first, so a later resume does not query it again. Success
     * shows a dialog whose confirm finishes the activity and reports event 11; failure shows one
     * without a listener and keeps the page open.
     */
    private fun onPayResult(success: Boolean) {
        lastActionTime = -1L
        if (success) {
            PayResultDialogFragment.newInstance().show(
                supportFragmentManager,
                R.drawable.ic_pay_success,
                getString(R.string.congratulations),
                getString(R.string.your_premium_has_activated)
            , object : PayResultDialogFragment.ConfirmListener { override fun confirm() {
                finish()
            } })

            AnalyticsEvents.reportPremiumEvent(
                11,
                viewModel.getInputJumpType()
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

    /**
     * INVISIBLE keeps the red dot's space in the layout, while GONE would let the neighbouring
     * views move.
     */
    private fun onRedDotVisibilityChanged(show: Boolean) {
        if (show) {
            binding.tvRed.visibility = View.VISIBLE
        } else {
            binding.tvRed.visibility = View.INVISIBLE
        }
    }

    /**
     * After fetchVipInfo completes, the row at viewModel.tabIndex is selected again through
     * applySelectedIndex.
     */
    private fun onPriceChanged(price: Int?) {
        viewModel.fetchVipInfo {
            applySelectedIndex(viewModel.tabIndex)
        }
    }

    /**
     * Checks for the Facebook app and toasts the install tip when it is missing. Otherwise
     * closeLabel becomes the share hashtag and fbshareCode the content URL in shareToFacebook.
     */
    private fun shareViaFacebook(closeLabel: String, fbshareCode: String) {
        if (!ShareUtil.isAppInstalled(this, ShareUtil.RSharePlatform.Facebook)) {
            toast(
                java.lang.String.format(this.getString(R.string.reward_center_install_tip), "Facebook")
            )
            return
        }
        shareToFacebook(closeLabel, fbshareCode)
    }
    /**
     * Queue read by showNextPopup; its head is shown, and it is removed once the user confirms or
     * cancels that dialog.
     */
    val popupList: MutableList<CommonPopupDialogBean> = ArrayList()
    /**
     * Queue read by showNextTopPopup and shown one item at a time through the top dialog fragment.
     */
    val bottomPopupList: MutableList<CommonPopupDialogBean> = ArrayList()
    /**
     * Works on the head of bottomPopupList while the activity is resumed. Items StateFlowHub
     * refuses are removed one per recursive call; for example a queue [A, B] with A refused shows
     * B. A click or close on the shown dialog removes its item, clears the reference and moves on
     * to the next.
     */
    fun showNextTopPopup() {
        if (loginCheckFlag == true && bottomPopupList.isNotEmpty()) {
            val dialogBean = bottomPopupList[0]
            val popupStateCheck = StateFlowHub.getInstance().canShow(dialogBean)
            if (!popupStateCheck) {
                bottomPopupList.remove(dialogBean)
                showNextTopPopup()
                return // 遍历检查弹窗是否可展示
            }
            // 只有当前无弹窗时，才展示（一次只展示1个）
            if (commonOperationTopDialog == null) {
                // The listener holds dialogBean, so it removes the item it was built for even if
                // the queue changed meanwhile.
                commonOperationTopDialog =
                    CommonOperationTopDialogFragment.newInstance(4, bottomPopupList[0], object : CommonOperationTopListener {
                        override fun onClick() {
                            bottomPopupList.remove(dialogBean)
                            commonOperationTopDialog = null
                            showNextTopPopup()
                        }

                        override fun onShow() {
                        }

                        override fun onClose() {
                            bottomPopupList.remove(dialogBean)
                            commonOperationTopDialog = null
                            showNextTopPopup()
                        }
                    })
                commonOperationTopDialog?.showSafely(supportFragmentManager, "CommonOperationTopDialo")
            }
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun observeStateFlow() {
        // Only native mode collects the popup flow, and each state goes to a HubStateCollector
        // built with this activity.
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

    @SuppressLint("NotifyDataSetChanged")
    private fun isExtraBenefitAdapterListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Dispatches on the tapped benefit's itemType: 2 opens the agent center or the agent
        // application page, 1 opens the community page or one-key login, 0 makes the agent order
        // the selection and starts payment.
        when ((adapter.getItem(position) as VipExtraBenefit).itemType) {
            2 -> {
                AnalyticsEvents.logPopupEvent(2)
                // With no show-entry value, or showEntry not true, the tap only logs popup event
                // 2.
                viewModel.showEntryLive.value?.let {
                    if (it.showEntry == true) {
                        if (it.isAgent == true) {
                            val url = VipConfig.agentCenterUrl()
                            // An empty URL requests the config list with argument 3 instead of
                            // opening anything, both for agents and for applicants.
                            if (url.isEmpty()) {
                                viewModel.getVipConfigList(3)
                            } else {
                                WebViewActivity.start(this@PremiumPurchaseWebViewActivity, url)
                            }
                        } else {
                            val url = VipConfig.agentApplyUrl()
                            if (url.isEmpty()) {
                                viewModel.getVipConfigList(3)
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
                    viewModel.sourceId
                )
                if (viewModel.isLogin()) {
                    AppConfig.communityUrl()?.let {
                        WebViewActivity.start(this@PremiumPurchaseWebViewActivity, it)
                    }
                } else {
                    // 1004 is the code onLoginResult checks when it arrives on the login_success
                    // bus; with isNoVip true it then opens the community page.
                    LoginModelModel.Companion.getInstance().oneKeyLogin(
                        this@PremiumPurchaseWebViewActivity,
                        1004
                    )
                }
            }
            // Type 0 takes the agent order from the current page info, clears the other selections
            // and highlights, prices it with plan type 3 and starts payment through login if
            // needed.
            0 -> {
                extraBenefitAdapter?.isEnable = true
                extraBenefitAdapter?.notifyDataSetChanged()
                viewModel.agentOrder = viewModel.pageInfoLive.value?.agentOrder
                vipPurchaseAdapter?.setSelectedPosition(-1)
                vipPurchaseAdapter?.notifyDataSetChanged()
                viewModel.sellInfo = null
                viewModel.upgradeSellInfo = null
                viewModel.activityBean = null
                binding.premiumPlanUpgradeLayout.isSelected = false
                binding.specialPriceActivityRoot.isSelected = false
                firstRechargeAdapter?.setSelectedPosition(-1)
                viewModel.planPrice = bindPlanPrice(PLAN_TYPE_MAX)
                purchaseWithLogin(viewModel.purchaseParams())
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onVipSellItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // With the channel flag false, the error tip is shown and the current selection stays
        // unchanged.
        if (!VipConfig.getVipPaymentChannelAbort()) {
            VipPurchaseChannelErrorTipDialogFragment.newInstance()
                .show(supportFragmentManager, "VipPurchaseChannelError")
            return
        }
        // The tapped plan becomes sellInfo. Upgrade, activity and agent choices and their
        // highlights are cleared before the price is redrawn and payment starts.
        val sellInfo = adapter.getItem(position) as VipSellInfo
        vipPurchaseAdapter?.setSelectedPosition(position)
        viewModel.sellInfo = sellInfo
        viewModel.upgradeSellInfo = null
        viewModel.activityBean = null
        binding.premiumPlanUpgradeLayout.isSelected = false
        binding.specialPriceActivityRoot.isSelected = false
        firstRechargeAdapter?.setSelectedPosition(-1)
        adapter.notifyDataSetChanged()
        extraBenefitAdapter?.isEnable = false
        extraBenefitAdapter?.notifyDataSetChanged()
        viewModel.agentOrder = null
        viewModel.planPrice = bindPlanPrice()
        if (!VipConfig.getVipPaymentChannelAbort()) {
            VipPurchaseChannelErrorTipDialogFragment.newInstance()
                .show(supportFragmentManager, "VipPurchaseChannelError")
            return
        }
        purchaseWithLogin(viewModel.purchaseParams())
    }

    /**
     * Only native mode reacts. The page is rebuilt with true, so existing adapters stay and data
     * reloads. Request code 1004 with isNoVip() true then opens the community page; a null code
     * skips that step.
     */
    private fun onLoginResult(requestCode: Int?) {
        if (!isLoginState) {
            refreshPurchaseView(true)
            if (requestCode != null && requestCode == 1004 && VipHelper.getInstance().isNoVip()) {
                AppConfig.communityUrl()?.let {
                    WebViewActivity.start(this, it)
                }
            }
        }
    }

    /**
     * 会员等级低于8时显示会员气泡
     */
    fun updateVipBubble() {
        val vipLevel = VipHelper.getInstance().getVipLevel()
        // A null level counts as 9 and hides the bubble; level 7 resets, shows and animates it,
        // and level 8 hides it.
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
        // Open redeem, gold and channel dialogs are dismissed first so the success layout is not
        // covered.
        redeemCodeDialog?.let {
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
        // Inflated with attachToRoot false and then added to ctlVip, so the layout's own
        // parameters apply; it carries the fixed id payment_is_success_layout.
        val layoutBinding =
            LayoutPaymentIsSuccessBinding.inflate(LayoutInflater.from(this), binding.ctlVip, false)
        layoutBinding.root.id = R.id.payment_is_success_layout
        layoutBinding.viewClose.setOnClickListener {
            removePaymentSuccessView(layoutBinding)
        }
        layoutBinding.noButton.setOnClickListener {
            openVipWebUrl()
        }
        layoutBinding.yesButton.setOnClickListener {
            onPaymentSuccessRefresh()
        }
        binding.ctlVip.addView(layoutBinding.root)
        AnalyticsEvents.logPopupEvent(5)
    }

    /**
     * Waits 1000 ms on the main thread before reading VIP state, then branches on isNoVip. True
     * hides the login bar, reloads page info when isDownloadMovie is set and, when
     * isFormSharedPreferences is true, calls the page's requestLoginSuccess() and sets
     * finishOnBack. False acts by inputPageType.
     */
    fun refreshAfterLogin(isFormSharedPreferences: Boolean = false) {
        LogUtils.logInfo("vip_pucharse===login state===111==${VipHelper.getInstance().isNoVip}==viewModel.inputPageType===${viewModel.inputPageType}")
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1000L)
            LogUtils.logInfo("vip_pucharse===login state==${VipHelper.getInstance().isNoVip}==viewModel.inputPageType===${viewModel.inputPageType}")
            if (VipHelper.getInstance().isNoVip) {
                //已认证
                binding.llLogin.visibility = View.GONE
                LogUtils.logVerbose("isRefreshPage===loginState===${isDownloadMovie}")
                if (isDownloadMovie) {
                    viewModel.loadVipPageInfo()
                }
                if (isFormSharedPreferences) {
                    binding.vipWeb.evaluateJavascript("requestLoginSuccess()") {
                        LogUtils.logInfo("vip requestLoginSuccess ")
                    }
                    finishOnBack = true
                }
            } else {
                // Page type 0 posts VipPurchaseEvent(1) and finishes, and 2 finishes with a
                // success intent. Types 3 and 4 stay open and reload with a success result already
                // set, and any other type only informs the page.
                when (viewModel.inputPageType) {
                    0 -> {
                        finishPurchaseSuccess(0)
                    }

                    2 -> {
                        finishPurchaseSuccess(2)
                    }

                    3, 4 -> {
                        binding.llLogin.visibility = View.GONE
                        viewModel.loadVipPageInfo()
                        val intent = Intent()
                        // The result is set without finishing, so the caller gets it whenever the
                        // user later leaves this screen.
                        intent.putExtra(PURCHASE_TYPE, "purchase_type_success")
                        setResult(Activity.RESULT_OK, intent)
                    }

                    else -> {
                        if (isFormSharedPreferences) {
                            binding.vipWeb.evaluateJavascript("requestLoginSuccess()") {
                                LogUtils.logInfo("vip requestLoginSuccess ")
                            }
                            finishOnBack = true
                        }
                    }
                }
            }
        }
    }

    private var goldExchangeVipDialog: GoldExchangeVipDialogFragment? = null
    private var statusFlag = false

    fun setBrazilPayChannelDialog(mBrazilPayChannelDialog: BrazilPayChannelShowDialog?) {
        brazilPayChannelDialog = mBrazilPayChannelDialog
    }

    /**
     * PermissionsDispatcher runs this once both storage permissions are granted; image picking
     * then starts through the view model.
     */
    @NeedsPermission(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun onStorageGranted() {
        viewModel.pickImages(this)
    }

    @OnPermissionDenied(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Denial answers the WebView chooser with null and clears the stored callback, releasing the
     * page's file input.
     */
    fun onStoragePermissionDenied() {
        ColorUtils.showToast(this, getString(R.string.permission_denied))
        viewModel.filePathCallback?.onReceiveValue(null)
        viewModel.setFilePathCallback(null)
    }

    @OnNeverAskAgain(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * isDismiss records whether a button already answered the chooser. The dismiss listener
     * answers null only when none did, so the callback gets a single answer.
     */
    fun showStorageSettingsDialog() {
        var isDismiss = false
        val gotoSettingsDialogFragment = CommonDialogFragment.newInstance()
        gotoSettingsDialogFragment.show(supportFragmentManager,getString(R.string.permission_tip8_1), object :
            CommonDialogFragment.CancelListener{
            override fun cancel() {
                viewModel.filePathCallback?.onReceiveValue(null)
                viewModel.setFilePathCallback(null)
                isDismiss = true
            }
        }, object : CommonDialogFragment.ConfirmListener{
            override fun confirm() {
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", AppInfoUtils.getAppPackageName(this@PremiumPurchaseWebViewActivity), null)
                }
                // Opening the app settings answers the chooser with null right away; a permission
                // granted there takes effect on the next file pick.
                startActivity(intent)
                viewModel.filePathCallback?.onReceiveValue(null)
                viewModel.setFilePathCallback(null)
                isDismiss = true
            }
        },null,getString(R.string.permission_setting),false)

        gotoSettingsDialogFragment.setDismissListener(object: CommonDialogFragment.DismissListener{
            override fun dismiss() {
                if(!isDismiss){
                    viewModel.filePathCallback?.onReceiveValue(null)
                    viewModel.setFilePathCallback(null)
                }

            }
        })

    }

    @OnShowRationale(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Confirm continues the request through request.proceed(); cancel calls request.cancel() and
     * answers the chooser with null.
     */
    fun showStorageRationale(request: PermissionRequest) {
        var isDismiss = false
        val rationaleDialogFragment = CommonDialogFragment.newInstance()
        rationaleDialogFragment.show(supportFragmentManager,getString(R.string.permission_tip8),object : CommonDialogFragment.CancelListener{
            override fun cancel() {
                request.cancel()
                viewModel.filePathCallback?.onReceiveValue(null)
                viewModel.setFilePathCallback(null)
                isDismiss = true
            }
        }, object : CommonDialogFragment.ConfirmListener{
            override fun confirm(){
                request.proceed()
            }
        },null,getString(R.string.permission_show),false)

        rationaleDialogFragment.setDismissListener(object : CommonDialogFragment.DismissListener{
            override fun dismiss() {
                if(!isDismiss){
                    viewModel.filePathCallback?.onReceiveValue(null)
                    viewModel.setFilePathCallback(null)
                }
            }

        })
    }

   @NeedsPermission(
        Manifest.permission.POST_NOTIFICATIONS,
    )
    fun onPostNotificationGranted() {

    }

    @OnPermissionDenied(
        Manifest.permission.POST_NOTIFICATIONS,
    )
    fun onPostNotificationDenied() {

    }

    fun setFirstRechargeAdapter(firstRechargeAdapter: FirstRechargeAdapter?) {
        this.firstRechargeAdapter = firstRechargeAdapter
    }

    fun refreshExtraBenefits() {
        // A logged-in VIP always loads without the extra benefit flag; everyone else gets it only
        // when AppConfig enables it.
        if (viewModel.isLogin() && VipHelper.getInstance().isVipPremium) {
            viewModel.updateBenefitType0(extraBenefitAdapter, false)
        } else if(AppConfig.isExtraBenefitEnabled()) {
            viewModel.updateBenefitType0(extraBenefitAdapter, true)
        } else {
            viewModel.updateBenefitType0(extraBenefitAdapter, false)
        }
    }

        /**
         * Logged out, the copy icon and premium badge are hidden. Logged in, the avatar loads with
         * ic_vip_head as fallback, or an empty path when the user has no image, and the nickname
         * is shown.
         */
        fun updateUserHeader() {
            if (viewModel.isLogin()) {
                val user = UserStorage.getUser()
                // 设置头像
                ImageLoader.loadImage(binding.imgHeadLogout,this,  user!!.userImg?:"",R.drawable.ic_vip_head)
                //设置用户名
                binding.tvUserName.text = user.nickname
                // When isNoVip is false the name turns color_FFF4A9 and the premium badge shows;
                // otherwise the badge hides and the name is white.
                if (!VipHelper.getInstance().isNoVip) {
                    // 设置标签
                    binding.tvUserName.setTextColor(ColorUtils.getColorCompat(this, R.color.color_FFF4A9))
                    binding.imgVipPremium.visibility = View.VISIBLE
                }else{
                    binding.imgVipPremium.visibility = View.GONE
                    binding.tvUserName.setTextColor(ColorUtils.getColorCompat(this, R.color.white))
                }
                binding.imgCopy.visibility = View.VISIBLE
            } else {
                binding.imgCopy.visibility = View.GONE
                binding.imgVipPremium.visibility = View.GONE
            }
        }

      /**
       * Builds the native page. ctlVip is shown, the lists are set up unless isAtg is true, and
       * the permission, product, red dot and config loads start. The pay label reads renew for
       * members and pay for others, and members also request an upgrade reminder.
       */
      fun showVipContent(isAtg: Boolean) {
            binding.flWeb.visibility = View.GONE
            binding.ctlVip.visibility = View.VISIBLE

            updateVipLineTime()
            setupPurchaseRecycler(isAtg)
            setupExtraBenefitRecycler(isAtg)
            setupPermissionTop(isAtg)

            viewModel.loadVipPermissions()
            viewModel.getVipProductShellList()
            updateUserHeader()
            showOrderEntries()
            refreshExtraBenefits()
            viewModel.getVipConfigList(3)
            // Brazil and Mexico hide the redeem entry here; a later bindRedeemCodeEntry sets its
            // visibility again from VipConfig.
            if(CurrencyFormatter.isBrazilOrMexico(DqApplication.getAppContext())){
                binding.llPremiumRedeemCode.visibility = View.GONE
            }
            if (VipHelper.getInstance().isMember) {
                binding.playNow.text = getString(R.string.renew_now1)
            } else {
                binding.playNow.text = getString(R.string.pay_now1)
            }
            if (VipHelper.getInstance().isMember) {
                viewModel.loadUpgradeRemind()
                viewModel.loadUpgradeRemind()
            }

            // Tapping the upgrade layout calls resetPurchaseState, which sets StateFlowHub's state
            // to STATE_4.
            binding.premiumPlanUpgradeLayout.setOnUpgradeClickListener {
                resetPurchaseState()
            }
        }

      /**
       * The red dot starts hidden and is updated through redDotLive once loadRedDot is requested
       * for a logged-in user.
       */
      fun showOrderEntries() {
            binding.imgMessage.visibility = View.VISIBLE
            binding.tvOrderHistory.visibility = View.VISIBLE
            binding.tvRed.visibility = View.INVISIBLE
            if (viewModel.isLogin()) {
                viewModel.loadRedDot()
            }
        }

      /**
       * Web mode: the WebView is shown and configured, the purchase source is reported and
       * viewModel.initData runs. The purchase URL itself is loaded by the baseUrlLiveData
       * observer.
       */
      fun showWebContent() {
            binding.flWeb.visibility = View.VISIBLE
            binding.ctlVip.visibility = View.GONE
            setupWebView()
            reportPurchaseEvent()
            viewModel.initData()
        }

      /**
       * Horizontal list of premium rights, skipped when isAtg is true. Spacing leaves 309 dp for
       * content and splits the rest by 5 in integer pixels. For example a 1080 px screen at
       * density 3: 309 dp is 927 px, (1080 - 927) / 5 = 30 px, which is 10 dp, converted back to a
       * 30 px divider.
       */
      fun setupPermissionTop(isAtg: Boolean) {
            if (isAtg) {
                return
            }
            val topRvAdapter = VipPermissionTopAdapter()
            binding.rlVipRights.adapter = topRvAdapter
            val topRvLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.rlVipRights.layoutManager = topRvLayoutManager
            //屏幕宽度
            val screenWidth: Int = DensityUtils.getScreenSize(this)[0]

            val typeHeight = (309 * resources.displayMetrics.density).toInt()


            val spaceWidthDp: Float = (screenWidth - typeHeight) / 5 / resources.displayMetrics.density
            binding.rlVipRights.addDivider(
                ContextCompat.getColor(this, R.color.transparent),
                (spaceWidthDp * resources.displayMetrics.density).toInt()
            )
            viewModel.getVipPermissions().observe(this) { list ->

                setPermissionList(topRvAdapter, list)
            }
        }

        /**
         * Chooses the order call from the first non-null selection in the order sellInfo,
         * activityBean, agentOrder, upgradeSellInfo, so that order decides which offer is bought.
         * Members renew a plain plan while others buy it, and with no selection nothing is
         * ordered. A missing channel id is sent as 0.
         */
        fun handleOrderPayment(value: VipPaymentChannelBean) {
            val mSellInfo = viewModel.sellInfo
            if (mSellInfo != null) {
                if (VipHelper.getInstance().isMember) {
                    viewModel.purchaseRenewVipOrder(value.id ?: 0, viewModel.sellInfo?.id ?: 0L, value.idCard, value.realName)
                } else {
                    viewModel.purchaseVipOrder(value.id ?: 0, viewModel.sellInfo?.id ?: 0L, value.idCard, value.realName)
                }

            } else if (viewModel.activityBean != null) {
                viewModel.purchaseActivityVip(viewModel.activityBean!!.activityId ?: "",value.id ?: 0, viewModel.activityBean!!.productId ?: "", value.idCard, value.realName)
            }else if(viewModel.agentOrder != null){
                viewModel.purchaseRedeemCode(viewModel.agentOrder?.id,value.id ?: 0, viewModel.agentOrder?.id ?: 0L, value.idCard, value.realName)
            }else if(viewModel.upgradeSellInfo != null){
                // An upgrade needs the latest remind bean for its source order id; without one
                // nothing is ordered.
                val mRemindBean = viewModel.upgradeRemindLive.value
                if(mRemindBean!=null){
                    viewModel.upgradeVip(value.id?:0,mRemindBean.srcOrderId,viewModel.upgradeSellInfo?.id, value.idCard, value.realName)
                }
            }
        }

        /**
         * Only channel id 2 opens an H5 page. The template built from ServerConfig and VipConfig
         * has #locale, #productId and #type replaced. For example plan 12 for a member gives
         * productId 12 and type 1; an activity gives type 4 plus &d1= with its activity id.
         */
        fun openH5Payment(value: VipPaymentChannelBean) {
            if (value.id != 2) return
            var vipPay: String =
                ServerConfig.domain.createH5Url() + VipConfig
                    .getPaymentPaypalUrl()
            val localeMan = AndroidHttpConfig.appLanguageSetting
            val localeLanguage = localeMan?.value ?: "en-US"
            // The locale defaults to en-US when no language setting is stored.
            vipPay = vipPay.replace("#locale", localeLanguage)
            var realPath = ""
            // With neither a plain plan nor an activity selected, realPath stays empty and
            // WebViewActivity is started with an empty URL.
            if (viewModel.sellInfo != null) {
                realPath =
                    vipPay.replace("#productId", viewModel.sellInfo?.id?.toString() ?: "")
                realPath = if(VipHelper.getInstance().isMember){
                    realPath.replace("#type", "1")
                }else{
                    realPath.replace("#type", "0")
                }
            }else if(viewModel.activityBean != null){
                val productId = viewModel.activityBean?.productId ?:" "
                val activityId = viewModel.activityBean?.activityId ?:""
                realPath = vipPay.replace("#productId", productId)
                realPath = realPath.replace("#type", "4")
                realPath = "$realPath&d1=$activityId"
            }
            LogUtils.logInfoPair("PremiumPurchaseWebViewA", "realPath= $realPath")
            WebViewActivity.start(this, realPath)
            paymentChannelDialog?.let { paymentChannelDialog?.dismiss() }
        }

      /**
       * The event carries the channel title with spaces turned into underscores. redirectType 1
       * goes to the H5 page, 2 to the order API, and any other value only logs.
       */
      fun handlePaymentChannel(value: VipPaymentChannelBean) {
            AnalyticsEvents.logVipIntroNativeEvent(18, viewModel.getInputJumpType(), viewModel.getFilmNameStr(),
                value.title?.replace(" ","_"), 1L, viewModel.getMovieId())
            when (value.redirectType) {
                1 -> {
                    openH5Payment(value)
                }
                2 -> {
                    handleOrderPayment(value)
                }
            }
        }

      /**
       * Returns early while a previous tip is showing; otherwise a new tip dialog replaces the
       * stored reference.
       */
      fun showDearUserTip(isAtg: Boolean) {
            val fragment = dearUserTipDialog
            if (fragment != null && fragment.dialog?.isShowing == true) {
                return
            }
            dearUserTipDialog = VipPurchaseDearUserTipDialogFragment.newInstance(isAtg)
            dearUserTipDialog?.show(supportFragmentManager, "VipPurchaseTipDialogFra")
        }
      /**
       * Any failure while parsing the URL or starting the intent, such as no app to handle it, is
       * printed and logged, and nothing is shown to the user.
       */
      fun openSystemWeb(url: String) {
            try {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            } catch (e:Exception) {
                e.printStackTrace()
                LogUtils.logInfo("openSystemWeb====error==$e")
            }
        }

      /**
       * Source 0 reports success on the vip_purchase bus with VipPurchaseEvent(1). Any other
       * source returns RESULT_OK with purchase_type_success plus the jump type, quality position
       * and download flag.
       */
      fun finishPurchaseSuccess(source: Int) {
            if (source == 0) {
                LiveEventBus
                    .get<Any>("vip_purchase")
                    .post(VipPurchaseEvent(1))
            } else {
                val intent = Intent()
                intent.putExtra("purchase_type", "purchase_type_success")
                intent.putExtra("type_input", viewModel.getInputJumpType())
                intent.putExtra("type_quality_position", viewModel.getQualityPosition())
                intent.putExtra(TYPE_IS_DOWN_MOVIE, viewModel.isDownloadOnlyMovie)
                setResult(RESULT_OK, intent)
            }
            finish()
        }

      /**
       * Failure counterpart: VipPurchaseEvent(2) on the bus for source 0, otherwise RESULT_OK
       * carrying purchase_type_failed. Callers therefore tell success from failure by the
       * purchase_type extra, not by the result code.
       */
      fun finishPurchase(source: Int) {
            if (source == 0) {
                LiveEventBus
                    .get<Any>("vip_purchase")
                    .post(VipPurchaseEvent(2))
            } else {
                val intent = Intent()
                intent.putExtra("purchase_type", "purchase_type_failed")
                setResult(RESULT_OK, intent)
            }
            finish()
        }

    fun dispatchAction() {
        ActionDispatcher.dispatch()
    }

    /**
     * Disables swipe-back and, through backBlocked, the hardware back key; the bridge calls it
     * before opening an external browser and on request.
     */
    fun stopSwipeBack() {
        LogUtils.logVerbose("stopSwipeBack====")
        backBlocked = true
        mSwipeBackHelper.setSwipeBackEnable(false)
    }
    var isProcessing = false

    //绑定套餐价格信息，返回格式化后的价格
    private fun bindPlanPrice(currentPage: Int = 1): String? {
        var text: String? = null
        // currentPage picks the offer kind: 1 plain plan, 2 activity discount, 3 agent order, 4
        // upgrade. Any other value changes no view and returns null, which is then stored as
        // planPrice.
        when (currentPage) {
            1 -> {
                binding.playNow.text = if (VipHelper.instance.isMember) {
                    getString(R.string.renew_now1)
                } else {
                    getString(R.string.pay_now1)
                }
                val vipDetail = viewModel.sellInfo
                // A plan with a limited-sale entry shows that entry's price instead of priceTag;
                // both fall back to 0.
                text = if (vipDetail?.vipSellLimitInfoListResp == null) {
                    CurrencyFormatter.getMoneyUnitForAmount(
                        DqApplication.instance,
                        viewModel.sellInfo?.priceTag ?: 0
                    )
                } else {
                    CurrencyFormatter.getMoneyUnitForAmount(
                        DqApplication.instance,
                        viewModel.sellInfo?.vipSellLimitInfoListResp?.price ?: 0
                    )
                }
                // Exactly 1 month uses the singular string; any other count, 0 included, uses the
                // plural format, such as 3 months.
                var monthText =
                    if ((viewModel.sellInfo?.months ?: 0) == 1) {
                        R.string.month
                    } else {
                        R.string.s1_months
                    }
                binding.tvPrice.text = text
                binding.tvMonth.text = getString(
                    R.string.select_plan, getString(
                        monthText,
                        viewModel.sellInfo?.months ?: 0
                    )
                )
                applyTextColors(
                    binding.tvMonth, getString(
                        monthText,
                        viewModel.sellInfo?.months ?: 0
                    ),
                    ColorUtils.getColor(this, R.color.color_99ffffff),
                    ColorUtils.getColor(this, R.color.white)
                )
                binding.tvMonth.visibility = View.VISIBLE
                binding.purchaseOrExchangeVipTip.visibility = View.VISIBLE
                // The valid-until date is computed from the plan's days, or 0 when missing.
                binding.purchaseOrExchangeVipTip.text = getString(
                    R.string.valid_until,
                    VipHelper.instance.getPurchaseVipEndTimeStr(days = viewModel.sellInfo?.days ?: 0)
                )
            }

            2 -> {
                // Without an activity selection it returns null before touching any view.
                val activitiesBean = viewModel.activityBean ?: return null
                binding.playNow.text = if (VipHelper.instance.isMember) {
                    getString(R.string.renew_now1)
                } else {
                    getString(R.string.pay_now1)
                }
                binding.tvMonth.visibility = View.VISIBLE

                // The discount entry is looked up by the selected month. A month of 0 in that
                // entry means a day-based offer, shown with the singular string for exactly 1 day;
                // a missing entry falls to the month branch with price 0.
                val priceInfo = activitiesBean.getCurrentDiscountInfos(viewModel.getSelectMonth())
                text = CurrencyFormatter.getMoneyUnitForAmount(
                    DqApplication.instance,
                    priceInfo?.price ?: 0
                )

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
                    // Singular or plural follows the selected month, while the number shown comes
                    // from the discount entry.
                    val monthResId = if (viewModel.getSelectMonth() == 1) {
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
                val endDate = VipHelper.instance.getPurchaseVipEndTimeStr(days = priceInfo?.days ?: 0)
                binding.purchaseOrExchangeVipTip.text =
                    getString(R.string.valid_until, endDate)

            }

            3 -> {
                // Without page info it returns null; the price is the agent order amount as Int,
                // or 0 when missing.
                val exchangePriceBean = viewModel.pageInfoLive.value ?: return null
                text = CurrencyFormatter.getMoneyUnitForAmount(
                    DqApplication.instance, exchangePriceBean.agentOrder?.amount?.toInt() ?: 0)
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
                // The upgrade price and the source and target months come from the latest
                // upgradeRemindLive value; missing months print as the text null and that text is
                // what gets highlighted.
                val upgradeRemindBean = viewModel.upgradeRemindLive.value
                text = CurrencyFormatter.getMoneyUnitForAmount(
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

    /**
     * Logs event 17 and creates a new channel dialog each time. The premium code flag and agent
     * flag come from the latest show-entry value, defaulting to false.
     */
    private fun showPaymentChannelDialog(price: String) {
        AnalyticsEvents.vipNativeEvent(
            eventType = 17,
            jumpType = viewModel.getInputJumpType(),
            movieName = viewModel.getFilmNameStr(),
            movieId = viewModel.getMovieId()
        )
        paymentChannelDialog = VipPaymentChannelDialogFragment.newInstance(
            showPaymentMethod = true,
            indiaPremiumCode = viewModel.showEntryLive.value?.showEntry ?: false,
            isAgent = viewModel.showEntryLive.value?.isAgent ?: false,
            price = price
        )
        paymentChannelDialog?.show(supportFragmentManager, "VipPaymentChannelDialog")
        // Callbacks are set right after show. The payment callback's second argument decides
        // whether the Brazilian step appears; the redeem callback's first argument is the group
        // type 1 to 3.
        paymentChannelDialog?.setCallbacks(
            payment = { vipPaymentChannelBean, isAgent ->
                onPaymentChannelChosen(vipPaymentChannelBean, isAgent)
            },
            redeem = { price, vipRedeemCodeGroupConfigurationBean ->
                onRedeemCodeGroupSelected(price, vipRedeemCodeGroupConfigurationBean)
            }
        )
    }

    /** The page's answer to isShowChangeOfMindDialog(): "true" shows the dialog, anything else leaves. */
    private fun onChangeOfMindDialogResult(result: String?) {
        if (result == "true") showChangeOfMindDialog() else finish()
    }

    /** Selects the plan row again after the member info was refreshed. */
    private fun applySelectedIndex(index: Int) {
        vipPurchaseAdapter?.setSelectedPosition(index)
        vipPurchaseAdapter?.notifyDataSetChanged()
    }

    /** Starts the operation popup queue (HubStateCollector fills popupList, shown on resume). */
    private fun initViews() {
        observeStateFlow()
    }

    /** Login finished: the purchase goes on with the chosen plan's price. */
    private fun onLoggedIn() {
        showPaymentChannelDialog(viewModel.purchaseParams())
    }

    /** The page's answer to requestOrderState()/setUserCoinNum(); only logged. */
    private fun logRequestOrderState(value: String?) {
        LogUtils.logInfo("vip requestOrderState ==$value")
    }

    /** Opens a page (the purchase page or a payment URL) in this page's WebView. */
    private fun openUrl(url: String) {
        currentUrl = url
        binding.vipWeb.loadUrl(url)
    }

    /** Shows the WebView part of the page and sets it up before a payment URL is loaded. */
    private fun prepareWebView() {
        binding.flWeb.visibility = View.VISIBLE
        binding.ctlVip.visibility = View.GONE
        setupWebView()
    }

    /**
     * Logged in, the channel dialog opens at once with the given price. Logged out, loginForVip
     * runs and onLoggedIn calls purchaseParams again, so the price matches the selection when
     * login ends.
     */
    private fun purchaseWithLogin(vipPrice: String) {
        if (viewModel.isLogin()) {
            showPaymentChannelDialog(vipPrice)
            return
        }
        viewModel.loginForVip(this, callback = {
            onLoggedIn()
        })
    }

    /**
     * Returns true only when an ads bean exists for the stage and its enable flag is true; a
     * missing bean counts as disabled.
     */
    private suspend fun checkAdEnabled(stage: Int): Boolean {
        val adsStateBean =
            AdsConfigManager.getAdsBean(stage)
        return adsStateBean?.enable == true
    }

    /** JS isShowAds: the ad state of that position is checked; the page has no ad view, so it is only logged. */
    private suspend fun showAdsAction(isShowAds: Int) {
        LogUtils.debug("vip isShowAds====$isShowAds==${checkAdEnabled(isShowAds)}")
    }

    /**
     * Calls the page's onCloseShareModal through a javascript: URL, which, unlike
     * evaluateJavascript, returns no result.
     */
    private fun closeShareModal() {
        binding.vipWeb.loadUrl("javascript:onCloseShareModal()")
    }

    /**
     * Read by refreshAfterLogin to decide whether page info is reloaded when isNoVip is true.
     */
    var isDownloadMovie = false

    /**
     * Pending order id from onPayUrlReceived, -1 when none. Native onResume queries it when it is
     * above -1, and onPayResult clears it.
     */
    var lastActionTime = -1L

    /**
     * While backBlocked is set, back events are consumed here before onBackPressed can see them;
     * all other keys go to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && backBlocked) return true
        return super.dispatchKeyEvent(event)
    }
    var operationJob: Job? = null
    var operationTopJob: Job? = null

    /**
     * The balance returns through coinBalanceLive, whose web-mode observer hands it to the page's
     * setUserCoinNum.
     */
    fun requestCoinState() {
        LogUtils.logInfo("vip requestOrderState ==getCoin")
        viewModel.loadCoinBalance()
    }

    /**
     * 分享链接到Facebook
     */
    fun shareToFacebook(quote: String, url: String) {
        // A single CallbackManager is reused across shares, but each call registers a new
        // ShareDialog. Content is shown only when the SDK says link content can be shown;
        // otherwise the call ends silently.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create()
        }
        shareDialog = ShareDialog(this)
        shareDialog!!.registerCallback(
            callbackManager!!, shareCallback as FacebookCallback<Sharer.Result>
        )
        if (ShareDialog.canShow(
                ShareLinkContent::class.java
            )
        ) {
            val content =
                ShareLinkContent.Builder().setShareHashtag(
                    ShareHashtag.Builder().setHashtag(quote).build()
                ).setContentUrl(Uri.parse(url)).build()
            shareDialog!!.show(content)
        }
    }

    /**
     * 读取启动参数并初始化页面
     */
    override fun initData() {
        // A notification id extra is reported as a notification click before any other setup.
        intent.getStringExtra("notification_id")?.let {
            AnalyticsEvents.reportNotificationClick(it)
        }
        val filmName = intent.getStringExtra("type_film_name")
        LogUtils.logVerbose("VipWebViewActivity===filmName===$filmName")
        viewModel.filmNameStr = filmName
        viewModel.movieId = intent.getLongExtra("type_movie_id", -1L)
        // Defaults mirror open(): page type 1, jump type 1, quality position -1, download flag
        // true and movie id -1.
        viewModel.inputPageType = intent.getIntExtra("type_jump", 1)
        viewModel.inputJumpType = intent.getIntExtra("type_input", 1)
        LogUtils.logVerbose("VipWebViewActivity===inputJumpType===${viewModel.getInputJumpType()}")
        viewModel.qualityPosition = intent.getIntExtra("type_quality_position", -1)
        viewModel.isDownloadOnlyMovie = intent.getBooleanExtra("type_is_down_movie", true)
        viewModel.setChangeOfMindDialogUrl(intent.getStringExtra("change_of_mind_dialog_url"))
        viewModel.setOperationId(intent.getStringExtra(OPERATION_ID))
        viewModel.setSelectMonth(intent.getIntExtra("operation_select_month", 0))

        // 支付页模式为0或2时使用网页支付页
        isLoginState =
            VipConfig.getVipPageType().let { state ->
                state == 0 || state == 2
            }
        // The first native event is reported only in native mode; event 20 below is reported in
        // both modes.
        if (!isLoginState) {
            AnalyticsEvents.vipNativeEvent(
                1,
                viewModel.getInputJumpType(),
                viewModel.getFilmNameStr(),
                movieId = viewModel.getMovieId()
            )
        }
        // Order matters here. isLoginState must be known before listeners and observers, which are
        // registered per mode, and observers must exist before refreshPurchaseView and
        // loadVipPageInfo start producing data.
        bindClickListeners()
        observeViewModel()
        initViews()
        refreshPurchaseView(false)
        // Page info is requested in both modes; only the native observer turns it into the plan
        // list.
        viewModel.loadVipPageInfo()
        //登录成功广播
        LiveDataBus.getInstance().getLiveData("login_success", Int::class.java)
            .observe(this@PremiumPurchaseWebViewActivity) {
                // The Int posted on login_success is used as the request code that onLoginResult
                // compares with 1004.
                onLoginResult(it)
            }
        //兑换码广播
        LiveDataBus.getInstance().getLiveData("vip_redeem_code_success", Boolean::class.java)
            .observe(this@PremiumPurchaseWebViewActivity) {
                // The Boolean posted on vip_redeem_code_success becomes isFormSharedPreferences in
                // refreshAfterLogin.
                refreshAfterLogin(it)
            }
        //页面上报
        AnalyticsEvents.vipNativeEvent(
            20, viewModel.getInputJumpType(), viewModel.getFilmNameStr(), movieId = viewModel.getMovieId()
        )

        // Emits key 4 on StateFlowHub, the same key used for the order and pay state flows
        // collected in observeViewModel.
        StateFlowHub.getInstance().emit(4)

        // Only jump type 53 schedules the delayed report.
        if (viewModel.getInputJumpType() == 53) {
            scheduleDelayedRefresh()
        }
    }

    //切换错误视图
    fun toggleErrorView(isShow: Boolean) {
        // true shows the pay page and hides the error view; false does the reverse and reports a
        // purchase event on every call.
        if (isShow) {
            binding.llError.visibility = View.GONE
            binding.llPayPage.visibility = View.VISIBLE
        } else {
            AnalyticsEvents.vipPurchaseEvent(viewModel.getInputJumpType(), viewModel.getFilmNameStr(), viewModel.getMovieId())
            binding.llError.visibility = View.VISIBLE
            binding.llPayPage.visibility = View.GONE
        }

        LogUtils.logInfo("vip setViewState===$isShow==${binding.llError.visibility==View.VISIBLE}")
    }

    //设置优惠适配器
    fun setupSpecialPriceList(originSpecialPriceList: List<DiscountInfosBean>?) {
        // Builds a new FirstRechargeAdapter on every call and replaces the field. More than one
        // entry uses item type 1 with 3 dp spacing; one entry or none uses item type 3.
        val specialPriceList = ArrayList<MultipleFirstRechargeItem>()
        firstRechargeAdapter = FirstRechargeAdapter(specialPriceList)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rlvSpecialPrice.layoutManager = layoutManager
        var monthTemp: Int? = null
        var selectedPosition = 0
        val size = originSpecialPriceList?.size ?: 0
        if (size > 1) {
            originSpecialPriceList?.forEachIndexed { index, it ->
                if (it.main == true) {
                    // When several entries are marked main, the last one wins the preselection and
                    // the fallback month.
                    monthTemp = it.month
                    selectedPosition = index
                }
                specialPriceList.add(MultipleFirstRechargeItem(1, it))
            }
            binding.rlvSpecialPrice.setItemDecoration(
                HorizontalItemDecoration(
                    originSpecialPriceList?.size ?: 0, (3 * this.resources.displayMetrics.density).toInt()
                )
            )
        } else {
            originSpecialPriceList?.forEachIndexed { index, it ->
                if (it.main == true) {
                    monthTemp = it.month
                    selectedPosition = index
                }
                specialPriceList.add(MultipleFirstRechargeItem(3, it))
            }
        }

        binding.rlvSpecialPrice.adapter = firstRechargeAdapter
        firstRechargeAdapter?.let {
            it.itemClick(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // A tap makes the activity discount the selection. The month is stored, the
                    // discount id and price are reset, and the plan, upgrade and benefit
                    // highlights are cleared. A fresh ActivitiesBean parsed from
                    // sourceActivitiesBean is then priced with type 2 before payment.
                    firstRechargeAdapter?.setSelectedPosition(position)
                    val planModel = firstRechargeAdapter?.data?.let { planList ->
                        planList[position] as MultipleFirstRechargeItem
                    }
                    viewModel.setSelectMonth(planModel?.discountInfosBean?.month)//设置当前选择套餐月数
                    viewModel.discountId = null//重置优惠ID
                    viewModel.discountPrice = null//重置优惠价格
                    //标识升级按钮未被选中
                    binding.premiumPlanUpgradeLayout.isSelected = false
                    //标识套餐未被选中
                    vipPurchaseAdapter?.setSelectedPosition(-1)
                    vipPurchaseAdapter?.notifyDataSetChanged()
                    //取消额外权益选中
                    extraBenefitAdapter?.isEnable = false
                    extraBenefitAdapter?.notifyDataSetChanged()
                    viewModel.sellInfo = null
                    val originActivitiesBean =
                        Gson().fromJson(viewModel.sourceActivitiesBean, ActivitiesBean::class.java)
                    viewModel.activityBean = originActivitiesBean
                    viewModel.planPrice = bindPlanPrice(2)
                    purchaseWithLogin(viewModel.purchaseParams())
                }
            })
        }
        //设置默认选中套餐，有指定月数时优先选中对应月数
        val selectMonth = viewModel.getSelectMonth()
        // A null or non-zero month selects the entry with that month, the last match winning and
        // otherwise the main entry staying. Month 0 means none was given, so the main entry's
        // month is stored. For example months [1, 3, 6] with main on 3: month 6 selects position
        // 2, while 0 selects position 1 and stores 3.
        if (selectMonth == null || selectMonth.toInt() != 0) {
            originSpecialPriceList?.forEachIndexed { index, it ->
                if (it.month == viewModel.getSelectMonth()) {
                    selectedPosition = index
                }
            }
        } else {
            viewModel.setSelectMonth(monthTemp)
        }
        firstRechargeAdapter?.setSelectedPosition(selectedPosition)
    }

    //分享到Facebook
    fun postShareToWeb(data: String, url: String) {
        // Bridge calls arrive on a WebView background thread, so the share is posted to vipWeb and
        // runs on the UI thread.
        binding.vipWeb.post {
            shareViaFacebook(data, url)
        }
    }

    /**
     * Facebook gets every result first. Request code 1069 is the invite share that
     * shareInviteUserFromSystem starts: share channel 2 logs an invite event, then the channel is
     * reset to 0 and the result code is only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1069) {
            if (ApplicationLifecycleController.getInstance().getShareChannel().get() == 2) {
                LogUtils.logInfoPair("Share Show", "log log ")
                AnalyticsEvents.logInviteChannelEvent(1)
            }
            ApplicationLifecycleController.getInstance().getShareChannel().set(0)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    LogUtils.logInfoPair("Share Show", "User shared content successfully!")
                }

                Activity.RESULT_CANCELED -> {
                    LogUtils.logInfoPair("Share Show", "User shared content canceled!")
                }
            }
        }
    }

    //返回方法监听
    override fun onBackPressed() {
        // Web mode first steps back in the WebView history. When that is not possible, it asks the
        // page isShowChangeOfMindDialog() and acts on the text answer, while native mode decides
        // locally.
        when {
            binding.vipWeb.canGoBack() && isLoginState -> {
                binding.vipWeb.goBack()
            }

            else -> {
                if (!isLoginState) {
                    if (viewModel.shouldShowChangeOfMindDialog()) {
                        showChangeOfMindDialog()
                    } else {
                        super.onBackPressed()
                    }
                } else {
                    binding.vipWeb.evaluateJavascript("isShowChangeOfMindDialog()") {
                        onChangeOfMindDialogResult(it)
                    }
                }
            }
        }
    }

    /**
     * The pending delayed task is removed so it cannot run after destruction; redeem and gold
     * dialogs close only if showing.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (redeemCodeDialog != null && redeemCodeDialog?.dialog?.isShowing == true) {
            redeemCodeDialog?.dismiss()
        }
        if (goldExchangeDialog != null && goldExchangeDialog?.dialog?.isShowing == true) {
            goldExchangeDialog?.dismiss()
        }
        pendingRunnable?.let {
            mainHandler.removeCallbacks(it)
        }
    }

    /**
     * Clearing the flag keeps both popup queues from showing while the activity is not in front.
     */
    override fun onPause() {
        super.onPause()
        loginCheckFlag = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is also handed to NotificationSettingsNavigator together with
        // this activity.
        NotificationSettingsNavigator.handlePermissionResult(this@PremiumPurchaseWebViewActivity, requestCode, grantResults)
    }

    override fun onRestart() {
        super.onRestart()
        LogUtils.logInfo("vip onRestart===isPayBack===$finishOnBack")
    }

    /**
     * loginCheckFlag is set before either branch so popups can show again.
     */
    override fun onResume() {
        super.onResume()
        loginCheckFlag = true
        LogUtils.logInfo("vip onResume===isPayBack===$finishOnBack")
        // Web mode asks the page requestOrderState(). Native mode acts only with a pending order:
        // it resets the hub state, shows the wait-channel dialog in other regions when the view
        // model allows, or the tip otherwise, and queries the order.
        if (finishOnBack) {
            if (isLoginState) {
                binding.vipWeb.evaluateJavascript("requestOrderState()") {
                    logRequestOrderState(it)
                }
            } else {
                if (lastActionTime > -1L) {
                    resetPurchaseState()
                    if (CurrencyFormatter.isOtherRegion(this) && viewModel.shouldShowWaitPayChannel()) {
                        viewModel.waitPayChannelDialogLiveData.value = true
                    } else {
                        showDearUserTip(false)
                    }
                    viewModel.queryOrderState(lastActionTime)
                }
            }
        } else {
            // Both queues are tried 500 ms later, the operation dialog queue first and then the
            // top dialog queue.
            lifecycleScope.launch {
                delay(500L)
                showNextPopup()
                showNextTopPopup()
            }
            // From now on the next resume counts as a return and checks order state, unless
            // something sets the flag false first.
            finishOnBack = true
            if (viewModel.isLogin()) {
                viewModel.refreshUserInfo()
            }
        }
    }

    /**
     * Skipped when isTablet is true. Otherwise a two-column grid gets spacing of 12 dp and 9 dp
     * converted to pixels, and item taps go to onVipSellItemClick.
     */
    fun setupPurchaseRecycler(isTablet: Boolean) {
        if (isTablet) return
        binding.recyclerVipPurchase.layoutManager = GridLayoutManager(this, 2)
        val sixDp = Utils.dp2px(12.0f).toInt()
        val fourDp = Utils.dp2px(9.0f).toInt()
        val outDecoration = PurchaseItemDecoration(sixDp, fourDp)
        binding.recyclerVipPurchase.setItemDecoration(outDecoration)
        vipPurchaseAdapter = VipPurchaseAdapter(ArrayList())
        binding.recyclerVipPurchase.adapter = vipPurchaseAdapter
        vipPurchaseAdapter?.itemClick { adapter, view, position ->
            onVipSellItemClick(adapter, view, position)
        }
    }

    /**
     * 初始化额外福利列表（isTablet = true 时不初始化）
     */
    fun setupExtraBenefitRecycler(isTablet: Boolean) {
        // Skipped when isTablet is true; otherwise a vertical list with transparent 12 dp dividers
        // is built, whose taps go to isExtraBenefitAdapterListener.
        if (isTablet) return

        binding.recyclerVipExtraBenefit.layoutManager = LinearLayoutManager(this)
        binding.recyclerVipExtraBenefit.addDivider(
            Color.parseColor("#00000000"), (12 * resources.displayMetrics.density).toInt()
        )
        extraBenefitAdapter = VipPurchaseExtraBenefitAdapter()
        binding.recyclerVipExtraBenefit.adapter = extraBenefitAdapter
        extraBenefitAdapter?.itemClick { adapter, view, position ->
            isExtraBenefitAdapterListener(adapter, view, position)
        }
    }

    /**
     * 初始化WebView
     */
    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    fun setupWebView() {
        // Assignments run in order, so the last value wins: cacheMode ends as LOAD_DEFAULT, and
        // file-URL cross access stays off while file access is on.
        binding.vipWeb.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptCanOpenWindowsAutomatically = true
            blockNetworkImage = false
            databaseEnabled = true
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            pluginState = WebSettings.PluginState.ON
            allowFileAccess = true
            loadWithOverviewMode = true
            useWideViewPort = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            cacheMode = WebSettings.LOAD_DEFAULT
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        binding.vipWeb.webViewClient = WebClient()
        binding.vipWeb.webChromeClient = ChromeClient()
        binding.vipWeb.settings.defaultTextEncodingName = "UTF-8"
        // The bridge is registered under the name androidClilent, the object name the page's
        // scripts call; each setupWebView call registers it again.
        binding.vipWeb.addJavascriptInterface(JsBridge(this), "androidClilent")
        binding.vipWeb.setBackgroundColor(Color.TRANSPARENT)
    }

    inner class WebClient : WebViewClient() {

        /**
         * Every navigation is loaded back into the same WebView by hand, and returning true stops
         * the default handling.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            LogUtils.logInfo("pay url===$url")
            view.loadUrl(url)
            return true
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            // Only a 404 or 500 whose request path equals currentUrl blanks the page and shows the
            // error view; other HTTP errors only reach the super call.
            if (request?.url?.path.equals(currentUrl ?: "")) {
                LogUtils.logInfo("vip onReceivedHttpError==${errorResponse?.statusCode ?: null}")
                if (errorResponse?.statusCode == 404 || errorResponse?.statusCode == 500) {
                    binding.vipWeb.loadUrl("about:blank")
                    toggleErrorView(false)
                }
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            LogUtils.logInfo("vip onReceivedError==${error?.description}")
        }
    }

    inner class ChromeClient : WebChromeClient() {
        /**
         * The progress bar shows and follows progress below 100 and hides at 100.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (newProgress >= 100) {
                binding.vipPb?.visibility = View.GONE
            } else {
                binding.vipPb?.visibility = View.VISIBLE
                binding.vipPb?.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // The callback is stored for the permission handlers and the picker. API 32 and below
            // calls NotificationSettingsNavigator.openSettings, newer versions launch the
            // multi-image picker registered in observeViewModel. Returning true tells the WebView
            // this app will answer the callback.
            viewModel.setFilePathCallback(filePathCallback)
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                NotificationSettingsNavigator.openSettings(this@PremiumPurchaseWebViewActivity)
            } else {
                MediaPicker.launchMultiImagePicker()
            }
            return true
        }
    }

    fun resetPurchaseState() {
        StateFlowHub.instance().updateState(STATE_4)
    }

    /**
     * 刷新购买页面
     */
    fun refreshPurchaseView(location: Boolean) {
        // The flag reaches showVipContent as isAtg and the list setup methods as isTablet. true
        // skips rebuilding the plan, extra-benefit and permission lists, so initData passes false
        // once and later refreshes pass true to keep the existing adapters while data reloads.
        if (isLoginState) {
            showWebContent()
        } else {
            showVipContent(location)
        }
    }

    fun updateVipLineTime() {
        // Shown only for a logged-in member. The end date is highlighted in color_FFF4A9, and a
        // null date highlights an empty string.
        if (viewModel.isLogin() && VipHelper.instance.isMember) {
            binding.vipLineTime.visibility = View.VISIBLE
            val name = getString(R.string.premium)
            val date = VipHelper.instance.vipEndTimeStr

            binding.vipLineTime.text =
                DqApplication.instance.getString(R.string.your_standard_plan_valid_till, name, date)
            binding.vipLineTime.setTargetTextColor(
                date.orEmpty(), getCompatColor(R.color.white), getCompatColor(
                    R.color.color_FFF4A9
                )
            )
        } else {
            binding.vipLineTime.visibility = View.GONE
        }
    }

    fun reportPurchaseEvent() {
        AnalyticsEvents.logPurchaseSource(
            viewModel.getInputJumpType(),
            viewModel.getFilmNameStr(),
            viewModel.getMovieId()
        )
    }

    /**
     * 分享到 Instagram，未安装时提示
     */
    fun shareInstagram(content: String) {
        // Missing Instagram shows the install tip and stops; otherwise ShareUtil shares the
        // content with no title.
        if (!ShareUtil.isAppInstalled(this, ShareUtil.RSharePlatform.Instagram)) {
            val message = String.format(getString(R.string.share_install_tip), "Instagram")
            toast(message)
            return
        }
        ShareUtil.shareToInstagram(this, null, content)
    }

    /**
     * 分享到 Twitter，未安装时提示
     */
    fun shareTwitter(content: String) {
        // Missing Twitter shows the install tip and stops; otherwise ShareUtil shares the content
        // with no title.
        if (!ShareUtil.isAppInstalled(this, ShareUtil.RSharePlatform.Twitter)) {
            val message = String.format(getString(R.string.share_install_tip), "Twitter")
            toast(message)
            return
        }
        ShareUtil.shareToTwitter(this, null, content)
    }

    /** The page's SMS share. */
    private fun performShare(shareContent: String) = shareBySms(shareContent)

    /** The page's Telegram share. */
    private fun handleWebData(data: String) = shareToTelegram(data)

    /** The page's WhatsApp share. */
    private fun handleWebAction(data: String) = ShareUtil.shareWhatsApp(this, null, data)

    /** A Facebook share went through: the page's share modal is closed. */
    private fun onShareSuccess() = closeShareModal()

    /**
     * Posting to vipWeb moves the call from the bridge thread to the UI thread; postWebData and
     * postWebAction do the same for Telegram and WhatsApp.
     */
    fun postShare(shareContent: String) {
        binding.vipWeb.post { performShare(shareContent) }
    }

    fun postWebData(data: String) {
        binding.vipWeb.post { handleWebData(data) }
    }

    fun postWebAction(data: String) {
        binding.vipWeb.post { handleWebAction(data) }
    }

    fun showChangeOfMindDialog() {
        val initialImageUrl = viewModel.getInitialImageUrl()
        val purchaseId = viewModel.getPurchaseId()
        // The cached image is looked up by purchase id, using an empty key when the id is null.
        val imageCache = StateFlowHub.instance().getImageCache()

        val dialog = VipChangeOfMindRechargeFragment.newInstance(
            initialImageUrl,
            purchaseId,
            imageCache[viewModel.getPurchaseId() ?: ""]
        )
        // Stay logs leave event 3 and closes only the dialog; leave logs event 2 and finishes the
        // activity.
        dialog.setOnDismissListener(object : VipChangeOfMindRechargeFragment.DismissListener {
            override fun onStay() {
                AnalyticsEvents.logVipLeaveEvent(3)

                dialog.dismiss()
            }
            override fun onLeave() {
                AnalyticsEvents.logVipLeaveEvent(2)

                finish()
            }
        })
        dialog.showDialog(supportFragmentManager, "VipChangeOfMindRecharge")
    }

    /**
     * Works like showNextTopPopup on popupList, checking with shouldShow. Confirm or cancel
     * removes the item and shows the next one, while a plain dismiss keeps both the item and the
     * dialog reference.
     */
    fun showNextPopup() {
        if (loginCheckFlag == true) {
            if (popupList.isNotEmpty()) {
                val dialogData = popupList[0]
                if (!StateFlowHub.instance().shouldShow(dialogData)) {
                    popupList.remove(dialogData)
                    showNextPopup()
                    return
                }
                if (commonOperationDialog == null) {
                    val dialog = CommonOperationDialogFragment.newInstance(
                        4,
                        popupList[0],
                        object : CommonOperationListener {
                            override fun onConfirm() {
                                popupList.remove(dialogData)
                                commonOperationDialog = null
                                showNextPopup()
                            }
                            override fun onCancel() {
                                popupList.remove(dialogData)
                                commonOperationDialog = null
                                showNextPopup()
                            }
                            override fun onDismiss() {
                            }
                        }
                    )
                    commonOperationDialog = dialog
                    dialog?.showDialog(supportFragmentManager, "CommonOperationDialogFr")
                }
            }
        }
    }
    var job: Job? = null
    var lastTime: Long = 0L

    inner class JsBridge(val context: Context) : RewardJsBridgeBase(context) {

        /**
         * Runs on the UI thread through the post in shareCopy: copies the value, toasts success
         * and closes the share modal.
         */
        private fun onCopySuccess(value: String) {
            ClipboardUtils.copyText(value)
            ColorUtils.showSuccessToast(this@PremiumPurchaseWebViewActivity, getString(R.string.share_success))
            closeShareModal()
        }

        @JavascriptInterface
        override fun shareCopy(value: String) {
            binding.vipWeb.post {
                onCopySuccess(value)
            }
            LogUtils.logInfoPair("PremiumPurchaseWebViewA", "shareCopy = $value")
        }

        @JavascriptInterface
        override fun shareInstagramApp(data: String) {
            super.shareInstagramApp(data)
            this@PremiumPurchaseWebViewActivity.shareInstagram(data)
        }

        @JavascriptInterface
        override fun shareToSystem(data: String) {
            // Shares through ShareUtils with this activity; the lambda shows the error toast.
            ShareUtils.shareToSystem(this@PremiumPurchaseWebViewActivity, data) {
                showSystemShareFailed()
            }
        }

        private fun showSystemShareFailed() {
            ColorUtils.showErrorToast(this@PremiumPurchaseWebViewActivity, getString(R.string.share_faile))
        }

        @JavascriptInterface
        override fun shareTwitter(data: String) {
            super.shareTwitter(data)
            this@PremiumPurchaseWebViewActivity.shareTwitter(data)
        }

        @JavascriptInterface
        override fun shareMSM(data: String) {
            // The modal close is requested at once, without waiting for the posted SMS share.
            postShare(data)
            closeShareModal()
            LogUtils.logInfoPair("PremiumPurchaseWebViewA", "shareMSM = $data")
        }

        @JavascriptInterface
        override fun shareWhatsApp(data: String) {
            postWebAction(data)
            LogUtils.logInfoPair("PremiumPurchaseWebViewA", "shareWhatsApp = $data")
        }

        @JavascriptInterface
        override fun shareTelegrams(data: String) {
            LogUtils.logInfoPair("PremiumPurchaseWebViewA", "shareTelegrams = $data")
            postWebData(data)
        }

        @JavascriptInterface
        fun shareFacebook(data: String, url: String) {
            postShareToWeb(data, url)
            LogUtils.logInfoPair("PremiumPurchaseWebViewA", "shareFacebook = $data $url")
        }

        @JavascriptInterface
        override fun shareInviteUserFromSystem(data: String) {
            // Uses request code 1069, which onActivityResult checks to log the invite channel.
            ShareUtils.shareInviteToSystem(this@PremiumPurchaseWebViewActivity, 1069, data) {
                showInviteShareFailed()
            }
        }

        private fun showInviteShareFailed() {
            ColorUtils.showErrorToast(this@PremiumPurchaseWebViewActivity, getString(R.string.share_faile))
        }

        //查询魔法币
        @JavascriptInterface
        fun getBalanceCoin() {
            // Only starts the balance load; the answer reaches the page later through
            // setUserCoinNum, not as a return value.
            requestCoinState()
        }

        //请求登录
        @JavascriptInterface
        fun userLogin() {
            LogUtils.logVerbose("vip userLogin==")
            // Login is launched on the main thread with PurchaseLoginCallback bound to this
            // activity.
            lifecycleScope.launch(Dispatchers.Main) {
                viewModel.login(this@PremiumPurchaseWebViewActivity, PurchaseLoginCallback(this@PremiumPurchaseWebViewActivity))
            }
        }

        //页面返回
        @JavascriptInterface
        override fun back() {
            // Finishing runs on the main thread, bypassing onBackPressed and the retention dialog.
            lifecycleScope.launch(Dispatchers.Main) {
                finish()
            }
        }

        //联系我们
        @JavascriptInterface
        fun contactUs() {
            // Without a configured contact item it requests the config list with argument 1
            // instead.
            VipConfig.getContactUs()?.let {
                openContactUs(it)
            } ?: run {
                viewModel.getVipConfigList(1)
            }
        }

        //获取剪切板数据
        @JavascriptInterface
        fun getClipBoardStr(): String? {
            // Returns the current clipboard text to the page, or null when the helper finds none.
            return ClipboardUtils.readClipboardText()
        }

        @JavascriptInterface
        fun getFaceBookVisit(): Boolean {
            return UserStorage.isShareFacebook()!!
        }

        @JavascriptInterface
        fun getSelectMonth(): String {
            // A null month comes back as the text null.
            return viewModel.getSelectMonth().toString()
        }

        //头像
        @JavascriptInterface
        fun getUserImg(): String? {
            LogUtils.logInfo("vip getUserImg===${UserStorage.getUser()?.userImg}")
            return UserStorage.getUser()?.userImg
        }

        //过期时间
        @JavascriptInterface
        fun getMemberDate(): String? {
            LogUtils.logInfo("vip getMemberDate===${UserStorage.getUser()?.vipInfos?.endDate}")
            return UserStorage.getUser()?.vipInfos?.endDate
        }

        //用户昵称
        @JavascriptInterface
        fun getUserNickName(): String? {
            LogUtils.logInfo("vip getUserNickName===${UserStorage.getUser()?.userImg}")
            return UserStorage.getUser()?.nickname
        }

        @JavascriptInterface
        fun getUserMemberLeve(): Int {
            LogUtils.logInfo("vip getUserMemberLeve===${UserStorage.getUser()?.vipInfos?.vipType}")
            // The page receives 0 when no user or VIP info is stored.
            return UserStorage.getUser()?.vipInfos?.vipType ?: 0
        }

        //跳转来源
        @JavascriptInterface
        fun inputActivityType():Int{
            // Reads the raw extra with default -1, unlike the default of 1 in initData, so a
            // missing extra reaches the page as -1.
            var inputType = intent.getIntExtra("type_input", -1)
            LogUtils.logInfo("vip inputType===$inputType")
            return inputType
        }
        //影片名字
        @JavascriptInterface
        fun inputFilmName(): String? {
            val filmName = intent.getStringExtra("type_film_name")
            LogUtils.logVerbose("VipWebViewActivity===filmName===$filmName")
            return filmName
        }
        //影片ID
        @JavascriptInterface
        fun inputFilmId (): String? {
            // A movie id of -1 is returned as null.
            val film_id = if (viewModel.getMovieId() == -1L) {
                null
            } else {
                viewModel.getMovieId().toString()
            }
            LogUtils.logVerbose("VipWebViewActivity===inputFilmId===$film_id")
            return film_id
        }

        //是否需要刷新页面
        @JavascriptInterface
        fun isRefreshPage(isRefresh : Boolean){
            LogUtils.logVerbose("isRefreshPage===$isRefresh")
            // Lets the page set finishOnBack, which decides whether the next onResume asks it for
            // the order state.
            finishOnBack = isRefresh
        }
        //显示广告
        @JavascriptInterface
        fun isShowAds(isShowAds : Int){
            // A new main-thread scope is created for each call because showAdsAction suspends.
            CoroutineScope(Dispatchers.Main).launch {
                showAdsAction(isShowAds)
            }

        }
        //确定支付成功
        @JavascriptInterface
        fun paySuccess(){
            // Confirmation of the payment is left to the view model.
            viewModel.onPaySuccess()
        }
        //支付失败
        @JavascriptInterface
        fun payFailed(){
            // Finishes with the failure result or bus event for the current page type.
            finishPurchase(viewModel.inputPageType)
        }

        @JavascriptInterface
        override fun openSystemBrowser(url : String) {
            LogUtils.logInfo("vip openSystemBrowser url====${url}  isPayBack==${finishOnBack}")
            // Back and swipe-back are blocked on the main thread, while the browser intent starts
            // at once from the bridge thread.
            lifecycleScope.launch(Dispatchers.Main) {
                stopSwipeBack()
            }
            openSystemWeb(url)
        }
        //阻止滑屏退出
        @JavascriptInterface
        fun stopSwipeScreen(){
            // Blocks swipe-back and the back key on the main thread at the page's request.
            lifecycleScope.launch(Dispatchers.Main) {
                stopSwipeBack()
            }
            
        }

        /**
         * 检测 Android 13 的通知权限
         */
        @JavascriptInterface
        fun getNotificationPermission() {
            //Android 13 走这里
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                LogUtils.logInfoPair("PremiumPurchaseWebViewA", "getNotificationPermission() > 32")
                NotificationSettingsNavigator.requestNotificationPermission(this@PremiumPurchaseWebViewActivity)
            } else {
                //Android 13 以下 走这里
                LogUtils.logInfoPair("PremiumPurchaseWebViewA", "getNotificationPermission() <= 32")
                // Below API 33 there is no runtime notification permission, so only the enabled
                // state is checked.
                val isPermission =
                    NotificationPermissionHelper.areNotificationsEnabled2(this@PremiumPurchaseWebViewActivity)

                if (!isPermission) {
                    // When notifications are off, a dialog offers the app's notification settings;
                    // its other button does nothing.
                    val dialog = CommonTitleContentDialogFragment.newInstance()
                    dialog.show(
                        supportFragmentManager,
                        getString(R.string.title_notificaiton_permission, getString(R.string.app_name)),
                        getString(R.string.content_notificaiton_permission),
                        {},
                        {
                            NotificationPermissionHelper.openNotificationSettings(this@PremiumPurchaseWebViewActivity)
                        },
                        btnConfirm = getString(R.string.permission_setting)
                    )
                }
            }
        }
    }
}
