package com.nornelix.daqiandy.ui.vip

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsEvents
import com.nornelix.base.config.AndroidHttpConfig
import app.storage.UserStorage
import app.textspan.ColorUtils
import app.textspan.ImageLoader
import com.nornelix.base.ext.addDivider
import util.ActionDispatcher
import app.util.CurrencyFormatter
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.member.VipHelper
import com.aliyun.svideo.common.utils.DensityUtils
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.FirstRechargeAdapter
import com.nornelix.daqiandy.adapter.VipPermissionTopAdapter
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.VipPaymentChannelBean
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import com.nornelix.daqiandy.event.VipPurchaseEvent
import com.nornelix.daqiandy.ui.filmdetail.frg.CommonOperationTopDialogFragment
import com.nornelix.daqiandy.ui.web.WebViewActivity
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import permissions.dispatcher.RuntimePermissions
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.OnShowRationale
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.config.AppConfig

@RuntimePermissions
class PremiumPurchaseWebViewActivity : BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>(){

    companion object {
        /**
         * Result extra key for whether the purchase was opened from a movie download.
         */
        const val TYPE_IS_DOWN_MOVIE = "type_is_down_movie"

        const val STATE_0 = 0

    }

    private var goldExchangeVipDialog: GoldExchangeVipDialogFragment? = null
    private var paymentChannelDialog: VipPaymentChannelDialogFragment? = null
    private var dearUserTipDialog: VipPurchaseDearUserTipDialogFragment? = null
    private var firstRechargeAdapter: FirstRechargeAdapter? = null
    private var vipPurchaseAdapter: VipPurchaseAdapter? = null
    private var brazilPayChannelDialog: BrazilPayChannelShowDialog? = null
    private var commonOperationTopDialog: CommonOperationTopDialogFragment? = null
    private var isDownloadMovie : Boolean? = false

    private var extraBenefitAdapter: VipPurchaseExtraBenefitAdapter? = null
    private var backBlocked = false
    private var statusFlag = false


    fun setBrazilPayChannelDialog(mBrazilPayChannelDialog: BrazilPayChannelShowDialog?) {
        brazilPayChannelDialog = mBrazilPayChannelDialog
    }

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
    fun onStoragePermissionDenied() {
        ColorUtils.showToast(this, getString(R.string.permission_denied))
        // The pending file path callback is always answered with null and then cleared, so the
        // request does not stay open after a refusal.
        viewModel.getFilePathCallback()?.onReceiveValue(null)
        viewModel.setFilePathCallback(null)
    }

    @OnNeverAskAgain(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun showStorageSettingsDialog() {
        // Set by both buttons so the dismiss listener answers the file path callback only when the
        // dialog closed some other way.
        var isDismiss = false
        val gotoSettingsDialogFragment = CommonDialogFragment.newInstance()
        gotoSettingsDialogFragment.show(supportFragmentManager,getString(R.string.permission_tip8_1), object :
            CommonDialogFragment.CancelListener{
            override fun cancel() {
                viewModel.getFilePathCallback()?.onReceiveValue(null)
                viewModel.setFilePathCallback(null)
                isDismiss = true
            }
        }, object : CommonDialogFragment.ConfirmListener{
            override fun confirm() {
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", AppInfoUtils.getAppPackageName(this@PremiumPurchaseWebViewActivity), null)
                }
                startActivity(intent)
                viewModel.getFilePathCallback()?.onReceiveValue(null)
                viewModel.setFilePathCallback(null)
                isDismiss = true
            }
        },null,getString(R.string.permission_setting),false)

        gotoSettingsDialogFragment.setDismissListener(object: DialogInterface.OnDismissListener{
            override fun onDismiss(dialog: DialogInterface?) {
                if(!isDismiss){
                    viewModel.getFilePathCallback()?.onReceiveValue(null)
                    viewModel.setFilePathCallback(null)
                }

            }
        })

    }

