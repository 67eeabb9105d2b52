package com.nornelix.daqiandy.ui.filmdetail

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nornelix.base.ext.click
import com.nornelix.base.ext.loadCommonNet
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.EpisodeSelectedData
import ads.AdsConfigManager
import com.nornelix.daqiandy.databinding.ActivityFilmDetailBinding
import com.nornelix.daqiandy.dialog.PlayerEpisodeSelectPopWindow
import com.nornelix.daqiandy.dialog.PlayerFilmSelectPopWindow
import com.nornelix.daqiandy.dialog.PlayerShareFilmPopWindow
import com.nornelix.daqiandy.dialog.PlayerTrackSelectPopWindow
import com.nornelix.daqiandy.event.FilmDetailShareEvent
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.ui.charactertopic.share.ShareFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomFilmQualityDownloadFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomSelectSeasonsFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavSimilarFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.FilmScoreFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.FilmUnlockFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.FirstRechargeFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.SelectAudioDialogFragment
import com.nornelix.daqiandy.ui.filmdetail.helper.BasePlayerMvvmActivity
import com.nornelix.daqiandy.ui.report.ReportVideoFragmentDialog
import com.nornelix.daqiandy.ui.report.ReportVideoFragmentDialogListener
import com.nornelix.daqiandy.ui.vip.LimitShowVipDialogFragment
import com.nornelix.daqiandy.utils.DateUtil
import com.nornelix.daqiandy.utils.DeviceUtils
import com.nornelix.daqiandy.widgets.ads.AdsDialogFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import permissions.dispatcher.RuntimePermissions

/**
 * Detail screen around the player; rotation decides which sheets, popups and banners may stay on
 * screen.
 */
