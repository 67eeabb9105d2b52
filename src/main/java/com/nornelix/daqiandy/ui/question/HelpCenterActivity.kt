/*
 * Displays a web page in a WebView, taking the URL and heading from intent extras. When those are
 * empty, it falls back to the url and title query parameters of the intent's data URI. Every load,
 * the first one and each link the page follows, passes the URL to ServerConfig.offerBridge with
 * the JsBridge before loading it in the same WebView. A progress bar tracks loading, the page's
 * own title fills the heading only when none was supplied, and Back steps through the WebView
 * history before closing the screen.
 */
package com.nornelix.daqiandy.ui.question

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.nornelix.base.base.BaseActivity
import com.nornelix.base.ext.onClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.databinding.ActivityWebViewBinding
import com.nornelix.daqiandy.ui.rewardcenter.RewardJsBridgeBase

import app.util.UrlEncoder
import com.nornelix.daqiandy.member.VipConfig

class HelpCenterActivity : BaseActivity<ActivityWebViewBinding>() {

    /**
     * Heading supplied by the caller; when it is null or empty, onReceivedTitle uses the page
     * title instead.
     */
    private var title: String? = null

    /** The page's bridge, offered only to the app's own pages. */
    private val bridge by lazy { JsBridge(this) }

    companion object {
        // 定义url键
        const val URL_KEY = "url_key"
        const val WEB_TITLE = "web_title"

        /**
         * Does nothing for a null url. Otherwise it stores the url encoded by UrlEncoder, and the
         * heading defaults to the help center string.
         */
        fun start(context: Context?, url: String?, webTitle: String? = context?.getString(R.string.setting_help_center)) {
            if (url == null) return
            val intent = Intent(context, HelpCenterActivity::class.java)
            intent.putExtra("url_key", UrlEncoder.encode(url))
            intent.putExtra("web_title", webTitle)
            context?.startActivity(intent)
        }
    }


    override fun isShowStatusBar(): Boolean {
        return true
    }

    override fun initData() {
        applyStatusBarPadding(binding.root)
        binding.ivBack?.let {
            it.onClick {
                finish()
            }
        }
        var url = intent.getStringExtra(URL_KEY)
        title = intent.getStringExtra(WEB_TITLE)

        // getQueryParameter throws UnsupportedOperationException on a non-hierarchical URI, so
        // this fallback is guarded; if it fails, title stays as it was.
        if (TextUtils.isEmpty(title)) {
            try {
                title = intent.data?.getQueryParameter("title")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (!TextUtils.isEmpty(title)) {
            binding.tvWebTitle?.text = title
        }

        val setting = binding.wvWebView?.settings
        if (setting != null) {
            setting.javaScriptEnabled = true
            setting.javaScriptCanOpenWindowsAutomatically = true
            setting.pluginState = WebSettings.PluginState.ON

            setting.allowFileAccess = true
            setting.loadWithOverviewMode = true
            setting.useWideViewPort = true

            setting.cacheMode = WebSettings.LOAD_NO_CACHE
            setting.cacheMode = WebSettings.LOAD_DEFAULT

            val webViewClient = UrlWebViewClient()
            binding.wvWebView?.setWebChromeClient(ProgressWebChromeClient())
            binding.wvWebView?.setWebViewClient(webViewClient)
            setting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        binding.wvWebView.getSettings().setDefaultTextEncodingName("UTF-8")

        // Same guarded fallback as for the title. If both sources are empty, no page is loaded.
        if (TextUtils.isEmpty(url)) {
            try {
                url = intent.data?.getQueryParameter("url")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // offerBridge gets the URL before loadUrl runs, the same order UrlWebViewClient uses for
        // later navigations.
        url?.let {
            ServerConfig.offerBridge(binding.wvWebView, it, bridge)
            binding.wvWebView?.loadUrl(it)
        }
    }

    // 是否控制网页加载机制
    private inner class UrlWebViewClient : WebViewClient() {
        /**
         * Returning true tells the WebView the app handled the navigation. The app then loads the
         * URL itself, so offerBridge sees every new URL first.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            ServerConfig.offerBridge(view, url, bridge)
            view.loadUrl(url) // 使用当前WebView对象加载Url
            return true
        }
    }

    override fun onBackPressed() {
        if (binding.wvWebView?.canGoBack() == true) {
            binding.wvWebView!!.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private inner class ProgressWebChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Hides the bar at 100 percent. Any lower value shows it again, so a later navigation
            // brings the bar back.
            if (newProgress >= 100) {
                binding.pbSubTitleProgressBar?.visibility = View.GONE
            } else {
                binding.pbSubTitleProgressBar?.visibility = View.VISIBLE
                binding.pbSubTitleProgressBar?.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            if (TextUtils.isEmpty(this@HelpCenterActivity.title)) {
                binding.tvWebTitle?.text = title
            }
        }
    }

    inner class JsBridge(private val context: Context) : RewardJsBridgeBase(context) {

        /**
         * Called from page JavaScript. It opens the contact link from VipConfig in an app that can
         * view it, and does nothing when getContactUs returns null.
         */
        @JavascriptInterface
        fun openHelperCenter() {
            VipConfig.getContactUs()?.let {
                val uri = Uri.parse(it.value)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        }
    }

}
