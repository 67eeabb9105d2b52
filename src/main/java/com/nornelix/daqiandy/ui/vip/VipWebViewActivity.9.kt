package com.nornelix.daqiandy.ui.vip

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * 支付整页
 */
@RuntimePermissions
class VipWebViewActivity : BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>() {

    private var redeemCodeVipDialogFragment: RedeemCodeVipDialogFragment? = null
    private var goldExchangeVipDialogFragment: GoldExchangeVipDialogFragment? = null
    var isSwip = false
    var isPayBack = false
    var isCan = 0L
    var isShowH5 = false // 是不是H5页面


    override fun initData() {
        //获取电影信息名称
        val filmName = intent.getStringExtra("type_film_name")
        LogUtils.log("VipWebViewActivity===filmName===$filmName")
        getViewModel().filmNameStr = filmName
        // Defaults apply when an extra is absent: movieId -1, page and jump type 1, quality
        // position -1, download-only true.
        getViewModel().movieId = intent.getLongExtra("type_movie_id", -1)
        getViewModel().inputPageType = intent.getIntExtra("type_jump", 1)
        getViewModel().inputJumpType = intent.getIntExtra("type_input", 1)
        getViewModel().qualityPosition = intent.getIntExtra("type_quality_position", -1)
        getViewModel().isDownloadOnlyMovie =
            intent.getBooleanExtra("type_is_down_movie", true)

        val vipPageType = VipConfig.getVipPageType()
        // Page types 0 and 2 use the H5 page; any other value uses the native page.
        isShowH5 = vipPageType == 0 || vipPageType == 2
        LogUtils.d("VipWebViewActivity", "缓存获取的页面获取到对应的展示类型 = $vipPageType")
        // The native-page event is sent only when the H5 page is not shown; event 20 below is sent
        // in both modes.
        if (!isShowH5) {
            AnalyticsEvents.vipNativeEvent(
                1,
                getViewModel().inputJumpType,
                getViewModel().filmNameStr,
                movieId = getViewModel().movieId
            )
        }
        initListener()
        initObserver()
        initGetSpecilPriceAcitviy()
        initShowView(false)
        getViewModel().getVipPageType()
        LiveDataBus.get().with(
            "login_success", Int::class.java
        ).observe(this) {
            // A login only refreshes the native page.
            if (!isShowH5){
                initShowView(true)
            }
        }
        // After a successful redemption, member info is fetched again so the page reflects the new
        // status.
        LiveDataBus.get().with("vip_redeem_code_success", Boolean::class.java)
            .observe(this) {
                LogUtils.d("VipWebViewActivity","兑换会员券成功后的回调 ")
                getViewModel().getMemberInfo()
            }
        AnalyticsEvents.vipNativeEvent(
            20,
            getViewModel().inputJumpType,
            getViewModel().filmNameStr,
            movieId = getViewModel().movieId
        )
    }

    @OnPermissionDenied(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun onPermissionDenied1() {
        toast(getString(R.string.permission_denied))
        // The pending file callback is answered with null and then cleared, so the page is not
        // left waiting and the callback is never answered twice.
        getViewModel()?.filePathCallback?.onReceiveValue(null)
        getViewModel()?.filePathCallback = null
    }

    @OnNeverAskAgain(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun onPermissionNeverAskAgain1() {
        // This records whether a button already answered the callback, so the dismiss listener
        // does not answer it a second time.
        var isCalledFilePathCallback = false
        val fragment = CommonDialogFragment.newInstance()
        fragment.show(
            supportFragmentManager,
            getString(R.string.permission_tip8_1),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    getViewModel().filePathCallback?.onReceiveValue(null)
                    getViewModel().filePathCallback = null
                    isCalledFilePathCallback = true
                }
            },
            object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.setData(Uri.fromParts("package", AppInfoUtils.getPackageName(this@VipWebViewActivity), null))
                    // The settings result is not awaited, so the callback is still answered with
                    // null here.
                    startActivity(intent)
                    getViewModel().filePathCallback?.onReceiveValue(null)
                    getViewModel().filePathCallback = null
                    isCalledFilePathCallback = true
                }
            },
            confirmText = getString(R.string.permission_setting)
        )
        // Closing the dialog without pressing a button counts as a denial.
        fragment.setDismissListener {
            // 未点击任何按钮关闭弹窗时按拒绝处理
            isCalledFilePathCallback?.let {
                if (!it) {
                    onPermissionDenied1()
                }
            }
        }
    }

    @NeedsPermission(Manifest.permission.POST_NOTIFICATIONS)
    fun needNotificationPremiss() {}

    @OnPermissionDenied(Manifest.permission.POST_NOTIFICATIONS)
    fun onNotificationPremissDenied() {}

    @OnPermissionDenied(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO
    )
    fun onPermissionDenied3() {
        toast(getString(R.string.permission_denied))
        getViewModel()?.filePathCallback?.onReceiveValue(null)
        getViewModel()?.filePathCallback = null
    }

    @OnPermissionDenied(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
    )
    fun onPermissionDenied5() {
        toast(getString(R.string.permission_denied))
        getViewModel()?.filePathCallback?.onReceiveValue(null)
        getViewModel()?.filePathCallback = null
    }

    override fun onBackPressed() {
        // WebView history is used only in H5 mode; otherwise back closes the activity.
        if (binding.vipWeb.canGoBack() && isShowH5){
            binding.vipWeb.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dialogs still showing are dismissed when the activity is destroyed.
        redeemCodeVipDialogFragment?.let {
            if (it.dialog?.isShowing == true) {
                redeemCodeVipDialogFragment?.dismiss()
            }
        }
        goldExchangeVipDialogFragment?.let {
            if (it.dialog?.isShowing == true) {
                goldExchangeVipDialogFragment?.dismiss()
            }
        }
    }
}
