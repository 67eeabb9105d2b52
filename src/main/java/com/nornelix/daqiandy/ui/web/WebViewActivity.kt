/*
 * Shows any URL in a WebView and adds what a plain WebView lacks. Non-http links go to other apps,
 * and file inputs open a one-picture gallery picker. Through JsBridge the page can close the
 * screen, open the system browser or ask for notification permission. For a file input,
 * onShowFileChooser stores the callback and picks the permission set for the Android version.
 * PermissionsDispatcher then calls selectImg*, a rationale, a denied or a never-ask handler. The
 * picker's result, a denial or a never-ask choice each end in answerFileRequest.
 */
package com.nornelix.daqiandy.ui.web

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.analytics.AnalyticsEvents
import app.util.ImageEngineProvider
import app.util.UrlEncoder
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.nornelix.base.base.BaseActivity
import com.nornelix.base.ext.onClick
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.databinding.ActivityWebViewBinding
import com.nornelix.daqiandy.ui.rewardcenter.CommonJavascriptInterface
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import java.io.File

/**
 * The app's general web page (agreements, pushed links, banners, pay pages): loads the URL it is
 * given, shows its title, lets the page pick pictures and, on the app's own domains, talk to the app
 * through the common JS bridge (name androidClilent).
 */
@RuntimePermissions
class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {

