package com.nornelix.daqiandy.ui.vip

import com.nornelix.daqiandy.ext.itemClick
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.gson.Gson
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.adapter.FirstRechargeAdapter
import com.nornelix.daqiandy.app.ApplicationLifecycleController
import com.nornelix.daqiandy.bean.ActivitiesBean
import com.nornelix.daqiandy.bean.CommonPopupDialogBean
import com.nornelix.daqiandy.bean.DiscountInfosBean
import com.nornelix.daqiandy.bean.MultipleFirstRechargeItem
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import com.nornelix.daqiandy.ui.filmdetail.frg.CommonOperationDialogFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.CommonOperationTopDialogFragment
import com.luck.picture.lib.decoration.HorizontalItemDecoration
import permissions.dispatcher.RuntimePermissions
import java.util.ArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.base.ext.setItemDecoration
import com.nornelix.base.utils.LogUtils
import hub.StateFlowHub
import app.util.CurrencyFormatter
import com.chad.library.adapter.base.listener.OnItemClickListener

@RuntimePermissions
class PremiumPurchaseWebViewActivity : BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>() {
    companion object {
        const val PURCHASE_TYPE = "purchase_type"
        const val OPERATION_ID = "operation_id"
        const val PLAN_TYPE_MAX = 3;
    }

    var isDownloadMovie = false

    var callbackManager: CallbackManager? = null
    var shareDialog: ShareDialog? = null
    var redeemCodeDialog: RedeemCodeVipDialogFragment? = null
    var goldExchangeDialog: GoldExchangeVipDialogFragment? = null
    var brazilPayChannelDialog: BrazilPayChannelShowDialog? = null
    var dearUserTipDialog: VipPurchaseDearUserTipDialogFragment? = null
    var waitPayChannelDialog: WaitPayChannelDialog? = null

    var currentUrl: String? = null
    var paymentChannelDialog: VipPaymentChannelDialogFragment? = null

    var firstRechargeAdapter: FirstRechargeAdapter? = null
    var finishOnBack = false
    var backBlocked = false
    var loginCheckFlag: Boolean? = null

    var isLoginState = false

