package com.nornelix.daqiandy.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import app.analytics.EventTracker
import com.google.gson.Gson
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.onClick
import com.nornelix.daqiandy.bean.VideoExpressShareBean
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.databinding.ActivityWebViewBinding
import com.nornelix.daqiandy.ui.share.ShareUtils

/**
 * The daily video express (home category redirect 5): the H5 page of the day's clips, with the
 * row's name as its title. The page shares a clip through the bridge (name androidClilent); the
 * share goes to the system sheet and is reported to the server.
 */
class VideoExpressActivity : BaseMvvmActivity<ActivityWebViewBinding, VideoExpressViewModel>() {

    companion object {
        const val URL_KEY = "url_key"
        const val TITLE_KEY = "title_key"
        /** The express page of the H5 site, when the caller names no page. */
        const val EXPRESS_PATH = "videoExpress"

        fun start(context: Context?, url: String?, title: String?) {
            if (context == null) return
            val intent = Intent(context, VideoExpressActivity::class.java)
            intent.putExtra(URL_KEY, url)
            intent.putExtra(TITLE_KEY, title)
            if (context !is android.app.Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override val viewModel: VideoExpressViewModel by viewModels()

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        binding.tvWebTitle.text = intent.getStringExtra(TITLE_KEY) ?: ""
        binding.wvWebView.settings.javaScriptEnabled = true
        binding.wvWebView.settings.domStorageEnabled = true
        binding.wvWebView.webViewClient = WebViewClient()
        binding.wvWebView.addJavascriptInterface(ExpressBridge(), "androidClilent")
    }

    override fun initData() {
        viewModel.loadShortShareList()
        binding.wvWebView.loadUrl(pageUrl())
    }

    override fun initListener() {
        binding.ivBack.onClick { finish() }
    }

    fun pageUrl(): String = intent.getStringExtra(URL_KEY) ?: (ServerConfig.domain.createH5Url() + EXPRESS_PATH)

    /** Shares one clip the page hands over (a [VideoExpressShareBean] as JSON). */
    fun shareExpress(bean: VideoExpressShareBean) {
        ShareUtils.shareToSystem(this, listOfNotNull(bean.title, bean.url).joinToString("\n")) {}
        bean.id?.let { viewModel.shareVideo(it) }
        EventTracker.logShareEvent(5, 1)
    }

    inner class ExpressBridge {
        @JavascriptInterface
        fun shareVideoExpress(json: String) {
            val bean = Gson().fromJson(json, VideoExpressShareBean::class.java) ?: return
            runOnUiThread { shareExpress(bean) }
        }
    }
}
