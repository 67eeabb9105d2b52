package com.nornelix.daqiandy.ui.vip

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import kotlinx.coroutines.Job

@mq.h_2
class VipWebViewActivity : BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>() {

    var job: Job? = null

    /**
     * -1 means no purchase order is in progress. onResume checks this before asking for payment
     * status.
     */
    var purchaseOrderId = -1L

    var vipPurchaseAdapter: VipPurchaseAdapter? = null

    var vipPaymentChannelDialogFragment: VipPaymentChannelDialogFragment? = null
    var redeemCodeVipDialogFragment: RedeemCodeVipDialogFragment? = null
    var goldExchangeVipDialogFragment: GoldExchangeVipDialogFragment? = null

    var isPayBack = false

    var vipPurchaseDearUserTipDialogFragment: VipPurchaseDearUserTipDialogFragment? = null

    var isShowH5 = false

    var mTempUrl: String? = null

    //是否可以滑动返回
    var isSwip = false

    var isCan : Long = 0

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The grant result is forwarded to VipWebViewActivityPermissionsDispatcher. Without this,
        // none of the annotated permission methods below would run.
        VipWebViewActivityPermissionsDispatcher.onRequestPermissionsResult(
            this, requestCode, grantResults
        )
    }

    @mq.b_2(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO
    )
    fun selectImg33() {
        viewModel.selectPhoneImg(this)
    }

    @mq.b_2(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
    )
    /**
     * This set adds READ_MEDIA_VISUAL_USER_SELECTED, the partial media access permission that only
     * exists from Android 14 (API 34). selectImg33 asks for the three media permissions without
     * it.
     */
    fun selectImg34() {
        viewModel.selectPhoneImg(this)
    }

    // 运行时权限处理
    @mq.e_2(
        value = [Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE]
    )
    fun showRationalePermission1(request: mq.f_2) {
        // The flag makes sure the pending file request gets exactly one null answer: either from
        // cancel or from the dismiss listener, not both.
        var isCalledFilePathCallback = false

        //设置处理框
        val dialog = CommonDialogFragment.newInstance()

        dialog.show(supportFragmentManager,
            getString(R.string.permission_tip8),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    request.cancel()
                    // Answering null and clearing the field ends the page's file request, so a
                    // later pick can start a new one.
                    viewModel.filePathCallback?.onReceiveValue(null)

                    viewModel.filePathCallback = null
                    isCalledFilePathCallback = true
                }
            },
            object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    // Confirm only resumes the permission request and leaves filePathCallback
                    // pending, so the picker can still fill it after the grant.
                    request.proceed()
                }
            },
            confirmText = getString(R.string.permission_show)
        )

        // This covers a dismissal that did not go through cancel, for example a back press.
        // Without it the page's file request would stay open.
        dialog.setDismissListener {
            //弹框消失
            if (!isCalledFilePathCallback) {
                viewModel.filePathCallback?.onReceiveValue(null)

                viewModel.filePathCallback = null
            }
        }
    }

    @mq.e_2(value = [Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO])
    fun showRationalePermission2(request: mq.f_2) {
        var isCalledFilePathCallback = false

        //设置处理框
        val dialog = CommonDialogFragment.newInstance()

        dialog.show(supportFragmentManager,
            getString(R.string.permission_tip8_1),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    viewModel.filePathCallback?.onReceiveValue(null)

                    viewModel.filePathCallback = null
                    isCalledFilePathCallback = true
                }
            },
            object : CommonDialogFragment.ConfirmListener {
                // Here confirm answers the pending file request with null and sets the flag, so
                // the dismiss listener does not answer it again.
                override fun confirm() {
                    viewModel.filePathCallback?.onReceiveValue(null)

                    viewModel.filePathCallback = null

                    isCalledFilePathCallback = true
                }
            },
            null,
            getString(R.string.permission_show),
            false
        )

        dialog.setDismissListener {
            //弹框消失
            if (!isCalledFilePathCallback) {
                viewModel.filePathCallback?.onReceiveValue(null)

                viewModel.filePathCallback = null
            }
        }
    }

    // 权限被拒绝并且不再询问
    @mq.c(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO
    )
    fun onPermissionNeverAskAgain3() {

        var isCalledFilePathCallback = false

        //设置处理框
        val dialog = CommonDialogFragment.newInstance()
        dialog.show(
            supportFragmentManager,
            getString(R.string.permission_tip8_1),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    viewModel.filePathCallback?.onReceiveValue(null)

                    viewModel.filePathCallback = null

                    isCalledFilePathCallback = true
                }
            },
            object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    //去设置页授权
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts(
                        "package", AppInfoUtils.getAppPackageName(this@VipWebViewActivity), null
                    ) //传入本应用的包名
                    intent.data = uri
                    startActivity(intent)

                    // The user is leaving the app, so the open file request is closed with null
                    // rather than kept waiting.
                    viewModel.filePathCallback?.onReceiveValue(null)

                    viewModel.filePathCallback = null

                    isCalledFilePathCallback = true
                }
            },
            confirmText = getString(R.string.permission_setting)
        )
        dialog.setDismissListener { //弹框消失
            if (!isCalledFilePathCallback) {
                viewModel.filePathCallback?.onReceiveValue(null)

                viewModel.filePathCallback = null
            }
        }
    }

    // 权限被拒绝并且不再询问
    @mq.c(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
    )
    fun onPermissionNeverAskAgain4() {

        var isCalledFilePathCallback = false

        //设置处理框
        val dialog = CommonDialogFragment.newInstance()
        dialog.show(
            supportFragmentManager,
            getString(R.string.permission_tip8_1),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    viewModel.filePathCallback?.onReceiveValue(null)

                    viewModel.filePathCallback = null

                    isCalledFilePathCallback = true
                }
            },
            object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    //去设置页授权
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts(
                        "package", AppInfoUtils.getAppPackageName(this@VipWebViewActivity), null
                    ) //传入本应用的包名
                    intent.data = uri
                    startActivity(intent)

                    viewModel.filePathCallback?.onReceiveValue(null)

                    viewModel.filePathCallback = null

                    isCalledFilePathCallback = true
                }
            },
            confirmText = getString(R.string.permission_setting)
        )
        dialog.setDismissListener { //弹框消失
            if (!isCalledFilePathCallback) {
                viewModel.filePathCallback?.onReceiveValue(null)

                viewModel.filePathCallback = null
            }
        }
    }

    @mq.e_2(
        value = [Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED]
    )
    fun showRationalePermission3(request: mq.f_2) {
        var isCalledFilePathCallback = false

        //设置处理框
        val dialog = CommonDialogFragment.newInstance()

        dialog.show(supportFragmentManager,
            getString(R.string.permission_tip8_1),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    viewModel.filePathCallback?.onReceiveValue(null)

                    viewModel.filePathCallback = null
                    isCalledFilePathCallback = true
                }
            },
            object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    viewModel.filePathCallback?.onReceiveValue(null)

                    viewModel.filePathCallback = null

                    isCalledFilePathCallback = true
                }
            },
            null,
            getString(R.string.permission_show),
            false
        )

        dialog.setDismissListener {
            //弹框消失
            if (!isCalledFilePathCallback) {
                viewModel.filePathCallback?.onReceiveValue(null)

                viewModel.filePathCallback = null
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        LogUtils.d("vip onRestart===isPayBack===${isPayBack}")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d("vip onResume===isPayBack===${isPayBack}")
        // The first onResume after creation only marks the screen as seen and refreshes the notice
        // count. Only later resumes, such as returning from a payment app, go on to check the
        // order.
        if (!isPayBack) {
            isPayBack = true
            if (viewModel.isLogin()) {
                // 通知
                viewModel.getVipMessageNotifyCount()
            }
            return
        }
        if (isShowH5) {
            // While the purchase page is shown, the page checks the order state itself through its
            // own requestOrderState() function, and the native status check below is skipped.
            binding.vipWeb.evaluateJavascript("requestOrderState()") { }
            return
        }
        // An order id of -1 or lower means no purchase was started, so there is nothing to check.
        if (purchaseOrderId <= -1) {
            return
        }
        // Swipe back is stopped before the payment status check starts.
        stopSwipeBack()
        // A new tip dialog is made only when none exists or the old one is not showing, so
        // repeated resumes do not stack dialogs.
        if (vipPurchaseDearUserTipDialogFragment == null || vipPurchaseDearUserTipDialogFragment!!.dialog == null || !vipPurchaseDearUserTipDialogFragment!!.dialog!!.isShowing) {
            vipPurchaseDearUserTipDialogFragment = VipPurchaseDearUserTipDialogFragment.newInstance()
            vipPurchaseDearUserTipDialogFragment?.show(supportFragmentManager, "VipPurchaseTipDialogFra")
        }
        viewModel.checkPayStatus(purchaseOrderId)
    }

    fun openSystemWeb(url: String) {
        // The URL may not parse to anything an installed app can open, and startActivity then
        // throws. The error is only logged, and the user stays on this screen.
        try {
            val uri = Uri.parse(url)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.d("openSystemWeb====error==$e")
        }
    }

    // 运行时权限处理
    @mq.b_2(
        value = [Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE]
    )
    /**
     * This is the pre-Android-13 path, guarded by the storage read and write permissions instead
     * of the media ones.
     */
    fun selectImg() {
        //则调用相册
        viewModel.selectPhoneImg(this)
    }
}