    @OnShowRationale(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun showStorageRationale(request: PermissionRequest) {
        // Set only by cancel, so the dismiss that follows does not answer the file path callback a
        // second time.
        var isDismiss = false
        val rationaleDialogFragment = CommonDialogFragment.newInstance()
        rationaleDialogFragment.show(supportFragmentManager,getString(R.string.permission_tip8),object : CommonDialogFragment.CancelListener{
            override fun cancel() {
                request.cancel()
                viewModel.getFilePathCallback()?.onReceiveValue(null)
                viewModel.setFilePathCallback(null)
                isDismiss = true
            }
        }, object : CommonDialogFragment.ConfirmListener{
            override fun confirm(){
                request.proceed()
            }
        },null,getString(R.string.permission_show),false)

        rationaleDialogFragment.setDismissListener(object : DialogInterface.OnDismissListener{
            override fun onDismiss(dialog: DialogInterface?) {
                if(!isDismiss){
                    viewModel.getFilePathCallback()?.onReceiveValue(null)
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
            viewModel.loadExtraBenefits(extraBenefitAdapter, false)
        } else if(AppConfig.isExtraBenefitEnabled()) {
            viewModel.loadExtraBenefits(extraBenefitAdapter, true)
        } else {
            viewModel.loadExtraBenefits(extraBenefitAdapter, false)
        }
    }

        fun updateUserHeader() {
            if (viewModel.isLogin()) {
                // A logged-in state is taken to mean a stored user exists; the !! below throws
                // otherwise.
                val user = UserStorage.getUser()
                // 设置头像
                ImageLoader.loadImage(binding.imgHeadLogout,this,  user!!.userImg?:"",R.drawable.ic_vip_head)
                //设置用户名
                binding.tvUserName.text = user.nickname
                // The premium badge and gold name colour are shown only when checkTrialStatus is
                // false.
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

      fun showVipContent(isAtg: Boolean) {
            binding.flWeb.visibility = View.GONE
            binding.ctlVip.visibility = View.VISIBLE

            // Adapters and the permission observer are attached before the loads below start.
            updateVipLineTime()
            setupPurchaseRecycler(isAtg)
            setupExtraBenefitRecycler(isAtg)
            setupPermissionTop(isAtg)

            viewModel.loadVipPermissions()
            viewModel.loadVipProducts()
            updateUserHeader()
            showOrderEntries()
            refreshExtraBenefits()
            viewModel.requestPageData(3)
            // The redeem code entry is hidden for Brazil and Mexico.
            if(CurrencyFormatter.isBrazilOrMexico(DqApplication.getAppContext())){
                binding.llPremiumRedeemCode.visibility = View.GONE
            }
            if (VipHelper.getInstance().isMember) {
                binding.playNow.text = getString(R.string.renew_now1)
            } else {
                binding.playNow.text = getString(R.string.pay_now1)
            }
            // Monthly VIPs also load the upgrade reminder and upgrade products used by
            // handleOrderPayment.
            if (VipHelper.getInstance().isMember) {
                viewModel.loadUpgradeRemind()
                viewModel.loadUpgradeProducts()
            }

            binding.premiumPlanUpgradeLayout.setOnUpgradeClickListener {
                resetPurchaseState(this)
            }
        }

      fun showOrderEntries() {
            binding.imgMessage.visibility = View.VISIBLE
            binding.tvOrderHistory.visibility = View.VISIBLE
            // The red dot stays hidden until the message check runs, and that check runs only for
            // logged-in users.
            binding.tvRed.visibility = View.INVISIBLE
            if (viewModel.isLogin()) {
                viewModel.loadMessageRedDot()
            }
        }

      fun showWebContent() {
            // Web content and the native VIP layout are exclusive; each show method hides the
            // other.
            binding.flWeb.visibility = View.VISIBLE
            binding.ctlVip.visibility = View.GONE
            setupWebView()
            reportPurchaseEvent()
            viewModel.loadWebData()
        }

      fun setupPermissionTop(isAtg: Boolean) {
            // The top rights list is not built for the ATG layout.
            if (isAtg) {
                return
            }
            val topRvAdapter = VipPermissionTopAdapter()
            binding.rlVipRights.adapter = topRvAdapter
            val topRvLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.rlVipRights.layoutManager = topRvLayoutManager
            //屏幕宽度
            val screenWidth: Int = DensityUtils.getScreenSize(this)[0]

            // 309 dp converted to pixels; this width is taken out of the screen width before the
            // leftover space is split into five gaps.
            val typeHeight = (309 * resources.displayMetrics.density).toInt()


            // Integer division happens before the float division, so remainders are dropped.
            // Example: 1080 px wide at density 3 gives 1080 - 927 = 153, 153 / 5 = 30, then 30 / 3
            // = 10.0 dp, drawn as 30 px per divider.
            val spaceWidthDp: Float = (screenWidth - typeHeight) / 5 / resources.displayMetrics.density
            binding.rlVipRights.addDivider(
                ContextCompat.getColor(this, R.color.transparent),
                (spaceWidthDp * resources.displayMetrics.density).toInt()
            )
            viewModel.getVipPermissions().observe(this) { list ->

                sortPermissions(topRvAdapter, list)
            }
        }

        fun handleOrderPayment(value: VipPaymentChannelBean) {
            // Sources are checked in a fixed order: sell info, then activity, then agent order,
            // then upgrade. Only the first one present places an order.
            val mSellInfo = viewModel.getSellInfo()
            if (mSellInfo != null) {
                if (VipHelper.getInstance().isMember) {
                    // A missing channel or product id is sent as 0.
                    viewModel.createRenewOrder(value.id ?: 0, viewModel.getSellInfo()?.id ?: 0L, value.idCard,value.realName)
                } else {
                    viewModel.createOrder(value.id ?: 0, viewModel.getSellInfo()?.id ?: 0L, value.idCard,value.realName)
                }

            } else if (viewModel.getActivitiesBean() != null) {
                viewModel.createActivityOrder(viewModel.getActivitiesBean()!!.activityId ?: "",value.id ?: 0, viewModel.getActivitiesBean()!!.productId ?: "",value.idCard,value.realName)
            }else if(viewModel.getAgentOrder() != null){
                viewModel.createAgentOrder(viewModel.getAgentOrder()?.id,value.id ?: 0, viewModel.getAgentOrder()?.id ?: 0L,value.idCard,value.realName)
            }else if(viewModel.getUpgradeSellInfo() != null){
                val mRemindBean = viewModel.getUpgradeRemindData().value
                // An upgrade order needs the source order id from the remind data; without it no
                // order is created.
                if(mRemindBean!=null){
                    viewModel.createUpgradeOrder(value.id?:0,mRemindBean.srcOrderId,viewModel.getUpgradeSellInfo()?.id,value.idCard,value.realName)
                }
            }
        }

        fun openH5Payment(value: VipPaymentChannelBean) {
            // Only channel id 2 opens the H5 page; any other id returns without dismissing the
            // channel dialog.
            if (value.id != 2) return
            var vipPay: String =
                ServerConfig.domain.createH5Url() + VipConfig
                    .getVipPayPath()
            val localeMan = AndroidHttpConfig.appLanguageSetting
            val localeLanguage = localeMan?.value ?: "en-US"
            // The pay path carries #locale, #productId and #type placeholders; the language falls
            // back to en-US when none is set.
            vipPay = vipPay.replace("#locale", localeLanguage)
            var realPath = ""
            if (viewModel.getSellInfo() != null) {
                realPath =
                    vipPay.replace("#productId", viewModel.getSellInfo()?.id?.toString() ?: "")
                // Type 1 is sent for a monthly VIP (renewal) and 0 otherwise; activity purchases
                // use type 4 below.
                realPath = if(VipHelper.getInstance().isMember){
                    realPath.replace("#type", "1")
                }else{
                    realPath.replace("#type", "0")
                }
            }else if(viewModel.getActivitiesBean() != null){
                val productId = viewModel.getActivitiesBean()?.productId ?:" "
                val activityId = viewModel.getActivitiesBean()?.activityId ?:""
                realPath = vipPay.replace("#productId", productId)
                realPath = realPath.replace("#type", "4")
                // The activity id goes as an extra d1 query parameter, which assumes the path
                // already has a query string.
                realPath = "$realPath&d1=$activityId"
            }
            LogUtils.logInfoPair("PremiumPurchaseWebViewA", "realPath= $realPath")
            WebViewActivity.start(this, realPath)
            // The channel dialog is closed once the payment page has been started.
            paymentChannelDialog?.let { paymentChannelDialog?.dismiss() }
        }

      fun handlePaymentChannel(value: VipPaymentChannelBean) {
            // Spaces in the channel title become underscores in the logged event value.
            AnalyticsEvents.logVipIntroNativeEvent(18, viewModel.getInputType(), viewModel.getEventSource(),
                value.title?.replace(" ","_"), 1L, viewModel.getEventPosition())
            // redirectType 1 goes to the H5 page and 2 creates an order in the app; any other
            // value is only logged.
            when (value.redirectType) {
                1 -> {
                    openH5Payment(value)
                }
                2 -> {
                    handleOrderPayment(value)
                }
            }
        }

      fun showDearUserTip(isAtg: Boolean) {
            val fragment = dearUserTipDialog
            // Returns early while the tip dialog is still showing, so only one is stacked.
            if (fragment != null && fragment.dialog?.isShowing == true) {
                return
            }
            dearUserTipDialog = VipPurchaseDearUserTipDialogFragment.newInstance(isAtg)
            dearUserTipDialog?.show(supportFragmentManager, "VipPurchaseTipDialogFra")
        }
      fun openSystemWeb(url: String) {
            // Failures such as no app handling the URI are only logged; the page stays open.
            try {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            } catch (e:Exception) {
                e.printStackTrace()
                LogUtils.logInfo("openSystemWeb====error==$e")
            }
        }

      fun finishPurchaseSuccess(source: Int) {
            // Source 0 reports through the vip_purchase bus event (1 = success). Any other source
            // returns a result intent to the caller.
            if (source == 0) {
                LiveEventBus
                    .get<Any>("vip_purchase")
                    .post(VipPurchaseEvent(1))
            } else {
                val intent = Intent()
                intent.putExtra("purchase_type", "purchase_type_success")
                intent.putExtra("type_input", viewModel.getInputType())
                intent.putExtra("type_quality_position", viewModel.getQualityPosition())
                intent.putExtra(TYPE_IS_DOWN_MOVIE, viewModel.isDownMovie())
                // Success and failure both use RESULT_OK; the caller tells them apart by the
                // purchase_type extra.
                setResult(RESULT_OK, intent)
            }
            finish()
        }


      fun finishPurchase(source: Int) {
            if (source == 0) {
                // Event code 2 marks a purchase that did not complete.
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

    fun stopSwipeBack() {
        LogUtils.logVerbose("stopSwipeBack====")
        // Swipe-back is disabled together with setting backBlocked, so this page cannot be swiped
        // away.
        backBlocked = true
        mSwipeBackHelper.setSwipeBackEnable(false)
    }


}
