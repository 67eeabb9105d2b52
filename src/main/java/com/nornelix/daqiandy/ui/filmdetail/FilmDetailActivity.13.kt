package com.nornelix.daqiandy.ui.filmdetail

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.databinding.ActivityFilmDetailBinding
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.ui.charactertopic.share.ShareFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomFilmQualityDownloadFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavSimilarFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.FilmUnlockFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.SelectAudioDialogFragment
import com.nornelix.daqiandy.ui.filmdetail.helper.BasePlayerMvvmActivity
import com.nornelix.daqiandy.ui.report.ReportVideoFragmentDialog
import com.nornelix.daqiandy.ui.report.ReportVideoFragmentDialogListener
import com.nornelix.daqiandy.ui.update.UpdateFragment
import com.nornelix.daqiandy.ui.vip.LimitShowVipDialogFragment
import com.nornelix.daqiandy.utils.CastScreenManager
import com.nornelix.daqiandy.utils.net.NetworkChangeListenHelper
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import com.nornelix.daqiandy.widgets.ads.AdsDialogFragment
import com.nornelix.daqiandy.widgets.ads.max.MaxAdsDialogFragment
import com.nornelix.daqiandy.widgets.player.DetailPlayer
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class FilmDetailActivity : BasePlayerMvvmActivity<ActivityFilmDetailBinding, FilmDetailViewModel>(),
    DetailNavSimilarFragment.DetailBridge,
    ReportVideoFragmentDialogListener
{
    private var networkChangeListenHelper: NetworkChangeListenHelper? = null
    private var maxAdsDialogFragment: MaxAdsDialogFragment? = null
    private var updateFragment: UpdateFragment? = null

    private var filmUnlockFragment: FilmUnlockFragment? = null
    private var vipVideoEndDialogFragment: LimitShowVipDialogFragment? = null
    private var adsDialogFragment: AdsDialogFragment? = null
    private var adsLeadDialogFragment: AdsDialogFragment? = null
    private var bottomFilmQualityDownloadFragment: BottomFilmQualityDownloadFragment? = null

    private var selectAudioDialogFragment: SelectAudioDialogFragment? = null
    private var shareFilmUnlockFragment: ShareFragment? = null
    private var mReportVideoFragmentDialog: ReportVideoFragmentDialog? = null
    private var networkChangeListener: NetworkChangeListenHelper.NetworkChangeListener? = null
    private var akuNetworkCallback: NetworkChangeListenHelper.NetworkCallback? = null


    override fun onPause() {
        // Full-screen state is saved first, before super.onPause and the rest of the pause
        // handling run.
        binding.dpPlayer.saveFullScreenState()
        super.onPause()
        viewModel.isResumed = false
        viewModel.watchTimePause()
        dpPlayer.stopBrandsVideo()
        // The playback position is stored on the activity's own intent under "currentPosition", so
        // it stays with this activity while it is paused and can be read back from the same
        // intent.
        intent.putExtra(
            "currentPosition",
            viewModel.dpPlayer.getCurrentPositionWhenPlaying()
        )
        binding.adsView.pause()
    }

    override fun onDestroy() {
        // super.onDestroy runs first; every step below still uses the player, view model and
        // dialog fragments, so they must stay usable after it.
        super.onDestroy()

        AnalyticsEvents.FilmDetailActivityEvent(13)

        LogUtils.log("网络注册 ----  回收Activity $akuNetworkCallback")

        // The cast track is stopped only while this player is casting.
        if (dpPlayer.isCastScreen()) {
            CastScreenManager.stopTrack()
        }
        selectAudioDialogFragment?.removeViewModel()
        bottomFilmQualityDownloadFragment?.removeViewModel()

        // The listener is cleared, listening stops, and then the same callback object is
        // unregistered, so no network change reaches this activity once it is destroyed.
        networkChangeListener = null
        networkChangeListenHelper?.stopListening()
        networkChangeListenHelper?.unregisterCallback(akuNetworkCallback)


        // The listener is detached before dismissing, so closing the report dialog cannot call
        // back into this activity.
        mReportVideoFragmentDialog?.mReportVideoFragmentDialogListener = null
        // A dialog is dismissed only when its fragment exists and the dialog is showing; fragments
        // never created or already closed are skipped.
        mReportVideoFragmentDialog?.dialog?.let {
            if (it.isShowing()) {
                mReportVideoFragmentDialog?.dismiss()
            }
        }
        mReportVideoFragmentDialog = null

        // The reward-ad timer is stopped before the player is released.
        viewModel.stopRewardAdsTimer()

        (dpPlayer as DetailPlayer).release()

        maxAdsDialogFragment?.dialog?.let {
            if (it.isShowing()) {
                maxAdsDialogFragment?.dismiss()
            }
        }
        shareFilmUnlockFragment?.dialog?.let {
            if (it.isShowing()) {
                shareFilmUnlockFragment?.dismiss()
            }
        }
        filmUnlockFragment?.dialog?.let {
            if (it.isShowing()) {
                filmUnlockFragment?.dismiss()
            }
        }
        vipVideoEndDialogFragment?.dialog?.let {
            if (it.isShowing()) {
                vipVideoEndDialogFragment?.dismiss()
            }
        }
        updateFragment?.dialog?.let {
            if (it.isShowing()) {
                updateFragment?.dismiss()
            }
        }
        adsLeadDialogFragment?.dialog?.let {
            if (it.isShowing()) {
                adsLeadDialogFragment?.dismiss()
            }
        }
        adsDialogFragment?.dialog?.let {
            if (it.isShowing()) {
                adsDialogFragment?.dismiss()
            }
        }
    }

    // The list goes straight to the player; a null list is passed on unchanged.
    override fun onGetRecommends(recommends: ArrayList<MovieResult.MovieBean>?) {
        (dpPlayer as DetailPlayer).setRecommends(recommends)
    }

    fun onKeyLoginUnlock() {
        LoginModelModel.instance.oneKeyLogin(this@FilmDetailActivity)
    }

    @OnPermissionDenied(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)
    // Storage permissions denied: a logged-in user sees a toast, anyone else is sent to one-key
    // login instead.
    fun onPermissionDenied() {
        if (viewModel.isLogin()) {
            toast(getString(R.string.permission_denied))
        } else {
            LoginModelModel.instance.oneKeyLogin(this@FilmDetailActivity)
        }
    }



    @OnPermissionDenied(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS)
    // Media and notification permissions denied: a toast only, whatever the login state.
    fun onPermissionDenied2() {
        toast(getString(R.string.permission_denied))
    }

    @OnPermissionDenied(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        Manifest.permission.POST_NOTIFICATIONS)
    // Same as onPermissionDenied2, with READ_MEDIA_VISUAL_USER_SELECTED added to the set.
    fun onPermissionDenied34() {
        toast(getString(R.string.permission_denied))
    }

    @OnNeverAskAgain(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)
    // Storage permissions refused for good: cancelling behaves like onPermissionDenied, and
    // confirming opens this app's system settings page so access can be granted there.
    fun onPermissionNeverAskAgain() {
        val commonDialogFragment = CommonDialogFragment.newInstance()

        commonDialogFragment.show(
            supportFragmentManager,
            getString(R.string.permission_tip10),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    if (viewModel.isLogin()) {
                        toast(getString(R.string.permission_denied))
                    } else {
                        LoginModelModel.instance.oneKeyLogin(this@FilmDetailActivity)
                    }
                }
            },
            object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // A "package" URI carrying this app's package name selects this app's details
                    // page.
                    val uri: Uri = Uri.fromParts("package",
                        AppInfoUtils.getPackageName(this@FilmDetailActivity), null)
                    intent.data = uri
                    startActivity(intent)
                }
            },
            confirmText = getString(R.string.permission_setting)
        )
    }

    /**
     * 不再询问事件-申请多个权限
     */
    @OnNeverAskAgain(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.POST_NOTIFICATIONS)
    // Same dialog and actions as onPermissionNeverAskAgain, for the media and notification
    // permission set.
    fun onPermissionNeverAskAgain33() {
        val commonDialogFragment = CommonDialogFragment.newInstance()

        commonDialogFragment.show(
            supportFragmentManager,
            getString(R.string.permission_tip10),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    if (viewModel.isLogin()) {
                        toast(getString(R.string.permission_denied))
                    } else {
                        LoginModelModel.instance.oneKeyLogin(this@FilmDetailActivity)
                    }
                }
            },
            object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri: Uri = Uri.fromParts("package",
                        AppInfoUtils.getPackageName(this@FilmDetailActivity), null)
                    intent.data = uri
                    startActivity(intent)
                }
            },
            confirmText = getString(R.string.permission_setting)
        )
    }

    /**
     * 不再询问事件-申请多个权限
     */
    @OnNeverAskAgain(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        Manifest.permission.POST_NOTIFICATIONS)
    // Same as onPermissionNeverAskAgain33, with READ_MEDIA_VISUAL_USER_SELECTED added.
    fun onPermissionNeverAskAgain34() {
        val commonDialogFragment = CommonDialogFragment.newInstance()

        commonDialogFragment.show(
            supportFragmentManager,
            getString(R.string.permission_tip10),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    if (viewModel.isLogin()) {
                        toast(getString(R.string.permission_denied))
                    } else {
                        LoginModelModel.instance.oneKeyLogin(this@FilmDetailActivity)
                    }
                }
            },
            object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri: Uri = Uri.fromParts("package",
                        AppInfoUtils.getPackageName(this@FilmDetailActivity), null)
                    intent.data = uri
                    startActivity(intent)
                }
            },
            confirmText = getString(R.string.permission_setting)
        )
    }




    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code and grant results are passed on to
        // FilmDetailActivityPermissionsDispatcher after super has handled them.
        FilmDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onRestart() {
        super.onRestart()
        // The version check is skipped while updateRequest is true, so coming back to this
        // activity does not repeat it.
        if (!viewModel.updateRequest) {
            viewModel.updateVersion(this@FilmDetailActivity)
        }
    }

}
