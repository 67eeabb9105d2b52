/*
 * Hosts the invite page in a WebView with JavaScript and DOM storage on. start puts the URL in the
 * intent after UrlEncoder.encode. initData offers the JsBridge through ServerConfig.offerBridge
 * for the starting URL and for each link the page follows. It loads the starting URL with #locale
 * replaced by the app language. Every followed link, whatever its scheme, is loaded in the same
 * WebView. The bridge methods run their work on the main thread, since the WebView calls them from
 * another thread.
 */
package com.nornelix.daqiandy.ui.web

import android.content.Context
import android.content.Intent
import app.analytics.AnalyticsEvents
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.ClipboardUtils
import app.util.UrlEncoder
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.utils.ShareUtil
import com.nornelix.daqiandy.utils.ToastUtils
import com.nornelix.base.base.BaseActivity
import com.nornelix.base.ext.onClick
import com.nornelix.daqiandy.databinding.ActivityWebViewBinding
import com.nornelix.daqiandy.ui.rewardcenter.CommonJavascriptInterface

/**
 * The "invite friends and earn" web page. The page talks to the app through the common JS bridge
 * (name androidClilent): it can close the page and share its invite link.
 */
class InviteUserWebViewActivity : BaseActivity<ActivityWebViewBinding>() {

    companion object {
        const val URL_KEY = "url_key"

        fun start(context: Context?, url: String?) {
            if (context == null || url == null) return
            val intent = Intent(context, InviteUserWebViewActivity::class.java)
            intent.putExtra(URL_KEY, UrlEncoder.encode(url))
            context.startActivity(intent)
        }

        /**
         * open just calls start.
         */
        fun open(context: Context?, url: String?) = start(context, url)

        /** The invite page's address: the invite domain and the page's link, joined with "/". */
        fun pageUrl(link: String?): String = ServerConfig.domain.createInviteDomain() + "/" + link.orEmpty().removePrefix("/")
    }

    override fun initData() {
        applyStatusBarPadding(binding.root)
        // A launch from a notification carries notification_id, which is reported as a click.
        intent.getStringExtra("notification_id")?.let { AnalyticsEvents.reportNotificationClick(it) }
        binding.ivBack.onClick { finish() }
        val setting = binding.wvWebView.settings
        setting.javaScriptEnabled = true
        setting.domStorageEnabled = true
        setting.loadWithOverviewMode = true
        setting.useWideViewPort = true
        setting.cacheMode = WebSettings.LOAD_DEFAULT
        setting.defaultTextEncodingName = "UTF-8"
        val bridge = JsBridge(this)
        binding.wvWebView.webViewClient = object : WebViewClient() {
            // Each link is offered the bridge and then loaded here; returning true keeps the
            // WebView from handling the link itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                ServerConfig.offerBridge(view, url, bridge)
                view.loadUrl(url)
                return true
            }
        }
        binding.wvWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The bar hides at 100 and shows again when the next load reports less.
                binding.pbSubTitleProgressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                binding.pbSubTitleProgressBar.progress = newProgress
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // The page's own title always replaces the header text.
                binding.tvWebTitle.text = title
            }
        }
        // The bridge is offered for the URL as stored, before #locale is replaced.
        val url = intent.getStringExtra(URL_KEY)
        ServerConfig.offerBridge(binding.wvWebView, url, bridge)
        // An empty or missing URL leaves the WebView with nothing loaded.
        if (!TextUtils.isEmpty(url)) {
            // The link carries #locale, filled as the VIP pages fill it.
            binding.wvWebView.loadUrl(url!!.replace("#locale", AndroidHttpConfig.appLanguageSetting?.value ?: "en-US"))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back walks the page history first and leaves the screen only when there is none.
        if (binding.wvWebView.canGoBack()) {
            binding.wvWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        binding.wvWebView.destroy()
        super.onDestroy()
    }

    inner class JsBridge(context: Context) : CommonJavascriptInterface(context) {

        @JavascriptInterface
        override fun back() {
            // Closes the screen when the page asks.
            runOnUiThread { finish() }
        }

        @JavascriptInterface
        override fun copy(value: String) {
            // Copies the text, then confirms with the share_copy toast.
            runOnUiThread {
                ClipboardUtils.copyText(value)
                ToastUtils.show(getString(R.string.share_copy))
            }
        }

        @JavascriptInterface
        override fun shareWhatsApp(data: String) {
            runOnUiThread { ShareUtil.shareWhatsApp(this@InviteUserWebViewActivity, null, data) }
        }

        @JavascriptInterface
        override fun share(url: String) {
            runOnUiThread {
                // Sends the URL as plain text through the system chooser, which gets no title
                // (null).
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, url)
                startActivity(Intent.createChooser(intent, null))
            }
        }
    }
}
