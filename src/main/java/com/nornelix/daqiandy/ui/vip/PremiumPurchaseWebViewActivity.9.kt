package com.nornelix.daqiandy.ui.vip

import android.content.Context
import android.os.Build
import android.webkit.JavascriptInterface
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.facebook.share.widget.ShareDialog
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import com.nornelix.daqiandy.ui.filmdetail.frg.CommonOperationTopDialogFragment
import com.nornelix.daqiandy.ui.rewardcenter.RewardJsBridgeBase
import com.nornelix.daqiandy.ui.share.ShareUtils
import com.nornelix.daqiandy.widgets.CommonTitleContentDialogFragment
import permissions.dispatcher.RuntimePermissions
import app.storage.UserStorage
import app.util.ClipboardUtils
import app.util.NotificationPermissionHelper
import app.textspan.ColorUtils
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.base.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@RuntimePermissions
class PremiumPurchaseWebViewActivity : BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>() {
    override val viewModel by viewModels<VipWebViewViewModel>()

    var goldExchangeDialog: GoldExchangeVipDialogFragment? = null
    var redeemCodeDialog: RedeemCodeVipDialogFragment? = null
    var paymentChannelDialog: VipPaymentChannelDialogFragment? = null
    var dearUserTipDialog: VipPurchaseDearUserTipDialogFragment? = null
    var vipPurchaseAdapter: VipPurchaseAdapter? = null
    var extraBenefitAdapter: VipPurchaseExtraBenefitAdapter? = null
    var brazilPayChannelDialog: BrazilPayChannelShowDialog? = null
    var commonOperationTopDialog : CommonOperationTopDialogFragment?=null
    var job: Job? = null
    var waitPayChannelDialog: WaitPayChannelDialog? = null
    var shareDialog: ShareDialog? = null
    var lastTime: Long = 0L

    inner class JsBridge(val context: Context) : RewardJsBridgeBase(context) {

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
            onScriptResult(data)
        }

        @JavascriptInterface
        override fun shareToSystem(data: String) {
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
            handleVipUrl(data)
        }

        @JavascriptInterface
        override fun shareMSM(data: String) {
            postShareContent(data)
            closeShareModal()
            LogUtils.logInfoPair("PremiumPurchaseWebViewA", "shareMSM = $data")
        }

        @JavascriptInterface
        override fun shareWhatsApp(data: String) {
            postWebPayload(data)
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
            requestCoinState()
        }

        //请求登录
        @JavascriptInterface
        fun userLogin() {
            LogUtils.logVerbose("vip userLogin==")
            lifecycleScope.launch(Dispatchers.Main) {
                userLoginAction()
            }
        }

        //页面返回
        @JavascriptInterface
        override fun back() {
            lifecycleScope.launch(Dispatchers.Main) {
                bridgeBackAction()
            }
        }

        //联系我们
        @JavascriptInterface
        fun contactUs() {
            VipConfig.getContactUs()?.let {
                handleConfigItem(it)
            } ?: run {
                viewModel.requestConfig(1)
            }
        }

        //获取剪切板数据
        @JavascriptInterface
        fun getClipBoardStr(): String? {
            return ClipboardUtils.readClipboardText()
        }

        @JavascriptInterface
        fun getFaceBookVisit(): Boolean {
            return UserStorage.isShareFacebook()!!
        }

        @JavascriptInterface
        fun getSelectMonth(): String {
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
            return UserStorage.getUser()?.vipInfos?.vipType ?: 0
        }

        //跳转来源
        @JavascriptInterface
        fun inputActivityType():Int{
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
            val film_id = if (viewModel.getFilmId() == -1L) {
                null
            } else {
                viewModel.getFilmId().toString()
            }
            LogUtils.logVerbose("VipWebViewActivity===inputFilmId===$film_id")
            return film_id
        }

        //是否需要刷新页面
        @JavascriptInterface
        fun isRefreshPage(isRefresh : Boolean){
            LogUtils.logVerbose("isRefreshPage===$isRefresh")
            setPageLoaded(isRefresh)
        }
        //显示广告
        @JavascriptInterface
        fun isShowAds(isShowAds : Int){
            CoroutineScope(Dispatchers.Main).launch {
                showAdsAction(isShowAds)
            }

        }
        //确定支付成功
        @JavascriptInterface
        fun paySuccess(){
            viewModel.onPaySuccess()
        }
        //支付失败
        @JavascriptInterface
        fun payFailed(){
            onSelectedIndexChanged(viewModel.getSelectIndex())
        }

        @JavascriptInterface
        override fun openSystemBrowser(url : String) {
            LogUtils.logInfo("vip openSystemBrowser url====${url}  isPayBack==${isPendingRecharge()}")
            lifecycleScope.launch(Dispatchers.Main) {
                openSystemBrowserAction()
            }
            openExternalUrl(url)
        }
        //阻止滑屏退出
        @JavascriptInterface
        fun stopSwipeScreen(){
            lifecycleScope.launch(Dispatchers.Main) {
                stopSwipeScreenAction()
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
                val isPermission =
                    NotificationPermissionHelper.areNotificationsEnabled(this@PremiumPurchaseWebViewActivity)

                if (!isPermission) {
                    val dialog = CommonTitleContentDialogFragment.newInstance()
                    dialog.show(
                        supportFragmentManager,
                        getString(R.string.title_notificaiton_permission, getString(R.string.app_name)),
                        getString(R.string.content_notificaiton_permission),
                        {},
                        {
                            NotificationPermissionHelper.permissionSetting(this@PremiumPurchaseWebViewActivity)
                        },
                        confirm = getString(R.string.permission_setting)
                    )
                }
            }
        }
    }

    companion object {
        const val TYPE_IS_DOWN_MOVIE = "type_is_down_movie"
        const val SOURCE_FILM_DETAIL = 2
        const val PLAN_TYPE_MAX: Int = 3
        const val OPERATION_ID = "operation_id"
    }
}
