package com.nornelix.daqiandy.ui.vip

import com.nornelix.base.ext.toast
import com.nornelix.daqiandy.ext.itemClick
import app.analytics.AnalyticsEvents
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import permissions.dispatcher.RuntimePermissions
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.FirstRechargeAdapter
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.CommonPopupDialogBean
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import com.nornelix.daqiandy.ui.filmdetail.frg.CommonOperationDialogFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.CommonOperationListener
import com.nornelix.daqiandy.utils.PurchaseItemDecoration
import com.nornelix.daqiandy.utils.ShareUtil
import app.textspan.setGradientText
import com.nornelix.daqiandy.widgets.player.Utils
import com.nornelix.base.ext.addDivider
import com.nornelix.base.ext.getCompatColor
import com.nornelix.base.ext.setItemDecoration
import com.nornelix.daqiandy.member.VipHelper
import hub.StateFlowHub
import com.nornelix.base.utils.LogUtils

@RuntimePermissions
class PremiumPurchaseWebViewActivity :
    BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>() {
    companion object {
        const val STATE_4 = 4
        const val PLAN_TYPE_MAX = 3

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
                putExtra("type_jump", feature)
                putExtra("type_input", requestType)
                putExtra("type_quality_position", position)
                putExtra("type_is_down_movie", isDownloadMovie)
                if (filmName != null && filmName.isNotEmpty()) {
                    putExtra("type_film_name", filmName)
                }
                putExtra("type_movie_id", movieId)
                putExtra("change_of_mind_dialog_url", operationUrl)
                putExtra("operation_id", operationId)
                putExtra("operation_select_month", operationSelectMonth)
            }
            if (launcher == null) {
                context.startActivity(intent)
            } else {
                launcher.launch(intent)
            }
        }
    }

    lateinit var viewModelLazy: Lazy<VipWebViewViewModel>

    override fun getViewModel(): VipWebViewViewModel {
        return viewModelLazy.value
    }

    var loginCheckFlag: Boolean? = null

    val popupList = mutableListOf<CommonPopupDialogBean>() // 用于存储弹窗数据

    var commonOperationDialog: CommonOperationDialogFragment? = null // 通用弹窗

    var vipPurchaseAdapter: VipPurchaseAdapter? = null
    var extraBenefitAdapter: VipPurchaseExtraBenefitAdapter? = null
    var firstRechargeAdapter: FirstRechargeAdapter? = null

    var waitPayChannelDialog: WaitPayChannelDialog? = null
    var paymentChannelDialog: VipPaymentChannelDialogFragment? = null
    var brazilPayChannelDialog: BrazilPayChannelShowDialog? = null
    var redeemCodeDialog: RedeemCodeVipDialogFragment? = null // 兑换码弹窗

    var goldExchangeDialog: GoldExchangeVipDialogFragment? = null // 金币兑换弹窗
    var dearUserTipDialog: VipPurchaseDearUserTipDialogFragment? = null // 亲爱的用户提示弹窗
    var currentUrl: String? = null
    var isLoginState: Boolean = false
    var pendingRunnable: Runnable? = null
    var statusFlag: Boolean = false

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
            onPurchaseItemClick(adapter, view, position)
        }
    }

    /**
     * 初始化额外福利列表（isTablet = true 时不初始化）
     */
    fun setupExtraBenefitRecycler(isTablet: Boolean) {
        if (isTablet) return

        binding.recyclerVipExtraBenefit.layoutManager = LinearLayoutManager(this)
        binding.recyclerVipExtraBenefit.addDivider(
            Color.parseColor("#00000000"), (12 * resources.displayMetrics.density).toInt()
        )
        extraBenefitAdapter = VipPurchaseExtraBenefitAdapter()
        binding.recyclerVipExtraBenefit.adapter = extraBenefitAdapter
        extraBenefitAdapter?.itemClick { adapter, view, position ->
            onExtraBenefitItemClick(adapter, view, position)
        }
    }

    /**
     * 初始化WebView
     */
    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    fun setupWebView() {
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
        binding.vipWeb.addJavascriptInterface(JsBridge(this), "androidClilent")
        binding.vipWeb.setBackgroundColor(Color.TRANSPARENT)
    }

    inner class WebClient : WebViewClient() {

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
            if (request?.url?.path.equals(currentUrl ?: "")) {
                LogUtils.logInfo("vip onReceivedHttpError==${errorResponse?.statusCode ?: null}")
                if (errorResponse?.statusCode == 404 || errorResponse?.statusCode == 500) {
                    binding.vipWeb.loadUrl("about:blank")
                    setWebLoading(false)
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
            viewModel.setFileCallback(filePathCallback)
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                NotificationSettingsNavigator.openSettings(this@PremiumPurchaseWebViewActivity)
            } else {
                requestMediaPermission()
            }
            return true
        }
    }

    var isDownloadMovie: Boolean = false

    var lastActionTime: Long = 0

    fun resetPurchaseState() {
        StateFlowHub.instance().updateState(STATE_4)
    }

    /**
     * 刷新购买页面
     */
    fun refreshPurchaseView(location: Boolean) {
        if (isLoginState) {
            showNativePurchase()
        } else {
            updateWebPurchase(location)
        }
    }

    fun updateVipLineTime() {
        if (viewModel.isLogin() && VipHelper.instance().isMember) {
            binding.vipLineTime.visibility = View.VISIBLE
            val name = getString(R.string.premium)
            val date = VipHelper.instance().vipEndTimeStr

            binding.vipLineTime.text =
                DqApplication.instance.getString(R.string.your_standard_plan_valid_till, name, date)
            binding.vipLineTime.setGradientText(
                date, getCompatColor(R.color.white), getCompatColor(
                    R.color.color_FFF4A9
                )
            )
        } else {
            binding.vipLineTime.visibility = View.GONE
        }
    }

    fun reportPurchaseEvent() {
        AnalyticsEvents.logPurchaseSource(
            viewModel.getSource(),
            viewModel.getSourcePage(),
            viewModel.getSourceId()
        )
    }

    /**
     * 分享到 Instagram，未安装时提示
     */
    fun shareInstagram(content: String) {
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
        if (!ShareUtil.isAppInstalled(this, ShareUtil.RSharePlatform.Twitter)) {
            val message = String.format(getString(R.string.share_install_tip), "Twitter")
            toast(message)
            return
        }
        ShareUtil.shareToTwitter(this, null, content)
    }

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
        val imageCache = StateFlowHub.instance().getImageCache()

        val dialog = VipChangeOfMindRechargeFragment.newInstance(
            initialImageUrl,
            purchaseId,
            imageCache[viewModel.getPurchaseId() ?: ""]
        )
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
}
