package com.nornelix.daqiandy.ui.vip

import android.content.Intent
import android.view.View
import android.webkit.WebSettings
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.setItemDecoration
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.VipSellInfo
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import com.nornelix.daqiandy.event.VipPurchaseEvent
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.utils.PurchaseItemDecoration
import com.nornelix.daqiandy.utils.setTargetBoldText
import com.nornelix.daqiandy.widgets.player.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VipWebViewActivity : BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>() {

    private var vipPurchaseAdapter: VipPurchaseAdapter? = null

    private var isShowH5: Boolean = false
    private fun initShowView(isLoginSuccess: Boolean) {
        if (!isShowH5) {
            showVipView(isLoginSuccess)
        } else {
            showWebView()
        }
    }

    private fun initVipPurchaseProduct() {
        // Two columns per row.
        binding.recyclerVipPurchase.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerVipPurchase.setItemDecoration(
            PurchaseItemDecoration(Utils.dp2px(12f).toInt(), Utils.dp2px(9f).toInt())
        )
        vipPurchaseAdapter = VipPurchaseAdapter(java.util.ArrayList())
        binding.recyclerVipPurchase.adapter = vipPurchaseAdapter


        // When VipConfig.vipPaymentChannelAbort is false, only the error dialog is shown, and the
        // current selection and price text stay unchanged.
        vipPurchaseAdapter?.itemClick {adapter, _, position ->

            if (!VipConfig.vipPaymentChannelAbort){
                val vipPurchaseChannelErrorTipDialogFragment =
                    VipPurchaseChannelErrorTipDialogFragment.newInstance()
                vipPurchaseChannelErrorTipDialogFragment.show(
                    supportFragmentManager, "VipPurchaseChannelError"
                )
                return@itemClick
            }
            val item = adapter.getItem(position) as VipSellInfo
            vipPurchaseAdapter?.setSelectPosition(position)
            viewModel.setSelectVipSellInfo(item)
            // A plan and a special-price activity are mutually exclusive, so picking a plan clears
            // the activity and deselects its row.
            viewModel.setSelectActivitiesBean(null)
            binding.specialPriceActivityRoot.isSelected = false
            // This redraws every row, so the previously selected item loses its highlight.
            adapter.notifyDataSetChanged()
            updatePlayMoneyText()
        }
        viewModel.getVipProductShellList()
    }

    private fun initVipVailTime() {
        if (viewModel.isLogin() && VipHelper.instance.isVipPremium) {
            binding.vipLineTime.visibility = View.VISIBLE
            val premium = getString(R.string.premium)
            binding.vipLineTime.text = DqApplication.instance.getString(
                R.string.your_standard_plan_valid_till,
                premium,
                VipHelper.instance.vipEndTimeStr
            )
            // This must run after the text is set, because it bolds the premium substring inside
            // it.
            binding.vipLineTime.setTargetBoldText(premium)
        } else {
            binding.vipLineTime.visibility = View.GONE
        }
    }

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
        // This last assignment is the cache mode in effect. It replaces both cacheMode values set
        // inside the run block above.
        binding.vipWeb.settings.cacheMode = WebSettings.LOAD_DEFAULT

        val insideWebViewClient = InsideWebViewClient()
        binding.vipWeb.webChromeClient = InsideWebChromeClient()
        binding.vipWeb.webViewClient = insideWebViewClient


        //设置混合加载模式
        binding.vipWeb.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        //设置编码
        binding.vipWeb.settings.defaultTextEncodingName = "UTF-8"
        // Page scripts reach MyJavascriptInterface under exactly this name, so renaming it breaks
        // calls from the loaded pages.
        binding.vipWeb.addJavascriptInterface(MyJavascriptInterface(this), "androidClilent")
        //透明背景
        binding.vipWeb.setBackgroundColor(0)
    }

    private fun isShowRemainBubbleLayout() {
        val judgeLastTimeDay = VipHelper.instance.judgeLastTimeDay()
        // The bubble shows only for a non-null value below 8, which includes zero and negatives.
        // Null or 8 and above hides it.
        if (judgeLastTimeDay == null || judgeLastTimeDay >= 8) {
            binding.layoutVipBubble.visibility = View.GONE
        } else {
            binding.layoutVipBubble.hideAngleView()
            binding.layoutVipBubble.visibility = View.VISIBLE
            binding.layoutVipBubble.setData()
        }
    }


    fun loginState(isNotifyH5: Boolean = false) {
        LogUtils.log("vip_pucharse===login state===111==" + VipHelper.instance.isNoVip + "==viewModel.inputPageType===" + viewModel.inputPageType)
        // lifecycleScope cancels this request if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            loginStateRequest(this@VipWebViewActivity, isNotifyH5)
        }
    }

    /**
     * Type 0 reports failure through the "vip_purchase" bus with code 2. Any other type returns
     * RESULT_OK, so callers must read the "purchase_type" extra to see the failure. Both paths
     * close the screen.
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

    companion object {

        fun logOrderState(str: String) {
            onResumeLogState(str)
        }

        /**
         * 查询订单的log
         */
        private fun onResumeLogState(orderState: String) {
            LogUtils.log("vip requestOrderState ")
        }
    }
}
