package com.nornelix.daqiandy.ui.rewardcenter

import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.analytics.AnalyticsEvents
import com.nornelix.base.base.BaseActivity
import com.nornelix.base.ext.onClick
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.databinding.ActivityWebViewBinding

/**
 * The reward centre web page (config item "rewards_center" on the H5 domain), talking to the app
 * through the reward JS bridge; opened from the main screen (push 22).
 */
class RewardCenterActivity : BaseActivity<ActivityWebViewBinding>() {

    override fun initData() {
        intent.getStringExtra("notification_id")?.let { AnalyticsEvents.reportNotificationClick(it) }
        binding.ivBack.onClick { finish() }
        val setting = binding.wvWebView.settings
        setting.javaScriptEnabled = true
        setting.domStorageEnabled = true
        setting.cacheMode = WebSettings.LOAD_DEFAULT
        binding.wvWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        }
        binding.wvWebView.addJavascriptInterface(RewardJsBridgeBase(this), "androidClilent")
        val path = AppConfig.getRewardCenter()?.value ?: return
        binding.wvWebView.loadUrl(ServerConfig.domain.createH5Url() + path)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.wvWebView.canGoBack()) binding.wvWebView.goBack() else super.onBackPressed()
    }
}
