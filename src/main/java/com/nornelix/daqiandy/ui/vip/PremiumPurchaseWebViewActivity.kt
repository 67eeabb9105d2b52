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
import com.nornelix.daqiandy.bean.VipPermissionBean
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
        const val PLAN_TYPE_MAX = 3
        const val STATE_4 = 4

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

    }

    private var callbackManager: CallbackManager? = null
    private var isSharing: Boolean = false

    private var goldExchangeDialog: GoldExchangeVipDialogFragment? = null

    /**
     * 兑换码
     */
    private var redeemCodeDialog: RedeemCodeVipDialogFragment? = null
    private var paymentChannelDialog: VipPaymentChannelDialogFragment? = null
    private var dearUserTipDialog: VipPurchaseDearUserTipDialogFragment? = null

    /**
     * 首充
     */
    private var firstRechargeAdapter: FirstRechargeAdapter? = null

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
    private var brazilPayChannelDialog: BrazilPayChannelShowDialog? = null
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

    private var waitPayChannelDialog: WaitPayChannelDialog? = null
    private var shareDialog: ShareDialog? = null

    override val viewModel: VipWebViewViewModel by viewModels()

    private var recordTime: Long = -1L
    private var isFirstLoad: Boolean = true

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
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

        // Only a successful share goes on to onShareSuccess. Cancel and error just show a toast.
        override fun onSuccess(result: Sharer.Result) {
            LogUtils.log("onSuccess")
            ColorUtils.showToast(this@PremiumPurchaseWebViewActivity, getString(R.string.share_success))
            onShareSuccess()
        }
    }

    private fun onRefreshVipInfo() {
        viewModel.refresh()
    }

    private fun bindClickListeners() {
        // Only one set of listeners is bound, chosen by isErrorPage at the time of the call.
        // Switching pages means calling this again.
        if (isErrorPage) {
            // 取消与重试按钮
            binding.tvCancel.onClick {
                finish()
            }
            binding.tvRetry.onClick {
                viewModel.requestData(2)
            }
            binding.tvLoginCancel.onClick {
                finish()
            }
            binding.tvLoginRetry.onClick {
                // A retry on the login error page requests data again only after a successful
                // login. A cancelled login leaves the page as it is.
                viewModel.login(this, object : LoginCallback {
                    override fun callback(user: User) {
                        viewModel.requestData(2)
                    }

                    override fun onAuthCancel(message: String?) {}
                })
            }
        } else {
            binding.apply {
                llBack.onClick {
                    if (viewModel.needShowExitDialog()) {
                        showExitDialog()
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
                                // Nothing opens when no order history link is configured. After a
                                // login, the link is looked up only once the login succeeds.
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

                    // Logged on every tap, whether or not the login succeeds.
                    AnalyticsEvents.logEvent(21, 0)
                }
                imgCopy.onClick {
                    // If no user is stored, the id part of the copied text reads "null".
                    ClipboardUtils.copyText("UserName:${tvUserName.text} UserId:${UserStorage.getUser()?.uid}")
                    ColorUtils.showToast(this@PremiumPurchaseWebViewActivity, getString(R.string.share_copy))
                }
                imgHeadLogout.onClick {
                    // These taps only start a login when logged out. The empty callback relies on
                    // the rest of the page updating itself after login.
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
                    viewModel.reportVip()
                    AnalyticsEvents.logReportMeEvent(1)
                }
                // play now
                playNow.onClick {
                    // The click is logged as 3 for a monthly member and 4 otherwise, before the
                    // payment check, so it is counted even when payment turns out to be
                    // unavailable.
                    if (VipHelper.getInstance().isMember) {
                        AnalyticsEvents.logEvent(
                            3,
                            viewModel.getPosition(),
                            viewModel.getThreeSource(),
                            intervalTime = viewModel.getIntervalTime()
                        )
                    } else {
                        AnalyticsEvents.logEvent(
                            4,
                            viewModel.getPosition(),
                            viewModel.getThreeSource(),
                            intervalTime = viewModel.getIntervalTime()
                        )
                    }
                    // The upgrade event is sent only when an upgrade plan is currently chosen,
                    // using the same month-to-code mapping as selectUpgradePlan.
                    if (viewModel.getUpgradeSellInfo() != null) {
                        when (premiumPlanUpgradeLayout.remindBean?.upgradeToMonths) {
                            3 -> AnalyticsEvents.reportPremiumCenter(13)
                            6 -> AnalyticsEvents.reportPremiumCenter(33)
                            12 -> AnalyticsEvents.reportPremiumCenter(63)
                            else -> {}
                        }
                    }
                    // When payment is unavailable, an error tip is shown and no order is started.
                    if (!!VipConfig.getVipPaymentChannelAbort()) {
                        VipPurchaseChannelErrorTipDialogFragment.newInstance()
                            .show(
                                supportFragmentManager,
                                "VipPurchaseChannelError"
                            )
                        return@onClick
                    }
                    startPay(viewModel.getPayInfo())
                }
                // 客服
                llHelpCenter.onClick {
                    HelpCenterNewActivity.start(this@PremiumPurchaseWebViewActivity)
                }
            }
        }
    }

    private fun removePaymentSuccessView(successBinding: LayoutPaymentIsSuccessBinding) {
        // Removes only the root of this binding. The binding must have been added to ctlVip for
        // this to have any effect.
        binding.ctlVip.removeView(successBinding.root)
    }

    private fun openVipWebUrl() {
        // The popup event is logged even when no URL is configured. finishOnBack is cleared only
        // when a page is actually opened.
        AnalyticsEvents.logPopupEvent(7)
        val url = VipConfig.getVipPurchaseUrl()
        if (url.isNotEmpty()) {
            finishOnBack = false
            WebViewActivity.start(this, url)
        }
    }

    private fun onPaymentSuccessRefresh() {
        refreshPage(true)
        AnalyticsEvents.logPopupEvent(6)
    }

    private fun logOrderState() {
        LogUtils.debug("vip requestOrderState ")
    }

    /**
     * 高级权益列表排序后展示
     */
    private fun setPermissionList(adapter: VipPermissionTopAdapter, list: List<VipPermissionBean>) {
        // sortedBy returns a new, stable-sorted list. Items with equal sort keep their incoming
        // order, and the caller's list is not changed.
        adapter.setList(list.sortedBy { it.sort })
    }

    /**
     * 选中升级套餐并发起支付
     */
    private fun selectUpgradePlan() {
        // Stores the upgrade plan first, then clears the product, extra benefit and first-recharge
        // selections, so that getPayInfo below can only build the upgrade order and not a
        // previously chosen plan.
        viewModel.setUpgradeSellInfo(viewModel.getUpgradeRemindLiveData().value?.vipSellInfo)
        viewModel.setSelectedProduct(null)
        viewModel.setSelectedExtraBenefit(null)
        viewModel.setSelectedFirstRecharge(null)
        // -1 means no row is selected. The full notify redraws every row so old highlights
        // disappear.
        vipPurchaseAdapter?.setSelectedPosition(-1)
        vipPurchaseAdapter?.notifyDataSetChanged()
        extraBenefitAdapter?.setSelectState(false)
        extraBenefitAdapter?.notifyDataSetChanged()
        firstRechargeAdapter?.setSelectedPosition(-1)
        binding.premiumPlanUpgradeLayout.isSelected = true
        // The pay source must be set before startPay, because getPayInfo reads it when the order
        // is built.
        viewModel.setPaySource(buildPaySource(4))
        startPay(viewModel.getPayInfo())
        // Only 3, 6 and 12 month upgrades report an event. Any other value, or a missing remind
        // bean, reports nothing. The event is sent after startPay has been called, whatever its
        // outcome.
        when (binding.premiumPlanUpgradeLayout.remindBean?.upgradeToMonths) {
            3 -> AnalyticsEvents.reportPremiumCenter(13)
            6 -> AnalyticsEvents.reportPremiumCenter(33)
            12 -> AnalyticsEvents.reportPremiumCenter(63)
            else -> {}
        }
    }

}
