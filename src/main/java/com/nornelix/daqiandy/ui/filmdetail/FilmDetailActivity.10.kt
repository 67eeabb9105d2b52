package com.nornelix.daqiandy.ui.filmdetail

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.nornelix.base.ext.toastCenter
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.ActivityTracker
import com.nornelix.daqiandy.bean.FilmUserStateBean
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.databinding.ActivityFilmDetailBinding
import com.nornelix.daqiandy.dialog.PlayerEpisodeSelectPopWindow
import com.nornelix.daqiandy.dialog.PlayerFilmSelectPopWindow
import com.nornelix.daqiandy.dialog.PlayerShareFilmPopWindow
import com.nornelix.daqiandy.dialog.PlayerTrackSelectPopWindow
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.member.onVipFilmListener
import com.nornelix.daqiandy.ui.charactertopic.share.ShareFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomSelectSeasonsFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavSimilarFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.FilmUnlockFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.FirstRechargeFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.FullScreenLoginFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.SelectAudioDialogFragment
import com.nornelix.daqiandy.ui.filmdetail.helper.BasePlayerMvvmActivity
import com.nornelix.daqiandy.ui.report.ReportVideoFragmentDialog
import com.nornelix.daqiandy.ui.report.ReportVideoFragmentDialogListener
import com.nornelix.daqiandy.ui.update.DownNeedUpdateFragment
import com.nornelix.daqiandy.ui.update.UpdateFragment
import com.nornelix.daqiandy.utils.DeviceUtils
import com.nornelix.daqiandy.utils.ShareUtil
import com.nornelix.daqiandy.utils.net.NetworkChangeListenHelper
import com.nornelix.daqiandy.widgets.ads.AdsDialogFragment
import com.nornelix.daqiandy.widgets.ads.max.MaxAdsDialogFragment
import com.nornelix.daqiandy.widgets.player.DetailPlayer
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class FilmDetailActivity :
    BasePlayerMvvmActivity<ActivityFilmDetailBinding, FilmDetailViewModel>(),
    DetailNavSimilarFragment.DetailBridge, ReportVideoFragmentDialogListener {

    override val viewModel: FilmDetailViewModel by viewModels()

    var registerVip: ActivityResultLauncher<Intent>? = null

    var akuNetworkCallback: NetworkChangeListenHelper.NetworkCallback? = null

    var networkChangeListener: NetworkChangeListenHelper.NetworkChangeListener? = null

    var networkChangeListenHelper: NetworkChangeListenHelper? = null

    var adsDialogFragment: AdsDialogFragment? = null

    var adsLeadDialogFragment: AdsDialogFragment? = null

    var bottomSelectSeasonsFragment: BottomSelectSeasonsFragment? = null

    var downNeedUpdateFragment: DownNeedUpdateFragment? = null

    var earnMoneyIsShow = false

    var filmUnlockFragment: FilmUnlockFragment? = null

    var firstRechargeFragmentList: MutableList<FirstRechargeFragment> = ArrayList()

    var fullScreenLoginFragment: FullScreenLoginFragment? = null

    var mPlayerEpisodeSelectPopWindow: PlayerEpisodeSelectPopWindow? = null

    var mPlayerFilmSelectPopWindow: PlayerFilmSelectPopWindow? = null

    var mPlayerShareFilmPopWindow: PlayerShareFilmPopWindow? = null

    var mReportVideoFragmentDialog: ReportVideoFragmentDialog? = null

    var mTempByNoWifi = false

    var maxAdsDialogFragment: MaxAdsDialogFragment? = null

    var onVipFilmListener: onVipFilmListener? = null

    lateinit var permissionSelectData: List<MovieResult.EpisodeBean>

    var permissionSelectType = 0

    var selectAudioDialogFragment: SelectAudioDialogFragment? = null

    var shareFilmUnlockFragment: ShareFragment? = null

    var trackPopWindow: PlayerTrackSelectPopWindow? = null

    var unlockTime = 0L

    var updateFragment: UpdateFragment? = null

    var vipPageName: String = ""

    override val detailPlayer: DetailPlayer
        get() = dpPlayer as DetailPlayer

    private fun shareTwitter(shareContent: String?) {
        if (!ShareUtil.isInstalled(this, ShareUtil.RSharePlatform.Twitter)) {
            LogUtils.log("分享--  Twitter 客户端未安装.")
            // share_install_tip is a format string that takes the platform name.
            val tip = getString(R.string.share_install_tip)
            toastCenter(
                tip?.let { String.format(it, "Twitter") }
            )
        } else {
            LogUtils.log("分享--  Twitter shareTwitter")
            ShareUtil.shareTwitter(this, null, shareContent)
            // The share popup is closed only after the share has been launched. When the app is
            // missing it stays open, with the toast shown over it.
            if (mPlayerShareFilmPopWindow != null && mPlayerShareFilmPopWindow?.isShowing == true) {
                mPlayerShareFilmPopWindow?.dismiss()
            }
        }
    }

    private fun shareWhatsApp(shareContent: String?) {
        if (!ShareUtil.isInstalled(this, ShareUtil.RSharePlatform.WhatsApp)) {
            LogUtils.print("WhatsApp 客户端未安装.")
            val tip = getString(R.string.share_install_tip)
            toastCenter(
                tip?.let { String.format(it, "WhatsApp") }
            )
        } else {
            LogUtils.log("分享--  shareWhatsApp")
            ShareUtil.shareWhatsApp(this, null, shareContent)
            if (mPlayerShareFilmPopWindow != null && mPlayerShareFilmPopWindow?.isShowing == true) {
                mPlayerShareFilmPopWindow?.dismiss()
            }
        }
    }

    var skeletonScreen: SkeletonScreen? = null

    private fun showSkeletonView() {
        // An existing skeleton is shown again instead of being rebuilt. The return exits
        // showSkeletonView itself, not just the let block.
        skeletonScreen
            ?.let {
                it
                    .show()

                return
            }
        skeletonScreen = Skeleton
            .bind(binding.rootView)
            .load(R.layout.layout_skeleton_view_detail)
            .duration(1000)
            .color(R.color.shimmer_color)
            .angle(0)
            .build()
            .show()
    }

    /**
     * 广告切换播放状态
     */
    var adsViewPlaying = false

    var adsViewFullPlaying = false

    /**
     * True resumes the banner ad view and false pauses it.
     */
    fun adsState(resume: Boolean) {
        if (resume) {
            binding.adsView.resume()
        } else {
            binding.adsView.pause()
        }
    }

    fun clickComment() {
        viewModel.openComment(this@FilmDetailActivity)
    }

    override fun filmUnlockState(filmState: FilmUserStateBean?) {

    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun downloadClick() {
        if (!viewModel.hasMainVideo)return
        // permissionSelectData is lateinit. Reading it before it is set would throw, so the
        // download is skipped until it has been set.
        if (!::permissionSelectData.isInitialized)return
        // When an app update is required, checkNeedUpdateApp returns true and the download does
        // not start.
        if (checkNeedUpdateApp()) {
            return
        }
        downLogic(permissionSelectType, permissionSelectData)
    }

    @NeedsPermission(
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS
    )
    /**
     * Same flow as downloadClick, but with the media and notification permissions used from API
     * 33.
     */
    fun downloadClick33() {
        if (!viewModel.hasMainVideo)return
        if (!::permissionSelectData.isInitialized)return
        if (checkNeedUpdateApp()) {
            return
        }
        downLogic(permissionSelectType, permissionSelectData)
    }

    @NeedsPermission(
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        Manifest.permission.POST_NOTIFICATIONS
    )
    /**
     * Adds READ_MEDIA_VISUAL_USER_SELECTED, which applies from API 34, on top of the API 33 set.
     */
    fun downloadClick34() {
        if (!viewModel.hasMainVideo)return
        if (!::permissionSelectData.isInitialized)return
        if (checkNeedUpdateApp()) {
            return
        }
        downLogic(permissionSelectType, permissionSelectData)
    }

    fun getAdViewState() {
        // Ads are not resumed in landscape.
        if (DeviceUtils.isLand(this@FilmDetailActivity)) {
            return
        }
        val activity = ActivityTracker.currentActivityRef?.get()
        val currentActivityName = activity?.javaClass?.simpleName
        // Compares the simple class name of the foreground activity, so ads resume only while this
        // screen is on top.
        if (currentActivityName != "FilmDetailActivity") {
            LogUtils.print("onVisibilityChange======不可见")
            return
        }
        val viewGone = binding.ctAds.visibility == View.GONE
        if (viewGone) return
        LogUtils.print("onVisibilityChange======adsViewPlaying===$adsViewPlaying")
        // Either flag resumes the ad. The full-screen flag is cleared so it triggers only once.
        if (adsViewPlaying || adsViewFullPlaying) {
            adsViewFullPlaying = false
            adsState(true)
        }
    }

    fun getUnlockState(index: Int?): Boolean {
        // Returns false when the episode is not locked. For movieType 1 or 3 with memberLevel 1,
        // only the last lastEpisodeCount episodes can lock. For example, with 10 episodes and
        // lastEpisodeCount 3, indices 0 to 6 return false and 7 to 9 fall through. In that branch
        // index must be non-null, or the !! throws.
        if ((viewModel.movie?.movieType == 1 || viewModel.movie?.movieType == 3) &&
            viewModel.movie?.memberLevel?.let { it == 1 } == true
        ) {
            // Episodes before the last "lastEpisodeCount" ones are not locked
            if (viewModel.movie?.lastEpisodeCount != null && viewModel.movie?.lastEpisodeCount != 0 &&
                index!! < (viewModel.movie?.episodes?.size ?: 0) - viewModel.movie?.lastEpisodeCount!!
            ) {
                return false
            }
        } else if (!(viewModel.movie?.movieType == 2 && viewModel.movie?.memberLevel?.let { it == 1 } == true)) {
            return false
        }
        // An episode that passes the checks above counts as locked only when the film allows
        // share-unlock and the user is not a VIP.
        return viewModel.movie?.shareUnlock == true && VipHelper.instance
            .isNoVip
    }

    fun getSavedInstanceStateId(savedInstanceState: Bundle) {
        // The saved values are copied back into the intent, so code that reads the intent extras
        // sees the restored film. Keys that are missing read as 0 or false.
        mPreClickPosition = savedInstanceState.getInt(PRE_CLICK_POSITION, mPreClickPosition)
        // Marks this as a first open so the page starts up again from the restored extras.
        isFirstOpen = true
        LogUtils.d(TAG, "--走重新初始化-------" + savedInstanceState.getLong("film_id"))
        val filmId = savedInstanceState.getLong("film_id")
        val isFin = savedInstanceState.getBoolean("is_full")
        val episodeId = savedInstanceState.getLong("episode_id")
        val currentPosition = savedInstanceState.getLong("currentPosition")
        val isRelease = savedInstanceState.getBoolean("player_release")
        val openId = savedInstanceState.getInt("home_open")
        val ignoreSeasonCache = savedInstanceState.getBoolean("ignore_season_cache")
        LogUtils.log("savedInstanceState ===  $filmId $isFin $episodeId $currentPosition $isRelease $openId $ignoreSeasonCache")

        intent.putExtra("film_id", filmId)
        intent.putExtra("is_full", isFin)
        intent.putExtra("episode_id", episodeId)
        intent.putExtra("currentPosition", currentPosition)
        intent.putExtra("player_release", isRelease)
        intent.putExtra("home_open", openId)
        intent.putExtra("ignore_season_cache", ignoreSeasonCache)
    }

    fun getMovieData(): MovieResult.MovieBean? {
        return viewModel.movieLiveData.value
    }
}