@RuntimePermissions
class FilmDetailActivity : BasePlayerMvvmActivity<ActivityFilmDetailBinding, FilmDetailViewModel>(),
        DetailNavSimilarFragment.DetailBridge, ReportVideoFragmentDialogListener {

    private var adsLeadDialogFragment: AdsDialogFragment? = null
    private var adsDialogFragment: AdsDialogFragment? = null
    private var mPlayerFilmSelectPopWindow: PlayerFilmSelectPopWindow? = null
    private var mPlayerEpisodeSelectPopWindow: PlayerEpisodeSelectPopWindow? = null
    private var mPlayerShareFilmPopWindow: PlayerShareFilmPopWindow? = null
    private var trackPopWindow: PlayerTrackSelectPopWindow? = null
    private var bottomDownloadDialogFragment: BottomSheetDialogFragment? = null
    private var selectAudioDialogFragment: SelectAudioDialogFragment? = null
    private var bottomFilmQualityDownloadFragment: BottomFilmQualityDownloadFragment? = null
    private var vipVideoEndDialogFragment: LimitShowVipDialogFragment? = null
    private var filmScoreFragment: FilmScoreFragment? = null
    private var filmUnlockFragment: FilmUnlockFragment? = null
    private var mReportVideoFragmentDialog: ReportVideoFragmentDialog? = null
    private var shareFilmUnlockFragment: ShareFragment? = null
    private var mPreClickPosition = 0

    val TAG: String = "FilmDetailActivity"

    private var firstRechargeFragmentList: MutableList<FirstRechargeFragment> = ArrayList()

    private val PRE_CLICK_POSITION: String = "PRE_CLICK_POSITION"
    private val IS_FIRST_OPEN: String = "IS_FIRST_OPEN"

    /**
     * 第一次打开为true
     */
    private var isFirstOpen: Boolean = true
    var detailNavSimilarFragment: DetailNavSimilarFragment? = null

    private var bottomSelectSeasonsFragment: BottomSelectSeasonsFragment? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape closes every portrait-side sheet and hides the ad banner; portrait closes the
        // player popups and runs the return-to-detail steps.
        if (DeviceUtils.isLand(this)) {
            filmScoreFragment?.dismiss()
            setDetailPlayerGone(false)
            bottomSelectSeasonsFragment?.let {
                if (it.isVisible) {
                    it.dismiss()
                }
            }
            vipVideoEndDialogFragment?.let {
                if (it.isVisible) {
                    it.dismiss()
                }
            }
            viewModel.bottomDownloadAdFragment?.let {
                if (it.isVisible) {
                    it.dismiss()
                }
            }
            viewModel.bottomDownloadNeedVipFragment?.let {
                if (it.isVisible) {
                    it.dismiss()
                }
            }

            bottomDownloadDialogFragment?.let {
                if (it.isVisible) {
                    it.dismiss()
                }
            }

            bottomFilmQualityDownloadFragment?.let {
                // The flag is set even when the sheet is not visible, so a later dismiss also runs
                // its callback.
                it.isNeedCallDissmissBack(true)
                if (it.isVisible) {
                    it.dismiss()
                }
            }

            selectAudioDialogFragment?.let {
                if (it.isVisible) {
                    it.dismiss()
                }
            }

            mReportVideoFragmentDialog?.let {
                if (it.isVisible) {
                    it.dismiss()
                }
            }


            adsDialogFragment?.let {
                if (it.isVisible) {
                    it.dismiss()
                }
            }


            adsLeadDialogFragment?.let {
                if (it.isVisible) {
                    it.dismiss()
                }
            }

            shareFilmUnlockFragment?.let {
                if (it.isVisible) {
                    it.dismiss()
                }
            }

            filmUnlockFragment?.let {
                if (it.isVisible) {
                    it.dismiss()
                }
            }
            firstRechargeFragmentList.forEach {
                if (it.isVisible) {
                    it.dismiss()
                }
            }
            LiveEventBus.get<Any>("film_detail_share_dialog")
                    .post(FilmDetailShareEvent(1))

            // Made visible again in the portrait branch.
            binding.adsView.visibility = View.GONE

        } else {
            getAdViewState()
            mPlayerEpisodeSelectPopWindow?.let {
                if (it.isShowing) {
                    mPlayerEpisodeSelectPopWindow?.dismiss()
                }
            }
            mPlayerFilmSelectPopWindow?.let {
                if (it.isShowing) {
                    mPlayerFilmSelectPopWindow?.dismiss()
                }
            }
            mPlayerShareFilmPopWindow?.let {
                if (it.isShowing) {
                    mPlayerShareFilmPopWindow?.dismiss()
                }

            }
            trackPopWindow?.let {
                if (it.isShowing) {
                    trackPopWindow?.dismiss()
                }

            }
            mReportVideoFragmentDialog?.let {
                // Checks the dialog itself rather than isVisible; a fragment with no dialog yet is
                // left alone.
                if (it.dialog != null && it.dialog!!.isShowing) {
                    mReportVideoFragmentDialog?.dismiss()
                }
            }
            viewModel.isWatchHistory {
                if (it) {
                    binding.tvStartPlayText.text = getString(R.string.resume_watching)
                }
            }
            // 广告
            binding.adsView.visibility = View.VISIBLE
            //不是投屏才恢复播放
            //trailer不需要播放
            if (!dpPlayer.isCastScreen && !viewModel.isTrailer) {

                setDetailPlayerGone(true)
                goOnPlayOnPause()
            }

            // A plain return inside this let leaves the whole method. Watch history, the
            // similar-like prompt, the episode refresh and the game banner below are then skipped
            // for this rotation. Only the already-showing case uses return@let and carries on.
            viewModel.getAdsLeadDialogData()?.let {
                LogUtils.log("adsLeadDialogData===AdsConfigManager.getFilmDetailLeadAdState()===${AdsConfigManager.getFilmDetailLeadAdState()}")
                //当前时间已经弹过提示了，这次提示无效
                if (AdsConfigManager.getFilmDetailLeadAdState() != 0L &&
                        DateUtil.isSameDataTime(System.currentTimeMillis(), AdsConfigManager.getFilmDetailLeadAdState())) {
                    return
                }
                if (VipHelper.instance.isMember) {
                    return
                }
                // Milliseconds to seconds, e.g. 90500 becomes 90, compared against leadDialogTime.
                // An equal value does not show the dialog.
                val watchTime = viewModel.getWatchTime() / 1000
                LogUtils.log("adsLeadDialogData===watchTime===${watchTime}s ===viewModel.leadDialogTime===${viewModel.leadDialogTime}")
                // 观看时长小于弹窗设置
                if (watchTime <= viewModel.leadDialogTime) {
                    return
                }

                if (adsLeadDialogFragment == null) {
                    adsLeadDialogFragment = AdsDialogFragment.newInstance(it)
                }
                // 弹窗已在显示时只跳过本段
                if (adsLeadDialogFragment?.dialog != null && adsLeadDialogFragment?.dialog?.isShowing != false) {
                    return@let
                }
                adsLeadDialogFragment?.setOnClickAdsListener(object : AdsDialogFragment.OnClickAdsListener {
                    override fun click(bannerData: BannerBean?) {
                        viewModel.clickAds(bannerData, this@FilmDetailActivity, registerVip, true)

                    }
                })
                // Saved before show, so the same-day check above blocks any further show today.
                AdsConfigManager.saveFilmDetailLeadAdState()
                adsLeadDialogFragment?.show(supportFragmentManager, "adsLeadDialogFragment")
            }

            if (!viewModel.isTrailer) {
                // Read before stopTimer, so it holds the time of this viewing.
                val watchTime = viewModel.getWatchTime()
                // Player position in milliseconds stored as whole seconds, e.g. 125900 becomes
                // 125.
                viewModel.saveWatchHistory((dpPlayer.currentPositionWhenPlaying / 1000).toInt())
                viewModel.stopTimer()
                viewModel.stopInviteTimer()

                // 5 * 60 * 1000 = 300000 ms, five minutes.
                if (watchTime > 5 * 60 * 1000) {
                    detailNavSimilarFragment?.let { it ->
                        if (!it.isDetached && it.isAdded) {
                            detailNavSimilarFragment?.viewModel?.let {
                                val likeData = it.likeLiveData.value
                                if (likeData != null && likeData.isLike == 0) {
                                    // The like prompt waits 1000 ms.
                                    binding.rootView.postDelayed({
                                        onSimilarLikeChecked(this@FilmDetailActivity, it)
                                    }, 1000)
                                }
                            }
                        }
                    }
                }
            }

            val realTimeEpisode = viewModel.getRealTimeEpisode()

            // A negative index means no episode to show. This also skips the game banner.
            if (realTimeEpisode.index < 0)
                return

            val selectedData = EpisodeSelectedData(realTimeEpisode.index
                    , realTimeEpisode.eid
                    , realTimeEpisode.time)
            detailNavSimilarFragment?.refreshEpisode(true, selectedData)

            LogUtils.log("game====11111===${viewModel.gameBannerVisible}")

            if (viewModel.gameBannerVisible) {
                // The game banner needs its state enabled and a banner object. Otherwise the ad
                // area stays as it is.
                if (viewModel.gameBannerState == null || viewModel.gameBannerState?.enable != true || viewModel.gameBanner == null) {
                    return
                }
                LogUtils.log("game====2222")
                binding.ctAds.visibility = View.GONE
                binding.ctGame.visibility = View.VISIBLE
                binding.adsView.pause()

                // The image ratio is only set when both sizes exist, e.g. width 16 and height 9
                // give "16:9".
                if (viewModel.gameBannerState!!.width != null && viewModel.gameBannerState!!.height != null) {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.ctGame)
                    constraintSet.setDimensionRatio(R.id.imgGame, "${viewModel.gameBannerState!!.width}:${viewModel.gameBannerState!!.height}")
                    constraintSet.applyTo(binding.ctGame)
                }
                binding.imgGame.loadCommonNet(this, viewModel.gameBanner?.imageUrl, R.drawable.ic_big_img_empty, 375)
                binding.imgGame.click {
                    viewModel.clickGame(this@FilmDetailActivity)
                }
                viewModel.showGameType(viewModel.gameBanner, true)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtils.print("配置的信息" + resources.configuration)
        // The saved values are restored before super.onCreate, so they are already in place while
        // it runs.
        savedInstanceState?.let {
            mPreClickPosition = it.getInt(PRE_CLICK_POSITION, 0)
            // Without the key, getBoolean yields false, not the field's default of true.
            isFirstOpen = it.getBoolean(IS_FIRST_OPEN)
            LogUtils.logWithTag(TAG, "savedInstanceState != nul--------走重新初始化")
            getSavedInstanceStateId(it)
        } ?: run {
            mPreClickPosition = 0
            isFirstOpen = true
        }
        super.onCreate(savedInstanceState)
    }
}
