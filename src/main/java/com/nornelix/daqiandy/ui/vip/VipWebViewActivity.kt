/*
 * Runs the membership purchase screen in one of two modes, fixed in initData from the cached
 * VipConfig.getVipPageType(): a web page in a WebView (types 0 and 2) or a native layout with a
 * plan grid, a special-price activity, gold exchange, benefits and help lists. isShowH5 must be
 * set before initListener, initObserver, initGetSpecilPriceAcitviy and initShowView run, because
 * each one branches on it. Native purchases go through VipPaymentChannelDialogFragment, which
 * either opens a PayPal H5 page or places an order whose payUrl opens in the system browser;
 * purchaseOrderId then lets onResume poll the pay status on return. In web mode the page calls
 * back through the JavaScript bridge named "androidClilent", and onResume asks the page to run
 * requestOrderState(). Results leave either as a LiveEventBus "vip_purchase" event (when type_jump
 * is 0) or through setResult, and the activity then finishes.
 */
package com.nornelix.daqiandy.ui.vip

import android.annotation.SuppressLint
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.activities.OperatingActivityManager
import com.nornelix.daqiandy.bean.ActivitiesBean
import com.nornelix.daqiandy.bean.ConfigItem
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import app.analytics.AnalyticsEvents
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.nornelix.base.ext.toastCenter
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.ui.web.WebViewActivity
import com.nornelix.daqiandy.utils.AFUtils
import app.util.ClipboardUtils
import app.util.CurrencyFormatter
import app.storage.UserStorage
import android.net.Uri
import com.nornelix.daqiandy.utils.ToastUtils
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.VipSellInfo
import com.nornelix.daqiandy.widgets.CommonTitleContentDialogFragment
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.PictureFileUtils
import permissions.dispatcher.RuntimePermissions
import java.io.File
import android.content.Intent
import android.webkit.WebSettings
import androidx.recyclerview.widget.GridLayoutManager
import com.nornelix.base.ext.setItemDecoration
import com.nornelix.daqiandy.event.VipPurchaseEvent
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.utils.PurchaseItemDecoration
import com.nornelix.daqiandy.utils.setTargetBoldText
import com.nornelix.daqiandy.widgets.player.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.bean.User
import com.nornelix.base.ext.getCompatColor
import com.nornelix.base.ext.loadCircleImageNet
import com.nornelix.daqiandy.adapter.VipHelpAdapter
import com.nornelix.daqiandy.adapter.VipHelpAdapterListener
import com.nornelix.daqiandy.bean.VipHelpBean
import com.nornelix.daqiandy.config.AppConfig
import androidx.core.content.ContextCompat
import com.nornelix.daqiandy.adapter.VipPremiumAdapter
import com.nornelix.daqiandy.bean.VipPremiumBean
import app.textspan.setTargetTextColor
import android.view.KeyEvent
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.daqiandy.config.ServerConfig
import android.Manifest
import android.provider.Settings
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import android.content.Context
import android.os.Build
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import kotlin.jvm.internal.Ref
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import com.nornelix.daqiandy.ui.rewardcenter.CommonJavascriptInterface
import app.util.NotificationPermissionHelper

/**
 * 支付整页
 */
@SuppressLint("SetJavaScriptEnabled")
@RuntimePermissions
class VipWebViewActivity : BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>(){
    /**
     * Intent extra keys, result keys and the open helper that callers use to start this screen.
     */
    companion object {
        private const val TAG = "VipWebViewActivity"


        /**
         * 跳转
         */
        // String
        const val TYPE_JUMP = "type_jump"   //跳转到H5 入口来源：key值
        const val TYPE_FILM_NAME = "type_film_name"   //当前的影片名称
        const val TYPE_INPUT = "type_input"   //跳转类型
        const val TYPE_MOVIE_ID = "type_movie_id"   //电影ID
        /**
         * open stores isOnlyMovie under this key, and paySuccess sends the same flag back to the
         * caller.
         */
        const val TYPE_IS_DOWN_MOVIE = "type_is_down_movie"   //是否是下载的电影  true 是下载的电影  false不是下载的电影
        const val TYPE_QUALITY_POSITION = "type_quality_position"   //下载的影视 下载的第几集 下载的第几集的第几版本

        /**
         * paySuccess and payFailed put PURCHASE_TYPE_SUCCESS or PURCHASE_TYPE_FAILED under this
         * key; both finish with RESULT_OK, so a caller tells success from failure only through
         * this extra.
         */
        const val PURCHASE_TYPE = "purchase_type"   //支付结果
        const val PURCHASE_TYPE_SUCCESS = "purchase_type_success"   //支付成功
        const val PURCHASE_TYPE_FAILED = "purchase_type_failed"   //支付失败

        // Int
        const val TYPE_ADS_VIEW = 0//   广告弹窗:0
        const val TYPE_ACTIVITY = 1//   活动 1
        const val TYPE_SELF_ADS = 2//   自定义广告 2
        const val TYPE_VIP_ADS = 3// 会员广告弹窗 3
        const val TYPE_VIP_SHORT = 4// 会员+短剧会员:4


        /**
         * Writes a fixed log line through onResumeLogState.
         */
        fun logOrderState(str: String) {
            onResumeLogState(str)
        }

        /**
         * 查询订单的log
         */
        private fun onResumeLogState(orderState: String) {
            LogUtils.log("vip requestOrderState ")
        }

        /**
         * When launcher is given, the screen starts for a result and the caller receives the
         * setResult intent from paySuccess or payFailed; with jumpType 0 those methods post to
         * LiveEventBus instead. Example: open(ctx, inputActivity = 5) puts type_jump 1 and
         * type_input 5 and uses startActivity, so no result is delivered.
         */
        fun open(
            context: Context,
            jumpType: Int = 1,
            launcher: ActivityResultLauncher<Intent>? = null,
            inputActivity: Int,
            filmName: String? = null,
            qualityPosition: Int? = -1,
            isOnlyMovie: Boolean? = true,
            movieId: Long? = null,
        ) {
            Intent(context, VipWebViewActivity::class.java).apply {
                putExtra("type_jump", jumpType)
                putExtra("type_input", inputActivity)
                putExtra("type_quality_position", qualityPosition)
                putExtra("type_is_down_movie", isOnlyMovie)
                // The film name is added only when it is non-empty, so initData and inputFilmName
                // get null for both null and "".
                if (!filmName.isNullOrEmpty()) {
                    putExtra("type_film_name", filmName)
                }
                // initData reads this key with getLongExtra and a default of -1, and inputFilmId
                // treats -1 as "no film".
                putExtra("type_movie_id", movieId)
            }.let {
                if (launcher == null) {
                    context.startActivity(it)
                } else {
                    launcher.launch(it)
                }
            }
        }
    }

    /**
     * Holds the selection, the intent-derived fields and the pending file-chooser callback that
     * the whole activity shares.
     */
    override val viewModel: VipWebViewViewModel by viewModels()

    var job: Job? = null

    /**
     * Id of the native order opened in the browser, or -1 when none is pending. The
     * mVipPurchaseProductRespBean observer sets it, the payStatusDialogShowLiveData observer
     * resets it, and onResume polls only while it is above -1.
     */
    var purchaseOrderId = -1L

    /**
     * Set only by initVipPurchaseProduct in native mode, so it stays null in web mode; every use
     * goes through a safe call.
     */
    var vipPurchaseAdapter: VipPurchaseAdapter? = null

    /**
     * Kept so the order-response observer and the second dialog callback can dismiss the channel
     * dialog after acting on it.
     */
    var vipPaymentChannelDialogFragment: VipPaymentChannelDialogFragment? = null
    var redeemCodeVipDialogFragment: RedeemCodeVipDialogFragment? = null
    var goldExchangeVipDialogFragment: GoldExchangeVipDialogFragment? = null

    /**
     * Tells onResume whether a resume is a return from payment. The first resume with false only
     * sets it to true, and later resumes check the order. Handlers that open order history or help
     * links set it back to false, so coming back from them does not trigger a pay check.
     */
    var isPayBack = false

    /**
     * Kept so onResume can skip showing another tip dialog while one is already on screen.
     */
    var vipPurchaseDearUserTipDialogFragment: VipPurchaseDearUserTipDialogFragment? = null

    /**
     * true for web mode and false for native mode; initData decides it once and it is not
     * reassigned afterwards.
     */
    var isShowH5 = false

    /**
     * URL given to the WebView in the baseUrlLiveData observer;
     * InsideWebViewClient.onReceivedHttpError compares requests against it.
     */
    var mTempUrl: String? = null

    //是否可以滑动返回
    var isSwip = false

