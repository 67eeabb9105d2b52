package com.nornelix.daqiandy.ui.vip

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import kotlin.jvm.internal.Ref
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

/**
 * PermissionsDispatcher generates VipWebViewActivityPermissionsDispatcher from this annotation.
 */
@RuntimePermissions
class VipWebViewActivity : BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>() {
    private var isSwip = false
    var mTempUrl: String? = null

    companion object {
        fun open(
            context: Context,
            jumpType: Int = 1,
            launcher: ActivityResultLauncher<Intent>? = null,
            inputActivity: Int,
            filmName: String? = null,
            qualityPosition: Int? = -1,
            isOnlyMovie: Boolean? = true,
            movieId: Long? = null,
        ) {
            Intent(context, VipWebViewActivity::class.java).apply {
                putExtra("type_jump", jumpType)
                putExtra("type_input", inputActivity)
                putExtra("type_quality_position", qualityPosition)
                putExtra("type_is_down_movie", isOnlyMovie)
                // The film name extra is left out when it is null or empty, so readers see it as
                // absent.
                if (!filmName.isNullOrEmpty()) {
                    putExtra("type_film_name", filmName)
                }
                putExtra("type_movie_id", movieId)
            }.let {
                // Without a launcher the caller gets no result back.
                if (launcher == null) {
                    context.startActivity(it)
                } else {
                    launcher.launch(it)
                }
            }
        }
    }

    @OnShowRationale(
        android.Manifest.permission.READ_MEDIA_IMAGES,
        android.Manifest.permission.READ_MEDIA_AUDIO,
        android.Manifest.permission.READ_MEDIA_VIDEO,
    )
    fun showRationalePermission3(request: PermissionRequest) {
        // A shared mutable flag lets the button lambdas tell the dismiss listener which way the
        // dialog was closed.
        val next = Ref.BooleanRef()
        val dialog = CommonDialogFragment.newInstance()
        dialog.show(supportFragmentManager, getString(R.string.permission_tip8), {
            request.proceed()
            next.element = true
        }, {
            request.cancel()
        }, null, getString(R.string.permission_show), false)
        dialog.setDismissListener {
            // The flag is set only by the proceed button, so a cancel or any other dismissal drops
            // the stored file chooser callback.
            if (!next.element) {
                viewModel.setFilePathCallback(null)
            }
        }
    }

    @OnShowRationale(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
    )
    /**
     * This rationale matches the API 34 permission set.
     */
    fun showRationalePermission4(request: PermissionRequest) {
        val next = Ref.BooleanRef()
        val dialog = CommonDialogFragment.newInstance()
        dialog.show(supportFragmentManager, getString(R.string.permission_tip8), {
            request.proceed()
            next.element = true
        }, {
            request.cancel()
        }, null, getString(R.string.permission_show), false)
        dialog.setDismissListener {
            if (!next.element) {
                viewModel.setFilePathCallback(null)
            }
        }
    }

    /**
     * 禁止滑动返回
     */
    fun stopSwipeBack() {
        LogUtils.d("stopSwipeBack====")
        isSwip = true
        mSwipeBackHelper.setSwipeBackEnable(false)
    }

    private fun setViewState(isSuccess: Boolean) {
        if (isSuccess) {
            binding.layoutData.visibility = View.VISIBLE
            binding.layoutError.visibility = View.GONE
        } else {
            binding.layoutData.visibility = View.GONE
            binding.layoutError.visibility = View.VISIBLE
        }
    }

    inner class InsideWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String,
        ): Boolean {
            // 点击网页中的链接时调用(本网页和页面内跳转)
            LogUtils.e("pay url===$url")
            // Every link loads in this same WebView, and returning true keeps it from opening
            // elsewhere.
            view.loadUrl(url)
            return true
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            // Only a response whose path equals mTempUrl switches to the error view; other failed
            // requests are ignored. When mTempUrl is null, only an empty path matches.
            if (request?.url?.path.equals(mTempUrl ?: "")) {
                val statusCode: Int? = errorResponse?.statusCode
                LogUtils.e("vip onReceivedHttpError==" + errorResponse?.statusCode)
                // Only 404 and 500 replace the page; other error codes leave it showing.
                if ((statusCode != null && 404 == statusCode) || (statusCode != null && 500 == statusCode)
                ) {
                    // The blank page clears the failed content before the error layout is shown.
                    binding.vipWeb.loadUrl("about:blank")
                    setViewState(false)
                }
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
            // Below M every error shows the error view; from M on errors are only logged.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                binding.vipWeb.loadUrl("about:blank")
                setViewState(false)
            } else {
                LogUtils.e("vip onReceivedError==" + error?.description)
            }
        }
    }

    inner class InsideWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(
            view: WebView,
            newProgress: Int,
        ) {
            if (newProgress >= 100) {
                binding.vipPb?.visibility = View.GONE
            } else {
                binding.vipPb?.visibility = View.VISIBLE
                binding.vipPb?.progress = newProgress
            }

            super.onProgressChanged(view, newProgress)
        }

        // 网页标题
        override fun onReceivedTitle(
            view: WebView,
            title: String,
        ) {
            super.onReceivedTitle(view, title)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            // The callback is stored before the permission check because a declined rationale
            // clears it through the dismiss listener.
            viewModel.setFilePathCallback(filePathCallback)
            // API 34 and later also request READ_MEDIA_VISUAL_USER_SELECTED; API 33 (above S_V2,
            // which is 32) uses the READ_MEDIA_* set; older versions take the plain path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                VipWebViewActivityPermissionsDispatcher.selectImg34WithPermissionCheck(this@VipWebViewActivity)
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                VipWebViewActivityPermissionsDispatcher.selectImg33WithPermissionCheck(this@VipWebViewActivity)
            } else {
                VipWebViewActivityPermissionsDispatcher.selectImgWithPermissionCheck(this@VipWebViewActivity)
            }
            // Returning true tells the WebView this activity handles the chooser and will answer
            // through the stored callback.
            return true
        }
    }
}