    companion object {
        const val URL_KEY = "url_key"
        const val TITLE_KEY = "title_key"

        fun start(context: Context?, url: String?, title: String? = null) {
            // Nothing starts for a null context or a null or empty URL.
            if (context == null || url.isNullOrEmpty()) return
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(URL_KEY, UrlEncoder.encode(url))
            intent.putExtra(TITLE_KEY, title)
            // NEW_TASK is needed when starting from a context that is not an activity.
            if (context !is android.app.Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * open and openWebView both just call start.
         */
        fun open(context: Context?, url: String?, title: String? = null) = start(context, url, title)

        fun openWebView(context: Context?, url: String?, title: String? = null) = start(context, url, title)
    }

    /** The page's pending file request; answered once with the picked pictures or null. */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun initData() {
        applyStatusBarPadding(binding.root)
        // A launch from a notification carries notification_id, which is reported as a click.
        intent.getStringExtra("notification_id")?.let { AnalyticsEvents.reportNotificationClick(it) }
        binding.ivBack.onClick { finish() }
        binding.tvWebTitle.text = intent.getStringExtra(TITLE_KEY) ?: ""
        val setting = binding.wvWebView.settings
        setting.javaScriptEnabled = true
        setting.domStorageEnabled = true
        setting.loadWithOverviewMode = true
        setting.useWideViewPort = true
        setting.cacheMode = WebSettings.LOAD_DEFAULT
        // MIXED_CONTENT_COMPATIBILITY_MODE lets the WebView decide which http resources an https
        // page may still load.
        setting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        setting.defaultTextEncodingName = "UTF-8"
        val bridge = JsBridge(this)
        binding.wvWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // The "http" prefix also matches https; other schemes, such as tel: or intent:, go
                // to openSystemWeb.
                if (url.startsWith("http")) {
                    ServerConfig.offerBridge(view, url, bridge)
                    view.loadUrl(url)
                } else {
                    openSystemWeb(url)
                }
                // Returning true in both cases means the WebView never follows a link by itself.
                return true
            }
        }
        binding.wvWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.pbSubTitleProgressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                binding.pbSubTitleProgressBar.progress = newProgress
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // A title passed in the intent wins; the page title is used only when none was
                // given.
                if (intent.getStringExtra(TITLE_KEY).isNullOrEmpty()) binding.tvWebTitle.text = title
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean {
                // A request that is still open is answered with null first, so the page is not
                // left waiting when a new request replaces it.
                this@WebViewActivity.filePathCallback?.onReceiveValue(null)
                this@WebViewActivity.filePathCallback = filePathCallback
                // API 34 and up also asks for READ_MEDIA_VISUAL_USER_SELECTED, API 33 for the
                // READ_MEDIA_* set, and older versions for storage. Each *WithPermissionCheck call
                // from PermissionsDispatcher runs the matching selectImg method once the
                // permissions are granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    selectImg34WithPermissionCheck()
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    selectImg33WithPermissionCheck()
                } else {
                    selectImgWithPermissionCheck()
                }
                // Returning true tells the WebView that the app will answer the callback.
                return true
            }
        }
        val url = intent.getStringExtra(URL_KEY)
        // The starting URL is offered the bridge before it loads, just as followed links are in
        // shouldOverrideUrlLoading.
        ServerConfig.offerBridge(binding.wvWebView, url, bridge)
        if (!TextUtils.isEmpty(url)) {
            binding.wvWebView.loadUrl(url!!)
        }
    }

    private fun openSystemWeb(url: String) {
        try {
            // When no app handles the URI, startActivity throws ActivityNotFoundException; it is
            // caught and printed, and the tap does nothing.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Setting the field to null makes later calls do nothing, so several handlers answering the
     * same request deliver only one answer.
     */
    private fun answerFileRequest(uris: Array<Uri>?) {
        filePathCallback?.onReceiveValue(uris)
        filePathCallback = null
    }

    private fun pickImage() {
        // Picks one image from the gallery, without the camera tile.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .isDisplayCamera(false)
            .setImageEngine(ImageEngineProvider.get())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // realPath is preferred, with path as the fallback; a null or empty result
                    // answers null.
                    val path = result?.firstOrNull()?.let { it.realPath ?: it.path }
                    answerFileRequest(path?.let { arrayOf(if (it.startsWith("content:")) Uri.parse(it) else Uri.fromFile(File(it))) })
                }

                override fun onCancel() {
                    answerFileRequest(null)
                }
            })
    }

    private fun showRationale(request: PermissionRequest) {
        // proceeded is set only by the proceed action, the one case where the request stays open
        // after the dialog closes.
        var proceeded = false
        val dialog = CommonDialogFragment.newInstance()
        dialog.show(supportFragmentManager, getString(R.string.permission_tip8), {
            // Cancelling hands the outcome to PermissionsDispatcher, which then calls the denied
            // handler.
            request.cancel()
        }, {
            proceeded = true
            request.proceed()
        }, null, getString(R.string.permission_show), false)
        // Closing the dialog any other way, such as with back, answers null; after a cancel the
        // request may already be answered, and this call then does nothing.
        dialog.setDismissListener { if (!proceeded) answerFileRequest(null) }
    }

    private fun showNeverAskAgain() {
        // Both buttons answer the request themselves; the flag only covers closing the dialog
        // without a button.
        var answered = false
        val dialog = CommonDialogFragment.newInstance()
        dialog.show(supportFragmentManager, getString(R.string.permission_tip8_1), {
            answered = true
            answerFileRequest(null)
        }, {
            answered = true
            // Opens this app's details page in system settings. The request is answered with null
            // because the user must return and try again.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", AppInfoUtils.getPackageName(this), null)
            startActivity(intent)
            answerFileRequest(null)
        }, null, getString(R.string.permission_setting))
        dialog.setDismissListener { if (!answered) answerFileRequest(null) }
    }

    private fun permissionDenied() {
        // A plain denial shows the toast and answers null.
        toast(getString(R.string.permission_denied))
        answerFileRequest(null)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to PermissionsDispatcher, which calls the annotated method for the
        // outcome.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * The storage set for versions before API 33. Each rationale, denied and never-ask handler
     * below names exactly the permissions of one selectImg method, which is how
     * PermissionsDispatcher pairs them.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun selectImg() = pickImage()

    /**
     * The API 33 set of media permissions.
     */
    @NeedsPermission(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
    fun selectImg33() = pickImage()

    /**
     * The API 34 set, which adds partial photo access.
     */
    @NeedsPermission(
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
    )
    fun selectImg34() = pickImage()

    @OnShowRationale(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun showRationalePermission1(request: PermissionRequest) = showRationale(request)

    @OnShowRationale(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
    fun showRationalePermission3(request: PermissionRequest) = showRationale(request)

    @OnShowRationale(
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
    )
    fun showRationalePermission4(request: PermissionRequest) = showRationale(request)

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onPermissionDenied1() = permissionDenied()

    @OnPermissionDenied(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
    fun onPermissionDenied3() = permissionDenied()

    @OnPermissionDenied(
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
    )
    fun onPermissionDenied5() = permissionDenied()

    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onPermissionNeverAskAgain1() = showNeverAskAgain()

    @OnNeverAskAgain(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
    fun onPermissionNeverAskAgain3() = showNeverAskAgain()

    @OnNeverAskAgain(
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
    )
    fun onPermissionNeverAskAgain4() = showNeverAskAgain()

    /** Asked for by the page; nothing more to do once granted. */
    @NeedsPermission(Manifest.permission.POST_NOTIFICATIONS)
    fun needNotificationPremiss() {}

    /**
     * A refusal does nothing, and the page gets no reply either way.
     */
    @OnPermissionDenied(Manifest.permission.POST_NOTIFICATIONS)
    fun onNotificationPremissDenied() {}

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
        // A file request still open is answered before the WebView goes away, so the page does not
        // keep a callback that never returns.
        answerFileRequest(null)
        binding.wvWebView.destroy()
        super.onDestroy()
    }

    inner class JsBridge(context: Context) : CommonJavascriptInterface(context) {

        @JavascriptInterface
        override fun back() {
            // The WebView calls bridge methods on its own thread, so UI work is posted to the main
            // thread.
            runOnUiThread { finish() }
        }

        @JavascriptInterface
        override fun openSystemBrowser(url: String) {
            // Handled like a non-http link the page follows.
            runOnUiThread { openSystemWeb(url) }
        }

        @JavascriptInterface
        fun getNotificationPermission() {
            runOnUiThread {
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions
                // do nothing.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) needNotificationPremissWithPermissionCheck()
            }
        }
    }
}