    /**
     * Time in milliseconds of the last special-price request that went through, used as a 2000 ms
     * throttle by getSpecialPriceData.
     */
    var isCan : Long = 0

    /**
     * Returns without doing anything when the config value is null; otherwise the URL always
     * leaves the app through openSystemWeb.
     */
    private fun contactUsWebView(contactUs: ConfigItem) {
        LogUtils.debug("vip contactUs url====" + contactUs?.value)
        //查看联系我们，只能使用系统浏览器
        val value = contactUs.value ?: return
        openSystemWeb(value)
    }

    /**
     * 特价活动
     */
    private fun getSpecialPriceData() {
        // Example: with isCan at 10000, a call at 11500 gives 1500 and is skipped, while a call at
        // 12500 gives 2500, passes and stores 12500. The first call always passes because isCan
        // starts at 0.
        if (System.currentTimeMillis() - isCan > 2000) {
            isCan = System.currentTimeMillis()
            OperatingActivityManager.getInstance().getActivityFormPosition(4)
        }
    }


    /**
     * Reports how the web-mode screen was entered, using the intent-derived type, film name and
     * movie id.
     */
    private fun goToEvent() {
        AnalyticsEvents.vipPurchaseInputEvent(
            viewModel.inputJumpType,
            viewModel.filmNameStr, viewModel.movieId
        )
    }