    var lastActionTime = -1L

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The back key is swallowed here while backBlocked is set, so neither the web view history
        // nor onBackPressed sees it.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && backBlocked) return true
        return super.dispatchKeyEvent(event)
    }

    var delayJob: Job? = null
    var operationJob: Job? = null
    var operationTopJob: Job? = null

    /**
     * Handler主线程处理
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Handler中待执行的Runnable
     */
    var pendingRunnable: Runnable? = null

    // 会员套餐适配器
    var vipPurchaseAdapter: VipPurchaseAdapter? = null

    // 额外权益适配器
    var extraBenefitAdapter: VipPurchaseExtraBenefitAdapter? = null

    var commonOperationDialog: CommonOperationDialogFragment? = null
    var commonOperationTopDialog: CommonOperationTopDialogFragment? = null

    fun requestCoinState() {
        LogUtils.logInfo("vip requestOrderState ==getCoin")
        viewModel.requestCoin()
    }

    /**
     * 分享链接到Facebook
     */
    fun shareToFacebook(quote: String, url: String) {
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create()
        }
        // The callback manager is reused, but a new dialog is built on each share. If link content
        // can't be shown, the call does nothing.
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
     * 分享回调监听
     */
    val shareCallback: FacebookCallback<*> = object : FacebookCallback<Sharer.Result> {
        override fun onSuccess(result: Sharer.Result) {}

        override fun onCancel() {}

        override fun onError(error: FacebookException) {}
    }

    val popupList: MutableList<CommonPopupDialogBean> = ArrayList()
    val bottomPopupList: MutableList<CommonPopupDialogBean> = ArrayList()

    /**
     * 读取启动参数并初始化页面
     */
    override fun initData() {
        intent.getStringExtra("notification_id")?.let {
            AnalyticsEvents.reportNotificationClick(it)
        }
        val filmName = intent.getStringExtra("type_film_name")
        LogUtils.logVerbose("VipWebViewActivity===filmName===$filmName")
        viewModel.setFilmName(filmName)
        // Defaults when extras are absent: movie id -1, both jump types 1, quality position -1.
        viewModel.setMovieId(intent.getLongExtra("type_movie_id", -1L))
        viewModel.setJumpType(intent.getIntExtra("type_jump", 1))
        viewModel.setInputJumpType(intent.getIntExtra("type_input", 1))
        LogUtils.logVerbose("VipWebViewActivity===inputJumpType===${viewModel.getInputJumpType()}")
        viewModel.setQualityPosition(intent.getIntExtra("type_quality_position", -1))
        viewModel.setDownMovie(intent.getBooleanExtra("type_is_down_movie", true))
        viewModel.setChangeOfMindDialogUrl(intent.getStringExtra("change_of_mind_dialog_url"))
        viewModel.setOperationId(intent.getStringExtra(OPERATION_ID))
        viewModel.setSelectMonth(intent.getIntExtra("operation_select_month", 0))

        // 支付页模式为0或2时使用网页支付页
        isLoginState =
            VipConfig.getVipPageType().let { state ->
                state == 0 || state == 2
            }
        // Page event 1 is reported only for the native pay page, while event 20 below is reported
        // in both modes.
        if (!isLoginState) {
            AnalyticsEvents.reportVipPageEvent(
                1,
                viewModel.getInputJumpType(),
                viewModel.getJumpType(),
                source = viewModel.getReportSource()
            )
        }
        bindClickListeners()
        observeViewModel()
        initViews()
        refreshPurchaseView(false)
        viewModel.requestPageData()
        //登录成功广播
        LiveDataBus.getInstance().getLiveData("login_success", Int::class.java)
            .observe(this@PremiumPurchaseWebViewActivity) {
                onLoginSuccess(this@PremiumPurchaseWebViewActivity, it)
            }
        //兑换码广播
        LiveDataBus.getInstance().getLiveData("vip_redeem_code_success", Boolean::class.java)
            .observe(this@PremiumPurchaseWebViewActivity) {
                refreshAfterLogin(this@PremiumPurchaseWebViewActivity, it)
            }
        //页面上报
        AnalyticsEvents.reportVipPageEvent(
            20, viewModel.getInputJumpType(), viewModel.getJumpType(), source = viewModel.getReportSource()
        )

        StateFlowHub.getInstance().emit(4)

        // Input jump type 53 triggers a delayed refresh.
        if (viewModel.getInputJumpType() == 53) {
            scheduleDelayedRefresh()
        }
    }

    //切换错误视图
    fun toggleErrorView(isShow: Boolean) {
        // true shows the pay page and hides the error view; false shows the error view and reports
        // the failure.
        if (isShow) {
            binding.llError.visibility = View.GONE
            binding.llPayPage.visibility = View.VISIBLE
        } else {
            AnalyticsEvents.reportVipIntroduceFile(viewModel.getInputJumpType(), viewModel.getJumpType(), viewModel.getReportSource())
            binding.llError.visibility = View.VISIBLE
            binding.llPayPage.visibility = View.GONE
        }

        LogUtils.logInfo("vip setViewState===$isShow==${binding.llError.visibility==View.VISIBLE}")
    }

    //设置优惠适配器
    fun setupSpecialPriceList(originSpecialPriceList: List<DiscountInfosBean>?) {
        val specialPriceList = ArrayList<MultipleFirstRechargeItem>()
        firstRechargeAdapter = FirstRechargeAdapter(specialPriceList)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rlvSpecialPrice.layoutManager = layoutManager
        var monthTemp: Int? = null
        var selectedPosition = 0
        val size = originSpecialPriceList?.size ?: 0
        // Two or more offers use item type 1 in a spaced horizontal row; a single offer or none
        // uses type 3 with no spacing. Spacing is 3 dp in pixels, e.g. density 2.75 gives 3 * 2.75
        // = 8.25, truncated to 8.
        if (size > 1) {
            originSpecialPriceList?.forEachIndexed { index, it ->
                if (it.main == true) {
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
                    firstRechargeAdapter?.selectedPosition = position
                    val planModel = firstRechargeAdapter?.data?.let { planList ->
                        planList[position] as MultipleFirstRechargeItem
                    }
                    viewModel.setSelectMonth(planModel?.discountInfosBean?.month)//设置当前选择套餐月数
                    viewModel.setDiscountId(null)//重置优惠ID
                    viewModel.setDiscountPrice(null)//重置优惠价格
                    //标识升级按钮未被选中
                    binding.premiumPlanUpgradeLayout.isSelected = false
                    //标识套餐未被选中
                    vipPurchaseAdapter?.selectedPosition = -1
                    vipPurchaseAdapter?.notifyDataSetChanged()
                    //取消额外权益选中
                    extraBenefitAdapter?.isEnable = false
                    extraBenefitAdapter?.notifyDataSetChanged()
                    viewModel.setSelectedVipPlan(null)
                    // Clicking an offer restores the activities from the stored JSON, dropping
                    // changes made while a regular plan was selected.
                    val originActivitiesBean =
                        Gson().fromJson(viewModel.getActivitiesJson(), ActivitiesBean::class.java)
                    viewModel.setActivitiesBean(originActivitiesBean)
                    viewModel.setPlanTitle(getPlanTitle(this@PremiumPurchaseWebViewActivity, 2))
                    forwardPurchaseUrl(this@PremiumPurchaseWebViewActivity, viewModel.getPurchaseUrl())
                }
            })
        }
        //设置默认选中套餐，有指定月数时优先选中对应月数
        val selectMonth = viewModel.getSelectMonth()
        // A null or non-zero month selects the plan with that month. Zero falls back to the main
        // plan's month. For example, with month 0 and the main plan of 12 months at index 2, index
        // 2 is selected and the month becomes 12. A month with no match keeps the main plan's
        // index, or 0 if no plan is main.
        if (selectMonth == null || selectMonth.toInt() != 0) {
            originSpecialPriceList?.forEachIndexed { index, it ->
                if (it.month == viewModel.getSelectMonth()) {
                    selectedPosition = index
                }
            }
        } else {
            viewModel.setSelectMonth(monthTemp)
        }
        firstRechargeAdapter?.selectedPosition = selectedPosition
    }

    //分享到Facebook
    fun postShareToWeb(data: String, url: String) {
        // Posting through the web view runs the share on the main thread after any pending view
        // work.
        binding.vipWeb.post {
            shareViaFacebook(this@PremiumPurchaseWebViewActivity, data, url)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Facebook callback manager must see the result first so the share callback fires.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1069 is the share flow; the share channel is reset to 0 after every such result,
        // and the invite event is logged only for channel 2.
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
        when {
            // Web history is walked back only in web mode; the native page has no web navigation
            // of its own.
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
                    // In web mode the page script decides whether the change-of-mind dialog is
                    // shown, and the result comes back asynchronously.
                    binding.vipWeb.evaluateJavascript("isShowChangeOfMindDialog()") {
                        onChangeOfMindDialogResult(it)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Open dialogs are dismissed only while showing, so a destroyed activity leaves no dialog
        // attached.
        if (redeemCodeDialog != null && redeemCodeDialog?.dialog?.isShowing == true) {
            redeemCodeDialog?.dismiss()
        }
        if (goldExchangeDialog != null && goldExchangeDialog?.dialog?.isShowing == true) {
            goldExchangeDialog?.dismiss()
        }
        // The pending runnable is removed so it cannot run after the activity is destroyed.
        pendingRunnable?.let {
            mainHandler.removeCallbacks(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // loginCheckFlag is true only between resume and pause, and null before the first resume.
        loginCheckFlag = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        NotificationSettingsNavigator.handlePermissionResult(this@PremiumPurchaseWebViewActivity, requestCode, grantResults)
    }

    override fun onRestart() {
        super.onRestart()
        LogUtils.logInfo("vip onRestart===isPayBack===$finishOnBack")
    }

    override fun onResume() {
        super.onResume()
        loginCheckFlag = true
        LogUtils.logInfo("vip onResume===isPayBack===$finishOnBack")
        // finishOnBack is false only on the first resume and is set true below, so every later
        // resume (e.g. returning from a payment screen) checks the order state.
        if (finishOnBack) {
            if (isLoginState) {
                binding.vipWeb.evaluateJavascript("requestOrderState()") {
                    logRequestOrderState(it)
                }
            } else {
                // lastActionTime stays at -1 until a purchase action is recorded; with no recorded
                // action, returning does not query the order.
                if (lastActionTime > -1L) {
                    resetPurchaseState()
                    // Other regions that allow it get the wait-for-channel dialog; everyone else
                    // gets the plain loading view while the query runs.
                    if (CurrencyFormatter.isOtherRegion(this) && viewModel.shouldShowWaitPayChannel()) {
                        showWaitPayChannelDialog()
                    } else {
                        showPayLoading()
                    }
                    viewModel.queryOrderState(lastActionTime)
                }
            }
        } else {
            // The 500 ms delay lets the page settle before the queued bottom and top popups are
            // shown in turn.
            lifecycleScope.launch {
                delay(500L)
                showNextPopup()
                showNextTopPopup()
            }
            finishOnBack = true
            if (viewModel.isLogin()) {
                viewModel.requestUserInfo()
            }
        }
    }

}
