/*
 * On open it reports the notification click and, when a task_id extra is present, marks that task
 * done. It then loads the reward-centre page with JavaScript and DOM storage on. The page calls
 * back through TaskBridge; bridge methods arrive off the main thread, so each one moves to it with
 * runOnUiThread or starts a coroutine through task. Server calls go through task, which shows a
 * toast for any result except success. The watch and rate tasks post an event on the bus and close
 * this screen.
 */
package com.nornelix.daqiandy.ui.rewardcenter

import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsEvents
import app.util.ClipboardUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseActivity
import com.nornelix.base.ext.onClick
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.databinding.ActivityWebViewBinding
import com.nornelix.daqiandy.event.RewardCenterTaskEvent
import com.nornelix.daqiandy.requestBody.PushOneMessageBody
import com.nornelix.daqiandy.requestBody.RewardCenterTaskBody
import com.nornelix.daqiandy.requestBody.RewardTaskVideoAdsBody
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.usermessage.UserMessageActivity
import com.nornelix.daqiandy.utils.ShareUtil
import com.nornelix.daqiandy.utils.ToastUtils
import com.nornelix.daqiandy.widgets.ads.max.YowinRewardView
import kotlinx.coroutines.launch

/**
 * The reward centre web page (config item "rewards_center" on the H5 domain), talking to the app
 * through the reward JS bridge; opened from the main screen (push 22, whose "task_id" is the task
 * the push was sent for: opening it completes that task).
 */
class RewardCenterActivity : BaseActivity<ActivityWebViewBinding>() {

    private val repository by lazy { RewardCenterRepository() }
    private val packageNameOfApp get() = AppInfoUtils.getPackageName(this)

    override fun initData() {
        intent.getStringExtra("notification_id")?.let { AnalyticsEvents.reportNotificationClick(it) }
        intent.getStringExtra("task_id")?.let { taskId ->
            task { repository.saveTaskCompleted(RewardCenterTaskBody(taskId, packageNameOfApp)) }
        }
        binding.ivBack.onClick { finish() }
        val setting = binding.wvWebView.settings
        setting.javaScriptEnabled = true
        setting.domStorageEnabled = true
        setting.cacheMode = WebSettings.LOAD_DEFAULT
        val bridge = TaskBridge()
        binding.wvWebView.webViewClient = object : WebViewClient() {
            // Each navigation is offered the bridge for its address and then loaded in this same
            // view; returning true stops the WebView from also loading it itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                ServerConfig.offerBridge(view, url, bridge)
                view.loadUrl(url)
                return true
            }
        }
        // Without a configured page nothing is loaded, though the back button and the task_id
        // report are already set up.
        val path = AppConfig.getRewardCenter()?.value ?: return
        // The page address carries #locale, filled as the VIP pages fill it.
        val locale = AndroidHttpConfig.appLanguageSetting?.value ?: "en-US"
        // For example, a path "tasks?lang=#locale" with a language setting of fr-FR loads
        // "tasks?lang=fr-FR" on the H5 domain; with no setting, en-US is used.
        val page = (ServerConfig.domain.createH5Url() + path).replace("#locale", locale)
        ServerConfig.offerBridge(binding.wvWebView, page, bridge)
        binding.wvWebView.loadUrl(page)
    }

    /** Runs one task request; a refusal is shown to the user. */
    private fun task(request: suspend () -> ResState<*>) {
        lifecycleScope.launch {
            // A thrown exception becomes null and is treated like a refusal, showing the generic
            // failure text; an Error shows its own message, or that text when it has none.
            val result = runCatching { request() }.getOrNull()
            if (result !is ResState.Success) ToastUtils.show((result as? ResState.Error)?.exception?.msg ?: getString(R.string.big_fail))
        }
    }

    /** The watch and rate tasks are done on the films of the home tab: back there. */
    private fun toHome() = runOnUiThread {
        LiveEventBus.get<RewardCenterTaskEvent>("reward_center_task").post(RewardCenterTaskEvent(1))
        finish()
    }

    /** A rewarded video; once it has been watched to its reward, the task is reported and the page told. */
    private fun showTaskAd() {
        YowinRewardView.getInstance().setRewardListener(object : YowinRewardView.RewardListener {
            override fun onReward() {
                task {
                    // The page's userVideoRewardCallback() runs only when the server accepted the
                    // reward; it is called inside task's lifecycleScope coroutine, which runs on
                    // the main thread.
                    repository.getRewardTaskVideoAds(RewardTaskVideoAdsBody(packageNameOfApp)).also {
                        if (it is ResState.Success) binding.wvWebView.evaluateJavascript("userVideoRewardCallback()", null)
                    }
                }
            }

            override fun onAdClose() {}
        })
        YowinRewardView.getInstance().showAd("reward_task_ads")
    }

    private inner class TaskBridge : RewardJsBridgeBase(this) {
        @JavascriptInterface
        override fun copy(value: String) = runOnUiThread {
            ClipboardUtils.copyText(value)
            ToastUtils.show(getString(R.string.share_copy))
        }

        @JavascriptInterface
        override fun back() = runOnUiThread { finish() }

        @JavascriptInterface
        override fun share(url: String) = runOnUiThread { ShareUtil.shareText(this@RewardCenterActivity, null, url) }

        /**
         * Handled exactly like share: the data string is shared as text.
         */
        @JavascriptInterface
        override fun shareToSystem(data: String) = share(data)

        /**
         * Only the package name is sent in the request; the page's taskId is not part of it.
         */
        @JavascriptInterface
        override fun pushMessage(taskId: String) = task { repository.pushOneMessage(PushOneMessageBody(packageNameOfApp)) }

        @JavascriptInterface
        override fun supplementProfile(taskId: String) = runOnUiThread { UserMessageActivity.start(this@RewardCenterActivity) }

        @JavascriptInterface
        override fun watchVideo(taskId: String) = toHome()

        @JavascriptInterface
        override fun rateVideo(taskId: String) = toHome()

        @JavascriptInterface
        override fun openVideo(videoId: Long) = runOnUiThread { FilmDetailActivity.open(this@RewardCenterActivity, videoId) }

        @JavascriptInterface
        override fun rewardedVideoAds() = runOnUiThread { showTaskAd() }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Steps back through the page history first; the screen closes only when the WebView has
        // no earlier page.
        if (binding.wvWebView.canGoBack()) binding.wvWebView.goBack() else super.onBackPressed()
    }
}