    /**
     * In native mode, makes the special-price card a selectable alternative to the plan grid and
     * shows or hides the card as the activity flow changes. In web mode it does nothing.
     */
    private fun initGetSpecilPriceAcitviy() {
        if (!isShowH5){
            //特价活动
            binding.specialPriceActivityRoot.click {
                // Picking the card clears the plan selection, both in the view model and in the
                // grid with index -1, so only one of the two sources is selected at a time.
                binding. specialPriceActivityRoot.isSelected=true
                viewModel.selectVipSellInfo = null//清空选择的会员售卖信息
                if (vipPurchaseAdapter != null) {
                    vipPurchaseAdapter?.setSelectedPosition(-1)
                }
                vipPurchaseAdapter?.notifyDataSetChanged()
                // Parses the view model's activity JSON on every click. Gson returns null for null
                // input, and updatePlayMoneyText(false) then returns early and keeps the previous
                // price text.
                val activitiesBean = Gson().fromJson(
                    viewModel.sourceActivitiesBean,
                    ActivitiesBean::class.java
                )
                viewModel.selectActivitiesBean = activitiesBean

                // false selects the activity branch of updatePlayMoneyText, which prices a single
                // month.
                updatePlayMoneyText(false)
            }
            try {
                lifecycleScope.launch {
                    // The collection is tied to lifecycleScope, so it keeps running until the
                    // activity is destroyed; a null emission hides the card.
                    OperatingActivityManager.getInstance().mActivitiesStateFlowVipPurchase.collect { activities ->
                        //特价活动
                        binding.specialPriceActivityRoot.visibility =
                            if (activities == null) View.GONE else View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                LogUtils.error(TAG, "initGetSpecilPriceAcitviy（）报错=${e}}")
            }
        }
    }

    /**
     * The exchange row starts hidden, and only the goldExchangeVipBeanLiveData observer can show
     * it again. Guests never request the info, so for them it stays hidden.
     */
    private fun initGoldExchangeVip() {
        binding.clExchangeNow.visibility = View.GONE
        if (viewModel.isLogin()) {
            viewModel.getGoldExchangeVipInfo()
        }
    }
    /**
     * Sets up the click handlers for the current mode only. Web mode wires the error and
     * login-error buttons, and native mode wires the header, order history and pay button.
     */
    override fun initListener() {
        with(binding) {
            if (isShowH5) {
                tvCancel.click {
                    finish()
                }
                tvRetry.click {
                    viewModel.getVipConfigList(2)
                }
                tvLoginCancel.click {
                    finish()
                }
                // A successful retried login only refreshes user info. A failed login is ignored
                // and the error layout stays as it is.
                tvLoginRetry.click {
                    viewModel.oneKeyLogin(this@VipWebViewActivity, object :
                        OneKeyLoginCallback {

                        override fun onSuccess() {
                            viewModel.refreshUserInfo()
                        }

                        override fun onFail() {

                        }

                    })
                }
            } else {
                llBack.click {
                    finish()
                }
                // Resets isPayBack so the resume after returning from order history is not treated
                // as a payment return.
                tvOrderHistory.click {
                    isPayBack = false
                    VipConfig.getVipOrderHistory()?.value?.let {
                        WebViewActivity.open(this@VipWebViewActivity, it)
                    }
                    AnalyticsEvents.vipNativeEvent(21, 0)
                }
                imgCopy.click {
                    // Copies the user name and id to the clipboard
                    ClipboardUtils.copyText("UserName:${binding.tvUserName.text} UserId:${UserStorage.getCurrentUser().uid}")
                    this@VipWebViewActivity.toastCenter(getString(R.string.share_copy))
                }
                tvUserName.click {
                    if (!viewModel.isLogin()) {
                        viewModel.oneKeyLogin(this@VipWebViewActivity, object :
                            OneKeyLoginCallback {

                            override fun onSuccess() {
                                viewModel.refreshUserInfo()
                            }

                            override fun onFail() {

                            }
                        })
                    }
                }
                // Logs event 3 for a renewal by a premium user or 4 for a first purchase, checks
                // the channel state, and then either opens the channel dialog or starts a login.
                // After a successful login the user has to tap again, because onSuccess only
                // refreshes user info.
                playNow.click {
                    if (AFUtils.isPakistan(this@VipWebViewActivity)) {
                        binding.pakistanBubble.visibility = View.GONE
                    }
                    if (VipHelper.getInstance().isVipPremium()) {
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
                    // When getVipPaymentChannelAbort() returns false, no purchase path opens; the
                    // same check guards plan clicks in initVipPurchaseProduct and drives
                    // adapter.setEnabled in the vipPaymentChannelAbortLiveData observer.
                    if (!VipConfig.getVipPaymentChannelAbort()) {
                        VipPurchaseChannelErrorTipDialogFragment.newInstance().show(this@VipWebViewActivity.supportFragmentManager, "VipPurchaseChannelError")
                        return@click
                    }
                    if (viewModel.isLogin()) {
                        vipPaymentDialogShow()
                    } else {
                        viewModel.oneKeyLogin(this@VipWebViewActivity, object :
                            OneKeyLoginCallback {

                            override fun onSuccess() {
                                viewModel.refreshUserInfo()
                            }

                            override fun onFail() {

                            }

                        })
                    }
                }
            }
        }
    }
    /**
     * Registers the shared observers first and then only the observers for the current mode, so a
     * LiveData that belongs to the other mode has no observer here.
     */
    private fun initObserver() {
        viewModel.selectImgLiveData.observe(this) {
            // Only the first picked path is passed to the page. An empty list is ignored, which
            // leaves the WebView's callback unanswered.
            if (it.isNotEmpty()) {
                // Content URIs are resolved to a real file path before being handed to the web view
                val uris = arrayOf(
                    Uri.fromFile(
                        if (PictureMimeType.isContent(it[0])) {
                            File(PictureFileUtils.getPath(DqApplication.instance, Uri.parse(it[0])))
                        } else {
                            File(it[0])
                        }
                    )
                )
                // The callback is answered once and then cleared, so a later pick cannot deliver
                // to a chooser that is already finished.
                viewModel.filePathCallback?.onReceiveValue(uris)
                viewModel.filePathCallback = null
            }
        }
        // Finishes the screen with the result path chosen by inputPageType, in either mode.
        viewModel.paySuccessLiveData.observe(this) {
            paySuccess(viewModel.inputPageType)
        }
        if (isShowH5){
            // The emitted value is not used; the URL always comes from
            // VipConfig.getVipPurchaseUrl(), and "" is loaded when it is missing.
            viewModel.baseUrlLiveData.observe(this) {
                setViewState(true)
                val vipPurchaseUrl = VipConfig.getVipPurchaseUrl()
                LogUtils.log("vip url====${vipPurchaseUrl?.value}")
                mTempUrl = vipPurchaseUrl?.value ?: ""
                binding.vipWeb.loadUrl(mTempUrl!!)
            }
            // Reads the contact config from VipConfig again when the view model signals; nothing
            // opens if it is still null.
            viewModel.contractUslLiveData.observe(this) {
                VipConfig.getContactUs()?.let { it1 -> contactUsWebView(it1) }
            }
            viewModel.mBalanceCoinLiveData.observe(
                this,
                RequestOrderStateLambda(this)
            )
        }else{
            // Keeps only plans whose vipType is 2 and caches that filtered list. An empty or null
            // list clears the grid and leaves the current selection unchanged.
            viewModel.vipShellListLiveData.observe(this) {
                if (it.isNullOrEmpty()) {
                    vipPurchaseAdapter?.setList(null)
                } else {
                    val vipList = ArrayList<VipSellInfo>().apply {
                        it.forEach { vipPage ->
                            if (vipPage.vipType == 2) {
                                this.add(vipPage)
                            }
                        }
                    }
                    VipConfig.saveVipShellListCache(vipList)
                    // When the grid's selected index is below the new list size, that plan becomes
                    // the selection and the special card is deselected. Example: index 1 with
                    // three plans selects vipList[1]. A null adapter counts as index 0.
                    if ((vipPurchaseAdapter?.getSelectedPosition() ?: 0) < vipList.size) {
                        viewModel.selectVipSellInfo =
                            vipList[vipPurchaseAdapter?.getSelectedPosition() ?: 0]
                        viewModel.selectActivitiesBean = null
                        binding.specialPriceActivityRoot.isSelected = false
                    }
                    updatePlayMoneyText()
                    vipPurchaseAdapter?.setList(vipList)
                }
                // The special-price activity is requested again after each list update, but
                // getSpecialPriceData lets at most one request through per 2000 ms.
                getSpecialPriceData()
            }

            // The exchange row appears only for a non-null bean with a positive amount. Days fall
            // back to 0, and the click handler is attached again on each emission.
            viewModel.goldExchangeVipBeanLiveData.observe(this) {
                val amount = it?.amount
                if (it == null || amount == null || amount <= 0) {
                    binding.clExchangeNow.visibility = View.GONE
                } else {
                    binding.clExchangeNow.visibility = View.VISIBLE
                    binding.userGoldBalance.text = "$amount"
                    binding.exchangePlanDays.text = getString(R.string.number_days, "${it.days ?: 0}")
                    binding.exchangeNow.click(GoldExchangeClickLambda(this))
                }
            }
            // first tells success from failure. On success, second is passed as text to the
            // exchange dialog; on failure it becomes the toast text, with R.string.big_fail as the
            // fallback.
            viewModel.mExchangeStatusLiveData.observe(this) {
                if (it.first) {
                    //用金币兑换弹窗展示。
                    AnalyticsEvents.vipNativeEvent(7, viewModel.inputJumpType)
                    goldExchangeVipDialogFragment =
                        GoldExchangeVipDialogFragment.newInstance(it.second.toString(), 1)
                    goldExchangeVipDialogFragment?.show(
                        supportFragmentManager,
                        "GoldExchangeVipDialogFragment"
                    )
                    goldExchangeVipDialogFragment?.callback(object : GoldExchangeVipDialogFragmentListener { override fun goldExchangeVipDialogFragmentListenerCallback() = MemberInfoRefreshLambda(this@VipWebViewActivity)() })
                } else {
                    //失败提示
                    AnalyticsEvents.vipNativeEvent(8, viewModel.inputJumpType)
                    ToastUtils.show((it.second ?: getString(R.string.big_fail)).toString())
                }
            }

            viewModel.canShowRedeemLiveData.observe(this, RedeemCodeVisibilityLambda(this))

            // Rechecks the expiry bubble on each emission, then updates and redraws the grid only
            // when the adapter's enabled state differs from the current channel state.
            viewModel.vipPaymentChannelAbortLiveData.observe(this) {

                isShowRemainBubbleLayout()
                val vipPaymentChannelAbort = VipConfig.getVipPaymentChannelAbort()
                if (vipPurchaseAdapter?.getEnabled() == vipPaymentChannelAbort) return@observe
                vipPurchaseAdapter?.setEnabled(vipPaymentChannelAbort)
                vipPurchaseAdapter?.notifyDataSetChanged()
            }
            // An order without a payUrl is ignored. Otherwise the activity locks back navigation,
            // opens the URL in the browser and stores the order id, which defaults to -1 so that
            // onResume skips polling when it is absent.
            viewModel.mVipPurchaseProductRespBean.observe(this) {
                if (it.payUrl.isNullOrEmpty()) return@observe
                stopSwipeBack()
                openSystemWeb(it.payUrl!!)
                purchaseOrderId = it.orderId ?: -1
                if (vipPaymentChannelDialogFragment?.dialog?.isShowing == true) {
                    vipPaymentChannelDialogFragment?.dismiss()
                }
            }

            viewModel.payStatusDialogShowLiveData.observe(this) {
                // Cleared before either dialog is shown, so later resumes stop polling the same
                // order.
                purchaseOrderId = -1
                if (it) {
                    CommonTitleContentDialogFragment.newInstance().show(
                        supportFragmentManager,
                        getString(R.string.congratulations),
                        getString(R.string.your_premium_has_activated),
                        null,
                        ConfirmAction12(this),
                        isCancelable = true
                    )
                    AnalyticsEvents.vipNativeEvent(11, viewModel.inputJumpType)
                } else {
                    LogUtils.logWithTag("VipWebViewActivity", "展示失败的弹框")
                    CommonTitleContentDialogFragment.newInstance().show(
                        supportFragmentManager,
                        getString(R.string.sorry_payment_failed),
                        getString(R.string.please_try_payment_again),
                        null,
                        null,
                        isCancelable = true
                    )
                }
            }

            // INVISIBLE rather than GONE keeps the red dot's space, so the layout around it does
            // not shift.
            viewModel.vipUnReadRedPointLiveData.observe(this) {
                if (it) {
                    binding.tvRed.visibility = View.VISIBLE
                } else {
                    binding.tvRed.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * initData calls this with false, and the login_success observer calls it with true in native
     * mode, which runs the whole native setup again.
     */
    private fun initShowView(isLoginSuccess: Boolean) {
        if (!isShowH5) {
            showVipView(isLoginSuccess)
        } else {
            showWebView()
        }
    }

    private fun initVipPurchaseProduct() {
        // Two-column grid of plans. Each call creates a new adapter and replaces any previous one.
        binding.recyclerVipPurchase.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerVipPurchase.setItemDecoration(
            PurchaseItemDecoration(Utils.dp2px(12f).toInt(), Utils.dp2px(9f).toInt())
        )
        vipPurchaseAdapter = VipPurchaseAdapter(java.util.ArrayList())
        binding.recyclerVipPurchase.adapter = vipPurchaseAdapter


        // When VipConfig.getVipPaymentChannelAbort() is false, only the error dialog is shown, and the
        // current selection and price text stay unchanged.
        vipPurchaseAdapter?.itemClick {adapter, _, position ->

            if (!VipConfig.getVipPaymentChannelAbort()){
                val vipPurchaseChannelErrorTipDialogFragment =
                    VipPurchaseChannelErrorTipDialogFragment.newInstance()
                vipPurchaseChannelErrorTipDialogFragment.show(
                    supportFragmentManager, "VipPurchaseChannelError"
                )
                return@itemClick
            }
            val item = adapter.getItem(position) as VipSellInfo
            vipPurchaseAdapter?.setSelectedPosition(position)
            viewModel.setSelectVipSellInfo(item)
            viewModel.setSelectActivitiesBean(null)
            binding.specialPriceActivityRoot.isSelected = false
            adapter.notifyDataSetChanged()
            updatePlayMoneyText()
        }
        // The list arrives through vipShellListLiveData, which sets the initial selection and
        // price text.
        viewModel.getVipProductShellList()
    }

    private fun initVipVailTime() {
        // The valid-till line is shown only to logged-in premium users, with the word "premium"
        // drawn in bold inside the sentence.
        if (viewModel.isLogin() && VipHelper.instance.isVipPremium) {
            binding.vipLineTime.visibility = View.VISIBLE
            val premium = getString(R.string.premium)
            binding.vipLineTime.text = DqApplication.instance.getString(
                R.string.your_standard_plan_valid_till,
                premium,
                VipHelper.instance.vipEndTimeStr
            )
            binding.vipLineTime.setTargetBoldText(premium)
        } else {
            binding.vipLineTime.visibility = View.GONE
        }
    }

    /**
     * Configures the WebView for the purchase page and installs the clients and the JavaScript
     * bridge. showWebView calls it before viewModel.initData, and it must run before any page
     * load.
     */
    private fun initWebView() {
        //支持javascript
        binding.vipWeb.settings.javaScriptEnabled = true
        binding.vipWeb.settings.domStorageEnabled = true
        binding.vipWeb.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.vipWeb.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.vipWeb.settings.blockNetworkImage = false
        binding.vipWeb.settings.run {
            databaseEnabled = true
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            // Pages loaded from file URLs may not read other files or other origins, even though
            // allowFileAccess is turned on below.
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            @Suppress("DEPRECATION")
            pluginState = WebSettings.PluginState.ON
            allowFileAccess = true
            loadWithOverviewMode = true
            useWideViewPort = true
            // 缓存
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        // This is the last cacheMode assignment, so LOAD_DEFAULT is the mode in effect and the two
        // values set above are overridden.
        binding.vipWeb.settings.cacheMode = WebSettings.LOAD_DEFAULT

        // The clients are inner classes, so they reach binding, mTempUrl and the file-chooser flow
        // of this activity directly.
        val insideWebViewClient = InsideWebViewClient()
        binding.vipWeb.webChromeClient = InsideWebChromeClient()
        binding.vipWeb.webViewClient = insideWebViewClient


        //设置混合加载模式
        binding.vipWeb.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        //设置编码
        binding.vipWeb.settings.defaultTextEncodingName = "UTF-8"
        // Page scripts call the MyJavascriptInterface methods as androidClilent.<method>, so the
        // name must match what the page uses.
        binding.vipWeb.addJavascriptInterface(MyJavascriptInterface(this), "androidClilent")
        //透明背景
        binding.vipWeb.setBackgroundColor(0)
    }

    private fun isShowRemainBubbleLayout() {
        // The bubble shows only when judgeLastTimeDay returns a value below 8. Example: 5 shows
        // it, while 8 or null hides it.
        val judgeLastTimeDay = VipHelper.instance.judgeLastTimeDay()
        if (judgeLastTimeDay == null || judgeLastTimeDay >= 8) {
            binding.layoutVipBubble.visibility = View.GONE
        } else {
            binding.layoutVipBubble.hideAngleView()
            binding.layoutVipBubble.visibility = View.VISIBLE
            binding.layoutVipBubble.setData()
        }
    }


    /**
     * Runs loginStateWork on the main dispatcher, whatever thread calls this method.
     */
    fun loginState(isNotifyH5: Boolean = false) {
        LogUtils.log("vip_pucharse===login state===111==" + VipHelper.instance.isNoVip + "==viewModel.inputPageType===" + viewModel.inputPageType)
        lifecycleScope.launch(Dispatchers.Main) {
            loginStateWork(isNotifyH5)
        }
    }

    /**
     * When type is 0, failure is posted as VipPurchaseEvent(2) on "vip_purchase"; any other type
     * returns the failed result to the launching activity. Both paths finish the screen.
     */
    private fun payFailed(type: Int) {
        if (type == 0){
            LiveEventBus.get<Any>("vip_purchase").post(VipPurchaseEvent(2))
        }else{
            val intent = Intent()
            intent.putExtra("purchase_type", "purchase_type_failed")
            setResult(RESULT_OK, intent)
        }
        finish()
    }
    /**
     * 支付成功
     */
    fun paySuccess(type: Int) {
        if (type == 0) {
            LiveEventBus.get<Any>("vip_purchase").post(VipPurchaseEvent(1))
        } else {
            val intent = Intent()
            intent.putExtra("purchase_type", "purchase_type_success")
            intent.putExtra("type_input", viewModel.getInputJumpType())
            intent.putExtra("type_quality_position", viewModel.getQualityPosition())
            intent.putExtra("type_is_down_movie", viewModel.isDownloadOnlyMovie())
            setResult(Activity.RESULT_OK, intent)
        }
        LogUtils.debug("vip_pucharse===paySuccess==type===$type")
        finish()
    }

    /**
     * 根据状态切换支付页和错误页
     */
    private fun setViewState(isSuccess: Boolean) {
        // Switches between the pay page and the error layout. Only the failure branch reports an
        // analytics event.
        if (isSuccess) {
            binding.llError.visibility = View.GONE
            binding.llPayPage.visibility = View.VISIBLE
        } else {
            AnalyticsEvents.vipPurchaseEvent(
                viewModel.getInputJumpType(),
                viewModel.getFilmNameStr(),
                viewModel.getMovieId()
            )
            binding.llError.visibility = View.VISIBLE
            binding.llPayPage.visibility = View.GONE
        }
        LogUtils.debug("vip setViewState===" + isSuccess + "==" + (binding.llError.visibility == View.VISIBLE))
    }


    /**
     * 展示 VIP 的头部信息
     */
    private fun showVipHeadView() {
        if (viewModel.isLogin()) {
            //如果用户已经登录了
            val user: User = UserStorage.getUser() ?: return
            binding.imgHeadLogout.loadCircleImageNet(this, user.userImg ?: "", R.drawable.ic_vip_head)
            binding.tvUserName.text = user.nickname
            // Members get the highlight colour and the premium badge, and other logged-in users
            // get white text without the badge.
            if (VipHelper.getInstance().isMember()) {
                //判断用户是否为会员
                binding.tvUserName.setTextColor(getCompatColor(R.color.color_FFF4A9))
                binding.imgVipPremium.visibility = View.VISIBLE
            } else {
                binding.tvUserName.setTextColor(getCompatColor(R.color.white))
                binding.imgVipPremium.visibility = View.GONE
            }
            binding.imgCopy.visibility = View.VISIBLE
        } else {
            //如果用户没有登录
            binding.imgCopy.visibility = View.GONE
            binding.imgVipPremium.visibility = View.GONE
        }
    }


    /**
     *  展示 VIP 的帮助信息
     */
    private fun showVipHelpView() {
        //帮助小助手
        val helpAdapter = VipHelpAdapter(mutableListOf())
        // The introduce link opens in an external app, so isPayBack is cleared first to keep the
        // return from counting as a payment return.
        helpAdapter.setMVipHelpAdapterListener(object : VipHelpAdapterListener {
            override fun clickToTvIntroduce() { //点击查看帮助说明
                isPayBack = false
                AppConfig.getIntroduceTvPath()?.let {
                    LogUtils.info("openBrowser===" + it.value)
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.value)))
                }
            }

        })
        binding.rlvHelper.apply {
            layoutManager = LinearLayoutManager(this@VipWebViewActivity)
            adapter = helpAdapter
            itemAnimator = null
        }
        //添加信息
        val dataList = mutableListOf<VipHelpBean>()

        // In the Pakistan build the first answer gets an extra tip inserted into its format
        // argument, and elsewhere the argument is "".
        val tip1Content = if (AFUtils.isPakistan(DqApplication.getInstance())) {//判断是否为巴基斯坦
            val tip = getString(R.string.pakistan_vip_tip)
            getString(R.string.vip_help_tip1_content, tip)
        } else {
            getString(R.string.vip_help_tip1_content, "")
        }
        dataList.add(VipHelpBean(getString(R.string.vip_help_tip1_title), tip1Content))

        val tip2Content = if (AFUtils.isPakistan(DqApplication.getInstance())) {//判断是否为巴基斯坦
            getString(R.string.pakistan_vip_help_tip2_content)
        } else {
            getString(R.string.vip_help_tip2_content)
        }
        dataList.add(VipHelpBean(getString(R.string.vip_help_tip2_title), tip2Content))

        dataList.add(VipHelpBean(getString(R.string.vip_help_tip3_title),
                getString(R.string.vip_help_tip3_content)))

        //非巴基斯坦且非 Fox 版本时显示第四条
        if (!AFUtils.isPakistan(DqApplication.getInstance()) && !AFUtils.isFoxVersion(DqApplication.getInstance())) {
            // The fourth entry uses the app name both in its title and in its content.
            dataList.add(VipHelpBean(getString(R.string.vip_help_tip4_title, getString(R.string.app_name)),
                    getString(R.string.vip_help_tip4_content, getString(R.string.app_name), getString(R.string.vip_help_tip4_content_tip))))
        }

        helpAdapter.setList(dataList)
        //设置 item 的点击事件，展开或收起选项
        helpAdapter.itemClick { adapter, view, position ->
            val item = adapter.data[position] as VipHelpBean
            item.isExpand = !item.isExpand
            // Only the tapped row is rebound, so the other rows keep their expanded state.
            helpAdapter.notifyItemChanged(position)
        }
    }


    /**
     * 请求用户订单信息影藏显示小红点
     */

    private fun showVipMessage() {
        // For logged-in users, shows the message and order-history entries with the red dot hidden
        // until vipUnReadRedPointLiveData reports unread items; for guests nothing changes.
        if (viewModel.isLogin()) {
            //请求接口 如果有数据展示红点
            binding.imgMessage.visibility = View.VISIBLE
            binding.tvOrderHistory.visibility = View.VISIBLE
            binding.tvRed.visibility = View.INVISIBLE
            viewModel.getVipMessageNotifyCount()
        }
    }

    /**
     * Shows the native layout and fills it. isLoginSuccess is accepted but not read, so the same
     * setup runs both on first entry and after a login.
     */
    private fun showVipView(isLoginSuccess: Boolean){
        LogUtils.d("VipWebViewActivity", "展示原生界面-- showVipView")

        binding.flWeb.visibility = View.GONE              //展示H5的地方
        binding.ctlVip.visibility = View.VISIBLE           //展示原生的地方

        // 初始化设置
        initVipVailTime()                       //初始化 vip 状态通用界面
        initGoldExchangeVip()                   //初始化金币兑换信息
        initVipPurchaseProduct()                //初始化下面的列表信息
        showVipHeadView()                      //展示头部
        showVipPermissionsView()                //展示权益
        showVipHelpView()                       //展示帮助
        showVipMessage()                       //展示消息

        // Requests the config list with argument 3 for the native page.
        viewModel.getVipConfigList(3)

        // The Brazil build hides the redeem-code row here, after it was laid out.
        if (AFUtils.isBrazil(DqApplication.instance)){
            binding.llPremiumRedeemCode.visibility = View.GONE
        }

        //false 显示去支付 true 显示去续费
        if (VipHelper.getInstance().isVipPremium()){
            binding.playNow.text = getString(R.string.renew_now1)
        }else{
            binding.playNow.text = getString(R.string.pay_now1)
        }

        // 巴基斯坦
        if (AFUtils.isPakistan(this)){
            // Colours the literal substrings "299" and "300" inside bubbleTip2, each with its own
            // highlight colour.
            binding.bubbleTip2.setTargetTextColor(
                "299",
                ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(this, R.color.color_00b802)
            )
            binding.bubbleTip2.setTargetTextColor(
                "300",
                ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(this, R.color.color_e30000)
            )
            binding.pakistanBubble.visibility = View.VISIBLE
        }

    }

    /**
     * Shows the WebView container, configures the WebView, reports entry, then lets the view model
     * start loading; the baseUrlLiveData observer then loads the page.
     */
    private fun showWebView(){
        LogUtils.d("VipWebViewActivity", "展示h5界面-- showVipView")
        binding.flWeb.visibility = View.VISIBLE        //展示H5的地方
        binding.ctlVip.visibility = View.GONE          //展示原生的地方


        initWebView()       //初始化Web
        goToEvent()         //日志上报

        viewModel.initData()
    }

    /**
     * 显示权益
     */
    private fun showVipPermissionsView(){
        // Each call creates a new adapter and adds another observer to permissionLiveData.
        val vipPremiumAdapter = VipPremiumAdapter(mutableListOf())
        binding.rlvPremium.layoutManager = LinearLayoutManager(this)
        binding.rlvPremium.adapter = vipPremiumAdapter


        viewModel.getPermissionList(this)

        viewModel.permissionLiveData.observe(this){
            // Builds five fixed benefit rows, adds the Android TV row when the build is neither
            // Pakistan nor one for which AFUtils.isFoxVersion returns true, then appends the view
            // model's perList.
            val data: MutableList<VipPremiumBean> = mutableListOf()
            data.add(
                VipPremiumBean(getString(R.string.free_movies_tv_shows),
                    free = true,
                    premium = true
                )
            )
            data.add(
                VipPremiumBean(getString(R.string.remove_all_ads),
                    free = false,
                    premium = true))
            data.add(
                VipPremiumBean(getString(R.string.advanced_viewing),
                free = false,
                premium = true))
            data.add(
                VipPremiumBean(getString(R.string.exclusive_content),
                free = false,
                premium = true))
            data.add(
                VipPremiumBean(getString(R.string.play_or_download_high_quality_videos),
                free = false,
                premium = true))

            //巴基斯坦版和 Fox 版不显示 android tv 的权益
            if (!(AFUtils.isPakistan(DqApplication.instance) || AFUtils.isFoxVersion(DqApplication.instance))){
                data.add(
                    VipPremiumBean(
                        getString(R.string.watch_on_android_tv),
                        free = false,
                        premium = true
                    )
                )
            }
            data.addAll(viewModel.perList)
            vipPremiumAdapter.setList(data)
        }
    }


    // Normal items take their price from the selected VIP plan, special items from the selected activity.
    fun updatePlayMoneyText(
        isNormalItem: Boolean = true,
        specialActivityBean: ActivitiesBean? = null,
    ) {
        if (isNormalItem) {
            val amount = if (viewModel.selectVipSellInfo?.vipSellLimitInfoListResp == null) {
                CurrencyFormatter.getMoneyUnitForAmount(DqApplication.instance, viewModel.selectVipSellInfo?.priceTag ?: 0)
            } else {
                CurrencyFormatter.getMoneyUnitForAmount(DqApplication.instance, viewModel.selectVipSellInfo?.vipSellLimitInfoListResp?.price ?: 0)
            }
            val monthRes = if (viewModel.selectVipSellInfo?.months == 1) R.string.month else R.string.s1_months
            binding.priceMonth.text = getString(
                monthRes,
                "${amount} / ${viewModel.selectVipSellInfo?.months ?: 0}",
            )
            // Recolours the formatted amount inside the sentence, so it must be the exact string
            // that was inserted above.
            binding.priceMonth.setTargetTextColor(amount, getCompatColor(R.color.white), getCompatColor(R.color.color_FFF4A9))

            // Premium users also see when their plan would end after renewing for the selected
            // number of months, with the three inserted parts highlighted.
            if (VipHelper.instance.isVipPremium()) {
                binding.purchaseOrExchangeVipTip.visibility = View.VISIBLE
                val vip = getString(R.string.mine_register_tip)
                val month = getString(
                    monthRes,
                    viewModel.selectVipSellInfo?.months ?: 0,
                )
                val endTime =
                    VipHelper.instance.getPurchaseVipEndTimeStr(viewModel.selectVipSellInfo?.months ?: 0)
                binding.purchaseOrExchangeVipTip.text = getString(
                    R.string.renew_your_premium_valid_till_2_s,
                    month,
                    vip,
                    endTime,
                )
                binding.purchaseOrExchangeVipTip.setTargetTextColor(vip, getCompatColor(R.color.white), getCompatColor(R.color.color_FFF4A9))
                binding.purchaseOrExchangeVipTip.setTargetTextColor(month, getCompatColor(R.color.white), getCompatColor(R.color.color_FFF4A9))
                binding.purchaseOrExchangeVipTip.setTargetTextColor(endTime, getCompatColor(R.color.white), getCompatColor(R.color.color_FFF4A9))
            } else {
                binding.purchaseOrExchangeVipTip.visibility = View.GONE
            }
        } else {
            // The activity branch always prices one month. It returns early without touching the
            // text when no activity is selected.
            if (viewModel.selectActivitiesBean == null) {
                return
            }
            val amount =
                CurrencyFormatter.getMoneyUnitForAmount(DqApplication.instance, viewModel.selectActivitiesBean!!.price ?: 0)
            binding.priceMonth.text = getString(
                R.string.month,
                "${amount} / " + '1',
            )
            binding.priceMonth.setTargetTextColor(amount, getCompatColor(R.color.white), getCompatColor(R.color.color_FFF4A9))

            if (VipHelper.instance.isVipPremium()) {
                binding.purchaseOrExchangeVipTip.visibility = View.VISIBLE
                val vip = getString(R.string.mine_register_tip)
                val month = getString(R.string.month, 1.toString())
                val endTime = VipHelper.instance.getPurchaseVipEndTimeStr(1)
                binding.purchaseOrExchangeVipTip.text = getString(
                    R.string.renew_your_premium_valid_till_2_s,
                    month,
                    vip,
                    endTime,
                )
                binding.purchaseOrExchangeVipTip.setTargetTextColor(vip, getCompatColor(R.color.white), getCompatColor(R.color.color_FFF4A9))
                binding.purchaseOrExchangeVipTip.setTargetTextColor(month, getCompatColor(R.color.white), getCompatColor(R.color.color_FFF4A9))
                binding.purchaseOrExchangeVipTip.setTargetTextColor(endTime, getCompatColor(R.color.white), getCompatColor(R.color.color_FFF4A9))
            } else {
                binding.purchaseOrExchangeVipTip.visibility = View.GONE
            }
        }
    }



    /**
     * Logs event 17 and shows the channel dialog with two callbacks: one for the chosen payment
     * channel and one for the redeem-group links.
     */
    private fun vipPaymentDialogShow() {
        AnalyticsEvents.vipNativeEvent(
            eventType = 17,
            jumpType = viewModel.getInputJumpType(),
            movieName = viewModel.getFilmNameStr(),
            movieId = viewModel.getMovieId()
        )
        // 显示支付渠道选择弹窗
        vipPaymentChannelDialogFragment =
            VipPaymentChannelDialogFragment.newInstance(true)
        vipPaymentChannelDialogFragment?.show(supportFragmentManager, "VipPaymentChannelDialog")
        vipPaymentChannelDialogFragment?.setCallbacks(
            { vipPaymentChannelBean, _ ->
                // 支付渠道选择回调
                if (!viewModel.isLogin()) {
                    viewModel.oneKeyLogin(this, VipWebViewActivityPaymentDialogAction(this))
                }
                // 2paypal，1、7直接下单
                if (vipPaymentChannelBean.id == 2) {
                    // Fills the placeholders in the PayPal H5 URL. Example: a template
                    // "…?l=#locale&p=#productId&t=#type" with locale en-US, plan id 12 and a
                    // non-premium user gives "…?l=en-US&p=12&t=0". When neither a plan nor an
                    // activity is selected, paypalH5Url stays "".
                    val payUrl = StringBuilder(ServerConfig.domain.createH5Url())
                        .append(VipConfig.getPaymentPaypalUrl()).toString()
                    var paypalH5Url = ""
                    // 跳转H5获取paypal支付链接 #locale -语言 #productId-商品 #type -1会员 0非会员
                    if (viewModel.getSelectVipSellInfo() != null) {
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
                    return@setCallbacks
                } else if (vipPaymentChannelBean.id == 1 || vipPaymentChannelBean.id == 7) {
                    // Channels 1 and 7 place the order through the view model; the
                    // mVipPurchaseProductRespBean observer then opens its payUrl. Spaces in the
                    // channel title become underscores for analytics.
                    AnalyticsEvents.vipNativeEvent(
                        eventType = 18,
                        jumpType = viewModel.getInputJumpType(),
                        movieName = viewModel.getFilmNameStr(),
                        payment = vipPaymentChannelBean.title?.replace(" ", "_"),
                        sellId = 1,
                        movieId = viewModel.getMovieId()
                    )
                    // A selected plan is renewed for premium users and bought otherwise. An
                    // activity is ordered only when no plan is selected.
                    if (viewModel.getSelectVipSellInfo() != null) {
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
                    // id 1 opens WhatsApp and id 2 opens Telegram through the system browser and
                    // close the dialog; id 3 opens the contact page for the given licence number
                    // and leaves the dialog open.
                    1 -> {
                        // whatsapp
                        vipRedeemCodeGroupConfigurationBean.whatsAppUrl?.let {
                            openSystemWeb(it)
                        }
                        vipPaymentChannelDialogFragment?.dismiss()
                    }

                    2 -> {
                        // telegram
                        vipRedeemCodeGroupConfigurationBean.telegramUrl?.let {
                            openSystemWeb(it)
                        }
                        vipPaymentChannelDialogFragment?.dismiss()
                    }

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
        // Once stopSwipeBack has set isSwip, every back-key event is consumed, so onBackPressed is
        // no longer reached; nothing in this class sets isSwip back to false.
        return if (event?.keyCode == KeyEvent.KEYCODE_BACK && isSwip) {
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }
    /**
     * Requests the coin balance; in web mode mBalanceCoinLiveData receives the result.
     */
    fun getCoin(){
        LogUtils.log("vip requestOrderState ==getCoin")
        viewModel.getBalanceCoin()
    }



    /**
     * Copies the intent extras into the view model with defaults (movie id -1, page and input type
     * 1, quality -1, download flag true). It then decides the mode and runs the init steps in the
     * order they need.
     */
    override fun initData() {
        //获取电影信息名称
        val filmName = intent.getStringExtra("type_film_name")
        LogUtils.log("VipWebViewActivity===filmName===$filmName")
        viewModel.filmNameStr = filmName
        viewModel.movieId = intent.getLongExtra("type_movie_id", -1)
        viewModel.inputPageType = intent.getIntExtra("type_jump", 1)
        viewModel.inputJumpType = intent.getIntExtra("type_input", 1)
        viewModel.qualityPosition = intent.getIntExtra("type_quality_position", -1)
        viewModel.isDownloadOnlyMovie =
            intent.getBooleanExtra("type_is_down_movie", true)

        val vipPageType = VipConfig.getVipPageType()
        // Page type 0 or 2 selects the web page, and any other value selects the native layout.
        // viewModel.getVipPageType() below runs after this choice, so it does not change the mode
        // of this screen.
        isShowH5 = vipPageType == 0 || vipPageType == 2
        LogUtils.d("VipWebViewActivity", "缓存获取的页面获取到对应的展示类型 = $vipPageType")
        if (!isShowH5) {
            AnalyticsEvents.vipNativeEvent(
                1,
                viewModel.inputJumpType,
                viewModel.filmNameStr,
                movieId = viewModel.movieId
            )
        }
        initListener()
        initObserver()
        initGetSpecilPriceAcitviy()
        initShowView(false)
        viewModel.getVipPageType()
        // After a login, native mode runs its whole setup again; web mode ignores the event.
        LiveDataBus.get().with(
            "login_success", Int::class.java
        ).observe(this) {
            if (!isShowH5){
                initShowView(true)
            }
        }
        // A successful redeem refreshes member info in both modes.
        LiveDataBus.get().with("vip_redeem_code_success", Boolean::class.java)
            .observe(this) {
                LogUtils.d("VipWebViewActivity","兑换会员券成功后的回调 ")
                viewModel.getMemberInfo()
            }
        AnalyticsEvents.vipNativeEvent(
            20,
            viewModel.inputJumpType,
            viewModel.filmNameStr,
            movieId = viewModel.movieId
        )
    }

    @OnPermissionDenied(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Denial of legacy storage access answers the pending file chooser with null and clears it, so
     * the WebView is not left waiting.
     */
    fun onPermissionDenied1() {
        toast(getString(R.string.permission_denied))
        viewModel?.filePathCallback?.onReceiveValue(null)
        viewModel?.filePathCallback = null
    }

    @OnNeverAskAgain(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Explains the permanent denial. Cancel answers the chooser with null; confirm opens this
     * app's settings page and also answers null. The flag lets the dismiss listener fall back to
     * onPermissionDenied1 only when neither button ran.
     */
    fun onPermissionNeverAskAgain1() {
        var isCalledFilePathCallback = false
        val fragment = CommonDialogFragment.newInstance()
        fragment.show(
            supportFragmentManager,
            getString(R.string.permission_tip8_1),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    viewModel.filePathCallback?.onReceiveValue(null)
                    viewModel.filePathCallback = null
                    isCalledFilePathCallback = true
                }
            },
            object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.setData(Uri.fromParts("package", AppInfoUtils.getPackageName(this@VipWebViewActivity), null))
                    startActivity(intent)
                    viewModel.filePathCallback?.onReceiveValue(null)
                    viewModel.filePathCallback = null
                    isCalledFilePathCallback = true
                }
            },
            btnConfirm = getString(R.string.permission_setting)
        )
        fragment.setDismissListener {
            // 未点击任何按钮关闭弹窗时按拒绝处理
            isCalledFilePathCallback?.let {
                if (!it) {
                    onPermissionDenied1()
                }
            }
        }
    }

    /**
     * Requesting POST_NOTIFICATIONS is the only effect; the granted and denied callbacks do
     * nothing further.
     */
    @NeedsPermission(Manifest.permission.POST_NOTIFICATIONS)
    fun needNotificationPremiss() {}

    @OnPermissionDenied(Manifest.permission.POST_NOTIFICATIONS)
    fun onNotificationPremissDenied() {}

    @OnPermissionDenied(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO
    )
    /**
     * Denial of the media permission set requested on API 33 (without
     * READ_MEDIA_VISUAL_USER_SELECTED).
     */
    fun onPermissionDenied3() {
        toast(getString(R.string.permission_denied))
        viewModel?.filePathCallback?.onReceiveValue(null)
        viewModel?.filePathCallback = null
    }

    @OnPermissionDenied(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
    )
    /**
     * Denial of the media permission set requested on API 34 and later.
     */
    fun onPermissionDenied5() {
        toast(getString(R.string.permission_denied))
        viewModel?.filePathCallback?.onReceiveValue(null)
        viewModel?.filePathCallback = null
    }

    override fun onBackPressed() {
        // In web mode the back button first walks back through the page history, and only when
        // there is none does it leave the screen.
        if (binding.vipWeb.canGoBack() && isShowH5){
            binding.vipWeb.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Dismisses the redeem-code and gold-exchange dialogs only when they are showing.
     */
    override fun onDestroy() {
        super.onDestroy()
        redeemCodeVipDialogFragment?.let {
            if (it.dialog?.isShowing == true) {
                redeemCodeVipDialogFragment?.dismiss()
            }
        }
        goldExchangeVipDialogFragment?.let {
            if (it.dialog?.isShowing == true) {
                goldExchangeVipDialogFragment?.dismiss()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the PermissionsDispatcher extension generated for this class, which
        // calls the matching @NeedsPermission, @OnPermissionDenied or @OnNeverAskAgain method;
        // without this call none of them would run.
        onRequestPermissionsResult(
            requestCode, grantResults
        )
    }

    @NeedsPermission(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO
    )
    /**
     * Opens the picker once the API 33 media permissions are granted; the pick arrives through
     * selectImgLiveData.
     */
    fun selectImg33() {
        viewModel.selectPhoneImg(this)
    }

    @NeedsPermission(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
    )
    /**
     * Same as selectImg33 for the API 34 set, which adds READ_MEDIA_VISUAL_USER_SELECTED.
     */
    fun selectImg34() {
        viewModel.selectPhoneImg(this)
    }

    // 运行时权限处理
    @OnShowRationale(
        value = [Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE]
    )
    /**
     * Explains legacy storage access before the request: confirm continues the request and cancel
     * aborts it and answers null. isCalledFilePathCallback becomes true only in cancel, which the
     * dismiss listener uses to avoid answering twice.
     */
    fun showRationalePermission1(request: PermissionRequest) {
        var isCalledFilePathCallback = false

        //设置处理框
        val dialog = CommonDialogFragment.newInstance()

        dialog.show(supportFragmentManager,
            getString(R.string.permission_tip8),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    request.cancel()
                    viewModel.filePathCallback?.onReceiveValue(null)

                    viewModel.filePathCallback = null
                    isCalledFilePathCallback = true
                }
            },
            object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    request.proceed()
                }
            },
            btnConfirm = getString(R.string.permission_show)
        )

        dialog.setDismissListener {
            //弹框消失
            if (!isCalledFilePathCallback) {
                viewModel.filePathCallback?.onReceiveValue(null)

                viewModel.filePathCallback = null
            }
        }
    }

    // 权限被拒绝并且不再询问
    @OnNeverAskAgain(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO
    )
    /**
     * Permanent denial of the API 33 media set. It works like onPermissionNeverAskAgain1, except
     * that a dismiss without either button answers null directly, without the toast.
     */
    fun onPermissionNeverAskAgain3() {

        var isCalledFilePathCallback = false

        //设置处理框
        val dialog = CommonDialogFragment.newInstance()
        dialog.show(
            supportFragmentManager,
            getString(R.string.permission_tip8_1),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    viewModel.filePathCallback?.onReceiveValue(null)

                    viewModel.filePathCallback = null

                    isCalledFilePathCallback = true
                }
            },
            object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    //去设置页授权
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts(
                        "package", AppInfoUtils.getAppPackageName(this@VipWebViewActivity), null
                    ) //传入本应用的包名
                    intent.data = uri
                    startActivity(intent)

                    viewModel.filePathCallback?.onReceiveValue(null)

                    viewModel.filePathCallback = null

                    isCalledFilePathCallback = true
                }
            },
            btnConfirm = getString(R.string.permission_setting)
        )
        dialog.setDismissListener { //弹框消失
            if (!isCalledFilePathCallback) {
                viewModel.filePathCallback?.onReceiveValue(null)

                viewModel.filePathCallback = null
            }
        }
    }

    // 权限被拒绝并且不再询问
    @OnNeverAskAgain(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
    )
    /**
     * Permanent denial of the API 34 media set, handled the same way as
     * onPermissionNeverAskAgain3.
     */
    fun onPermissionNeverAskAgain4() {

        var isCalledFilePathCallback = false

        //设置处理框
        val dialog = CommonDialogFragment.newInstance()
        dialog.show(
            supportFragmentManager,
            getString(R.string.permission_tip8_1),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    viewModel.filePathCallback?.onReceiveValue(null)

                    viewModel.filePathCallback = null

                    isCalledFilePathCallback = true
                }
            },
            object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    //去设置页授权
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts(
                        "package", AppInfoUtils.getAppPackageName(this@VipWebViewActivity), null
                    ) //传入本应用的包名
                    intent.data = uri
                    startActivity(intent)

                    viewModel.filePathCallback?.onReceiveValue(null)

                    viewModel.filePathCallback = null

                    isCalledFilePathCallback = true
                }
            },
            btnConfirm = getString(R.string.permission_setting)
        )
        dialog.setDismissListener { //弹框消失
            if (!isCalledFilePathCallback) {
                viewModel.filePathCallback?.onReceiveValue(null)

                viewModel.filePathCallback = null
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        LogUtils.d("vip onRestart===isPayBack===${isPayBack}")
    }

    /**
     * Example: at launch isPayBack is false, so this only sets it and refreshes the notice count.
     * After a native order with id 42 opens the browser, the next resume locks back navigation,
     * shows the tip dialog and calls checkPayStatus(42). In web mode the page is asked to check
     * the order itself.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.d("vip onResume===isPayBack===${isPayBack}")
        if (!isPayBack) {
            isPayBack = true
            if (viewModel.isLogin()) {
                // 通知
                viewModel.getVipMessageNotifyCount()
            }
            return
        }
        if (isShowH5) {
            binding.vipWeb.evaluateJavascript("requestOrderState()") { }
            return
        }
        if (purchaseOrderId <= -1) {
            return
        }
        stopSwipeBack()
        // A new tip dialog is created only when none exists, when it has no dialog yet, or when it
        // is not showing.
        if (vipPurchaseDearUserTipDialogFragment == null || vipPurchaseDearUserTipDialogFragment!!.dialog == null || !vipPurchaseDearUserTipDialogFragment!!.dialog!!.isShowing) {
            vipPurchaseDearUserTipDialogFragment = VipPurchaseDearUserTipDialogFragment.newInstance()
            vipPurchaseDearUserTipDialogFragment?.show(supportFragmentManager, "VipPurchaseTipDialogFra")
        }
        viewModel.checkPayStatus(purchaseOrderId)
    }

    /**
     * Hands the URL to another app with ACTION_VIEW. Failures from startActivity, such as no app
     * handling the URI, are caught and only logged.
     */
    fun openSystemWeb(url: String) {
        try {
            val uri = Uri.parse(url)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.d("openSystemWeb====error==$e")
        }
    }

    // 运行时权限处理
    @NeedsPermission(
        value = [Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE]
    )
    /**
     * Opens the picker once legacy storage access is granted; used on API 32 and lower.
     */
    fun selectImg() {
        //则调用相册
        viewModel.selectPhoneImg(this)
    }

    @OnShowRationale(
        android.Manifest.permission.READ_MEDIA_IMAGES,
        android.Manifest.permission.READ_MEDIA_AUDIO,
        android.Manifest.permission.READ_MEDIA_VIDEO,
    )
    /**
     * Explains the API 33 media set before the request. next becomes true only on proceed, and a
     * dismiss without it clears the stored callback through setFilePathCallback(null).
     */
    fun showRationalePermission3(request: PermissionRequest) {
        val next = Ref.BooleanRef()
        val dialog = CommonDialogFragment.newInstance()
        dialog.show(supportFragmentManager, getString(R.string.permission_tip8), {
            request.cancel()
        }, {
            request.proceed()
            next.element = true
        }, null, getString(R.string.permission_show), false)
        dialog.setDismissListener {
            if (!next.element) {
                viewModel.setFilePathCallback(null)
            }
        }
    }

    @OnShowRationale(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
    )
    /**
     * Same as showRationalePermission3 for the API 34 media set.
     */
    fun showRationalePermission4(request: PermissionRequest) {
        val next = Ref.BooleanRef()
        val dialog = CommonDialogFragment.newInstance()
        dialog.show(supportFragmentManager, getString(R.string.permission_tip8), {
            request.cancel()
        }, {
            request.proceed()
            next.element = true
        }, null, getString(R.string.permission_show), false)
        dialog.setDismissListener {
            if (!next.element) {
                viewModel.setFilePathCallback(null)
            }
        }
    }

    /**
     * 禁止滑动返回
     */
    fun stopSwipeBack() {
        // Disables the base class's swipe-back gesture through mSwipeBackHelper and, through
        // isSwip, also the back key handled in dispatchKeyEvent.
        LogUtils.d("stopSwipeBack====")
        isSwip = true
        mSwipeBackHelper.setSwipeBackEnable(false)
    }

    /**
     * Keeps navigation inside the WebView and turns load failures of the main purchase URL into
     * the error layout.
     */
    inner class InsideWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String,
        ): Boolean {
            // 点击网页中的链接时调用(本网页和页面内跳转)
            LogUtils.e("pay url===$url")
            // Every clicked URL is loaded in this WebView instead of another app; links meant for
            // the browser go through the bridge's openSystemBrowser.
            view.loadUrl(url)
            return true
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            // Only a request whose path equals mTempUrl is checked. A 404 or 500 on it blanks the
            // page and shows the error layout, while other statuses are only logged.
            if (request?.url?.path.equals(mTempUrl ?: "")) {
                val statusCode: Int? = errorResponse?.statusCode
                LogUtils.e("vip onReceivedHttpError==" + errorResponse?.statusCode)
                if ((statusCode != null && 404 == statusCode) || (statusCode != null && 500 == statusCode)
                ) {
                    binding.vipWeb.loadUrl("about:blank")
                    setViewState(false)
                }
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                binding.vipWeb.loadUrl("about:blank")
                setViewState(false)
            } else {
                // On Android M and later, resource errors are only logged and the page stays
                // visible.
                LogUtils.e("vip onReceivedError==" + error?.description)
            }
        }
    }

    inner class InsideWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(
            view: WebView,
            newProgress: Int,
        ) {
            // The progress bar hides at 100 and otherwise shows the current value.
            if (newProgress >= 100) {
                binding.vipPb?.visibility = View.GONE
            } else {
                binding.vipPb?.visibility = View.VISIBLE
                binding.vipPb?.progress = newProgress
            }

            super.onProgressChanged(view, newProgress)
        }

        // 网页标题
        override fun onReceivedTitle(
            view: WebView,
            title: String,
        ) {
            super.onReceivedTitle(view, title)
        }

        /**
         * Stores the WebView's callback and then requests the permission set for the running API
         * level. Example: API 33 is above S_V2 (32), so selectImg33 runs. Returning true tells the
         * WebView that the app will answer the callback itself.
         */
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            viewModel.setFilePathCallback(filePathCallback)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                this@VipWebViewActivity.selectImg34WithPermissionCheck()
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                this@VipWebViewActivity.selectImg33WithPermissionCheck()
            } else {
                this@VipWebViewActivity.selectImgWithPermissionCheck()
            }
            return true
        }
    }

    /**
     * Methods that page scripts call as androidClilent.*. WebView runs them on its own background
     * thread, which is why the calls that touch the UI are launched on Dispatchers.Main.
     */
    inner class MyJavascriptInterface(private val context: Context): CommonJavascriptInterface(context) {


        /**
         * 返回
         */
        @android.webkit.JavascriptInterface
        override fun back() {
            finish()
        }

        /**
         * 在系统浏览器里面打开链接
         */
        @android.webkit.JavascriptInterface
        override fun openSystemBrowser(url: String) {
            LogUtils.info("vip openSystemBrowser url====$url  isPayBack==${isPayBack}")
            // The coroutine only queues work on the main thread; openSystemWeb below runs at once,
            // on the bridge thread.
            lifecycleScope.launch(Dispatchers.Main) {
                OpenSystemBrowserCoroutine(this@VipWebViewActivity)(this)
            }
            openSystemWeb(url)
        }

        /**
         * 支付成功后调用
         */
        @android.webkit.JavascriptInterface
        fun paySuccess() {
            // Only refreshes member info and does not finish the screen itself.
            viewModel.getMemberInfo()
        }

        /**
         * 支付失败调用
         */
        @android.webkit.JavascriptInterface
        fun payFailed() {
            // Uses inputPageType to choose between the event-bus path and the setResult path
            // before finishing.
            val type = viewModel.inputPageType
            payFailed(type)
        }

        /**
         * 读取剪贴板内容
         */
        @android.webkit.JavascriptInterface
        fun getClipBoardStr(): String? {
            return ClipboardUtils.readClipboardText();
        }


        /**
         * 用户会员类型
         */
        @android.webkit.JavascriptInterface
        fun getUserMemberLeve(): Int {
            LogUtils.info("vip getUserMemberLeve===${UserStorage.getUser()?.vipInfos?.vipType}")
            // Returns 0 when there is no stored user or no vip info.
            return UserStorage.getUser()?.vipInfos?.vipType ?: 0
        }

        /**
         * 会员到期时间
         */
        @android.webkit.JavascriptInterface
        fun getMemberDate(): String? {
            LogUtils.info("vip getMemberDate===${UserStorage.getUser()?.vipInfos?.endDate}")
            return UserStorage.getUser()?.vipInfos?.endDate
        }

        /**
         * 头像
         */
        @android.webkit.JavascriptInterface
        fun getUserImg(): String? {
            LogUtils.info("vip getUserImg===${UserStorage.getUser()?.userImg}")
            return UserStorage.getUser()?.userImg
        }

        /**
         * 昵称
         */
        @android.webkit.JavascriptInterface
        fun getUserNickName(): String? {
            LogUtils.info("vip getUserNickName===${UserStorage.getUser()?.nickname}")
            return UserStorage.getUser()?.nickname
        }

        /**
         * 点击客服页面
         */
        @android.webkit.JavascriptInterface
        fun contactUs() {
            // Opens the cached contact page when there is one; otherwise it requests the config
            // list with argument 1, and the contractUslLiveData observer is the path that opens
            // the page once the view model signals.
            val config = VipConfig.getContactUs()
            if (config != null) {
                contactUsWebView(config)
            } else {
                viewModel.getVipConfigList(1)
            }
        }

        /**
         * 获取余额
         */
        @android.webkit.JavascriptInterface
        fun getBalanceCoin() {
            getCoin()
        }

        /**
         * 返回传入的类型
         */
        @android.webkit.JavascriptInterface
        fun inputActivityType(): Int {
            // Reads the intent directly with a default of -1, while initData uses 1 for the same
            // key.
            val inputType = intent.getIntExtra("type_input", -1)
            LogUtils.info("vip inputType===${inputType}")
            return inputType
        }

        /**
         * 接收电影id
         */
        @android.webkit.JavascriptInterface
        fun inputFilmId(): String? {
            // The -1 default from initData is reported to the page as null.
            val filmId = if (viewModel.movieId == -1L) null else viewModel.movieId.toString()
            LogUtils.log("VipWebViewActivity===inputFilmId===${filmId}")
            return filmId
        }


        /**
         * 接收当影片Name
         */
        @android.webkit.JavascriptInterface
        fun inputFilmName(): String? {
            // Returns null when open was given no name or an empty one.
            val filmName = intent.getStringExtra("type_film_name")
            LogUtils.log("VipWebViewActivity===filmName===${filmName}")
            return filmName
        }


        /**
         * 支付页面登录
         */
        @android.webkit.JavascriptInterface
        fun userLogin() {
            LogUtils.log("vip userLogin==")
            lifecycleScope.launch(Dispatchers.Main) {
                UserLoginCoroutine(this@VipWebViewActivity)(this)
            }
        }

        /**
         * 停止滑动屏幕
         */
        @android.webkit.JavascriptInterface
        fun stopSwipeScreen() {
            lifecycleScope.launch(Dispatchers.Main) {
                StopSwipeScreenCoroutine(this@VipWebViewActivity)(this)
            }
        }

        /**
         * @Description //获取通知权限状态
         */
        @android.webkit.JavascriptInterface
        fun getNotificationPermission() {
            // On API 32 and below there is no runtime notification permission, so the enabled
            // state is checked and a settings dialog is offered; on API 33 and later,
            // POST_NOTIFICATIONS is requested through PermissionsDispatcher.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                LogUtils.debug("VipWebViewActivity", "getNotificationPermission() <= 32")
                val checkNotificationPermissionResult =
                    NotificationPermissionHelper.isNotificationEnabledWithPermission(this@VipWebViewActivity)
                if (!checkNotificationPermissionResult) {
                    LogUtils.debug("VipWebViewActivity", "getNotificationPermission() 通知提醒")
                    val dialog = CommonTitleContentDialogFragment.newInstance()
                    dialog.show(
                        supportFragmentManager,
                        getString(
                            R.string.title_notificaiton_permission,
                            getString(R.string.app_name)
                        ),
                        getString(R.string.content_notificaiton_permission),
                        GetNotificationPermissionCancel(),
                        GetNotificationPermissionConfirm(this@VipWebViewActivity),
                        null,
                        getString(R.string.permission_setting)
                    )
                }
            } else {
                LogUtils.debug("VipWebViewActivity", "getNotificationPermission() > 32")
                needNotificationPremissWithPermissionCheck()
            }
        }
    }
}
