package com.nornelix.daqiandy.ui.filmdetail

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.aliyun.svideo.common.utils.FastClickUtil
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.EpisodeSelectedData
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import ads.AdsConfigManager
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.databinding.ActivityFilmDetailBinding
import com.nornelix.daqiandy.dialog.PlayerShareFilmPopWindow
import com.nornelix.daqiandy.event.FilmDetailDataEvent
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.member.VipFilmHelper
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavSimilarFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.FirstRechargeFragment
import com.nornelix.daqiandy.ui.filmdetail.helper.BasePlayerMvvmActivity
import com.nornelix.daqiandy.ui.report.ReportVideoFragmentDialog
import com.nornelix.daqiandy.ui.report.ReportVideoFragmentDialogListener
import com.nornelix.daqiandy.ui.update.UpdateFragment
import com.nornelix.daqiandy.ui.vip.LimitShowVipDialogFragment
import com.nornelix.daqiandy.utils.DeviceUtils
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import com.nornelix.daqiandy.widgets.ads.AdsDialogFragment
import com.nornelix.daqiandy.widgets.ads.max.YowinNativeManualDialogManager
import com.nornelix.daqiandy.widgets.player.DetailPlayer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.coroutines.launch
import permissions.dispatcher.RuntimePermissions

/**
 * PermissionsDispatcher generates the downloadClick*WithPermissionCheck functions used by the
 * download observers.
 */
@RuntimePermissions
class FilmDetailActivity : BasePlayerMvvmActivity<ActivityFilmDetailBinding, FilmDetailViewModel>(),
    DetailNavSimilarFragment.DetailBridge,ReportVideoFragmentDialogListener {

    var mPlayerShareFilmPopWindow: PlayerShareFilmPopWindow? = null

    var vipVideoEndDialogFragment: LimitShowVipDialogFragment? = null
    var updateFragment: UpdateFragment? = null
    var adsDialogFragment: AdsDialogFragment? = null
    private var detailNavSimilarFragment: DetailNavSimilarFragment? = null
    private var registerVip: ActivityResultLauncher<Intent>? = null
    private lateinit var vipPageName: String

    private fun initObserver() {
        viewModel.castLiveData.observe(this) {
            //检查这部片子是否播放过广告
            if (AdsConfigManager.CAST_HAS_PLAY_AD) {
                viewModel.dpPlayer.binding.mediaRouteButton.performClick()
                return@observe
            }
            if (AdsConfigManager.CAST_ADS_PLAYER_BEAN == null) {//无广告
                viewModel.dpPlayer.binding.mediaRouteButton.performClick()
                return@observe
            }
            // Casting goes straight to the route button when an ad was already played, no ad is
            // configured, or a skip use is left. Otherwise it only continues after the ad popup
            // finishes.
            if (AdsConfigManager.CAST_ADS_PLAYER_BEAN != null && AdsConfigManager.CAST_ADS_PLAYER_BEAN!!.isJumpCount && AdsConfigManager.isRewardJumpCount) {//有跳过使用次数
                viewModel.dpPlayer.binding.mediaRouteButton.performClick()
                return@observe
            }
            showCastAdPopWindow {
                viewModel.dpPlayer.binding.mediaRouteButton.performClick()
            }
        }

        viewModel.mCanShowEarnMoneyLiveData.observe(this) {
            //展示赚钱逻辑
            binding.earnMoneySvga.post {
                AnalyticsEvents.inviteEarnEnterEvent(2)
                binding.earnMoneySvga.visibility  = View.VISIBLE
                binding.earnMoneySvga1.visibility = View.VISIBLE
                // This flag lets the skeleton observer restore the animation later.
                earnMoneyIsShow = true
                SVGAParser.shareParser().decodeFromAssets(
                    "svga/money.svga", object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            binding.earnMoneySvga.setVideoItem(videoItem)
                            binding.earnMoneySvga.startAnimation()
                        }

                        override fun onError() {
                        }
                    }
                )
            }
        }

        viewModel.mCanShowRouletteLiveData.observe(this) {
            hideOrShowRoulette(true)
        }

        // vipPageName is lateinit and must be assigned before this call, or it throws
        // UninitializedPropertyAccessException.
        VipFilmHelper.getInstance().addObserverLife(this, vipPageName)
        //观察到全局的error弹窗
        viewModel.observerPlayerError(this)
        viewModel.isCanShowFaceBookInsLiveData.observe(this) {
            if (it) {
                // A true value passes false to removeFaceAndInsShare and the reverse. It only
                // affects a popup that is currently showing.
                if (mPlayerShareFilmPopWindow != null && mPlayerShareFilmPopWindow!!.isShowing) {
                    mPlayerShareFilmPopWindow!!.removeFaceAndInsShare(false)
                }
            } else {
                if (mPlayerShareFilmPopWindow != null && mPlayerShareFilmPopWindow!!.isShowing) {
                    mPlayerShareFilmPopWindow!!.removeFaceAndInsShare(true)
                }
            }
        }
        viewModel.mShareThirdPlatformUnPeekLiveData.observe(this) {
            // Types 2 and 4, and a null type, trigger no share.
            when (it.second?.type) {
                0 -> sendMessage(it.first)
                1 -> shareFb(it.first)
                3 -> copyLink()
                5 -> shareTwitter(it.first)
                6 -> shareWhatsApp(it.first)
                7 -> shareInstagram(it.first)
                else -> {}
            }
        }

        viewModel.reportTypeLiveData.observe(this) {
            setMReportVideoFragmentDialog(
                ReportVideoFragmentDialog.newInstance(
                    this,
                    viewModel.mReportUiEventType,
                    it
                ).apply { show(supportFragmentManager) }
            )

        }

        viewModel.movieLiveData.observe(this) { it ->
            val requestKey = "film_detail_similar_data_" + System.currentTimeMillis()
            LiveEventBus.get<FilmDetailDataEvent>(requestKey).post(FilmDetailDataEvent(it))
            initViewByData(it)
            createTabs(it, requestKey)


        }
        //剧集下载选择回调
        viewModel.filmDownloadLiveData.observe(this) {
            // Repeated taps close together are dropped so the permission flow and download start
            // only once.
            if (FastClickUtil.isFastClick()) {
                return@observe
            }
            // The type and selection are stored before the permission check because the generated
            // callback takes no arguments and reads them back after the grant. Type 0 is a whole
            // film; type 1 is chosen episodes.
            setPermissionSelectType(0)
            setPermissionSelectData(it)
            // API 32 and below, exactly API 33, and API 34 and above each go through their own
            // generated permission check.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                downloadClickWithPermissionCheck()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                downloadClick34WithPermissionCheck()
            } else {
                downloadClick33WithPermissionCheck()
            }
        }

        viewModel.episodesDownloadLiveData.observe(this) {
            if (FastClickUtil.isFastClick()) {
                return@observe
            }
            setPermissionSelectType(1)
            setPermissionSelectData(it)
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                downloadClickWithPermissionCheck()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                downloadClick34WithPermissionCheck()
            } else {
                downloadClick33WithPermissionCheck()
            }
        }
        viewModel.gDetailPlayerLiveData.observe(this) {
            setDetailPlayerGone(!it)
        }
        viewModel.resetSpeedListLiveData.observe(this) {
            resetSpeedList()
        }
        viewModel.showPlayerToastLiveData.observe(this) {
            playerToast(it.text, it.time)
        }
        viewModel.hidePlayerToastLiveData.observe(this) {
            if (it) {
                hideToast()
            }
        }

        viewModel.episodeLiveData.observe(this) {
            if (it == null) return@observe
            // Episode selection reaches the similar fragment only in portrait.
            if (!DeviceUtils.isLand(this)) {
                detailNavSimilarFragment?.refreshEpisode(
                    true,
                    EpisodeSelectedData(
                        index = it.index,
                        eid = it.eid,
                        time = it.time
                    )
                )
            }
        }
        viewModel.changeClarityLiveData.observe(this) {
            // The key is read before the clarity button text is refreshed.
            val currentKey = dpPlayer.jzDataSource?.currentKey?.toString()
            (dpPlayer as DetailPlayer).updateClarityTxt() //每次切换清晰度要更新切换按钮上的内容
            val text = getString(R.string.player_toast_change_clarity)
            // The colour span starts at text.length, so it covers the space and the clarity key.
            // For text "Switch" and key "720P" it colours " 720P", indices 6 to 11.
            val builder = SpannableStringBuilder("$text $currentKey")
            builder.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.player_speed_txt)),
                text.length, builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            playerToast(builder)
        }

        viewModel.showDialogLiveData.observe(this) { downloadFileBean ->
            CommonDialogFragment.newInstance().show(
                supportFragmentManager, getString(R.string.download_reset),
                null, { viewModel.resetDownload(this, downloadFileBean) }
            )
        }

        // The Activity Result API only allows registration before the activity reaches STARTED, so
        // initObserver has to run early in the lifecycle.
        registerVip = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                hideToast()
                setAdsView()
            }
        }

        viewModel.playPreviewToastLiveData.observe(this) {
            if (!it) {
                hideToast()
                return@observe
            }
            // memberLevel 1 passes 4 to toVipPage; every other level, including a null movie,
            // passes 3.
            val seekConstraint = if (viewModel.movie?.memberLevel == 1) {//会员专享
                4
            } else {
                3
            }
            playerToast(
                viewModel.createVipToast(
                    this, { viewModel.toVipPage(this, seekConstraint) }, { hideToast() }
                ), -1, false
            )
        }
        LoginModelModel.getInstance().loading1LiveData.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }

        viewModel.skeletonViewLiveData.observe(this) {
            LogUtils.log("skeletonViewLiveData===$it")
            if (it) {
                hideSkeletonView()
                hideOrShowRoulette()
                // earnMoneyIsShow remembers an earlier reveal, so the animation is decoded and
                // restarted once the skeleton hides.
                if (earnMoneyIsShow) {
                    binding.earnMoneySvga.visibility  = View.VISIBLE
                    binding.earnMoneySvga1.visibility = View.VISIBLE
                    SVGAParser.shareParser().decodeFromAssets(
                        "svga/money.svga", object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                binding.earnMoneySvga.setVideoItem(videoItem)
                                binding.earnMoneySvga.startAnimation()
                            }

                            override fun onError() {
                            }
                        }
                    )
                }
            } else {
                showSkeletonView()
            }
        }
        LiveEventBus.get<Boolean>("movie_comment_btn_visible")
            .observe(this) {
                binding.detailTopcontainer.linearlayoutSupport.isVisible = it
                binding.detailTopcontainer.commentNum1.isVisible = it
                binding.detailTopcontainer.commentNum2.isVisible = !it
            }


        viewModel.filmUnlockStateLivedata.observe(this) {
            LogUtils.log("unlockState===filmUnlockStateLivedata===$it")
            if (it) {
                // Unlocked hides the unlock prompt; locked shows ctUnlockStr and its locked state.
                setUnlockStrState(false)
            } else {
                LogUtils.log("unlockState===setUnlockStrState===2222")
                binding.ctUnlockStr.isVisible=true
                setUnlockStrState(true)
            }
        }

        viewModel.filmDownloadUnlockStateLivedata.observe(this) {
            // Download selection goes ahead only while the film is unlocked; otherwise the
            // emission is ignored.
            if (viewModel.filmUnlockState) {
                viewModel.selectDownload(this@FilmDetailActivity)
            }
        }

        viewModel.showUnDownDialogLiveData.observe(this) {
            // One instance is kept and refreshed with updateData on later emissions, so its
            // listener and data always follow the newest value.
            if (vipVideoEndDialogFragment == null) {
                vipVideoEndDialogFragment = LimitShowVipDialogFragment.newInstance(
                    it.first,
                    it.second.toString(),
                    ulockState = getUnlockState(viewModel.episodeIndex)
                )
            } else {
                vipVideoEndDialogFragment?.updateData(
                    it.first, it.second.toString(),
                    ulockState = getUnlockState(viewModel.episodeIndex)
                )
            }

            // A dialog that is already visible is left alone. One that is still added but not
            // showing is removed first, because showing a fragment that is already added throws
            // IllegalStateException.
            if (vipVideoEndDialogFragment?.dialog != null && vipVideoEndDialogFragment?.dialog?.isShowing == true) {
                return@observe
            } else if (vipVideoEndDialogFragment != null && vipVideoEndDialogFragment!!.isAdded) {
                supportFragmentManager.beginTransaction()
                    .remove(vipVideoEndDialogFragment!!)
                    .commit()
            }

            vipVideoEndDialogFragment?.setOnLimitShowVipDialogFragmentListener {
                viewModel.onLimitShowVipClick(this, it)
            }
            vipVideoEndDialogFragment?.show(supportFragmentManager, "LimitShowVipDialog")

            // Each popup type maps to its own event code: 0 to 7, 1 to 5, 2 to 1, 3 to 3. Other
            // types show the dialog but log nothing.
            when (it.first) {
                0 -> {
                    AnalyticsEvents.filmDetailPageVipEvent(7)
                }

                1 -> {
                    AnalyticsEvents.filmDetailPageVipEvent(5)
                }

                2 -> {
                    AnalyticsEvents.filmDetailPageVipEvent(1)
                }

                3 -> {
                    AnalyticsEvents.filmDetailPageVipEvent(3)
                }
            }

        }
        //登录成功
        LiveDataBus.get().with("login_success", Int::class.java).observe(this){
            hideOrShowRoulette()
            viewModel.getUserVoiceState()
            hideToast()
            setAdsView()
        }
        //可以展示广告弹窗逻辑
        viewModel.adsDailogLiveData.observe(this) {
            if (dpPlayer.screen == 1) //横屏不展示广告弹窗
                return@observe
            //弹窗
            if (it?.ownerAds != null) {//1 自有广告
                // The dialog is built only for the first ad, so later emissions reuse it with its
                // original data.
                if (adsDialogFragment == null) {
                    adsDialogFragment = AdsDialogFragment.newInstance(it)
                }
                adsDialogFragment?.setOnClickAdsListener { viewModel.clickAds(this) }
                adsDialogFragment?.show(supportFragmentManager, "adsDialogFragment")
            } else if (YowinNativeManualDialogManager.getInstance().isLoadSuccess) { //2 代码位广告
                if (adsDialogFragment == null) {
                    adsDialogFragment = AdsDialogFragment.newInstance(it!!)
                }
                // Showing waits until the activity is resumed, so it never runs after state is
                // saved.
                lifecycleScope.launchWhenResumed {
                    adsDialogFragment?.show(supportFragmentManager, "adsDialogFragment")
                }
            } else if (!YowinNativeManualDialogManager.getInstance().isLoadSuccess) {//3 广告未加载成功
                // No ad is ready, so the dialog ad is loaded here; showing depends on a later
                // emission.
                lifecycleScope.launch {
                    viewModel.loadDialogAds(this@FilmDetailActivity)
                }
            }
        }
        //详情页广告
        viewModel.detailAdsLiveData.observe(this) {
            // The container is made visible first and hidden again when there is no own ad. The
            // video URL takes priority over the image URL.
            binding.ctAds.visibility = View.VISIBLE
            if (it?.ownerAds == null) {
                binding.ctAds.visibility = View.GONE
            } else {
                binding.adsView.setOwnAdsContent(
                    it.ownerAds?.videoUrl ?: it.ownerAds?.imageUrl,
                    it.width,
                    it.height,
                    it.ownerAds?.imageUrl
                )
                binding.adsView.setOnAdsListener { viewModel.clickAds(this, it.ownerAds) }
                viewModel.showAdsType(it.ownerAds, true)
                // Playback resumes only once the activity is resumed.
                lifecycleScope.launchWhenResumed {
                    binding.adsView.resumePlay()
                }
            }
        }
        //详情页广告提示
        viewModel.showAdsToastLiveData.observe(this) {
            // Three bands: 0 or more shows the ad countdown toast, below -1 only hides it, and
            // exactly -1 starts the reward ad and then hides the toast.
            if (it >= 0) {
                playerToast(viewModel.createShowAdsToast(this, it), -1, true)
            } else if (it < -1) {
                hideToast()
            } else {
                viewModel.showRewardAds()
                hideToast()
            }
        }
        //详情页点击登录
        viewModel.loginLiveData.observe(this) {
            // Login waits until the activity is resumed before starting.
            lifecycleScope.launchWhenResumed {
                viewModel.login(this@FilmDetailActivity, it)
            }
        }

        viewModel.onLoginVipLiveData.observe(this) {
            if (it) {
                lifecycleScope.launch {
                    viewModel.refreshVipState(this@FilmDetailActivity)
                }
            }
        }

        //版本更新
        viewModel.versionLiveData.observe(this) {
            // An update dialog that is already showing is not shown again.
            if (it.updateType != 0) {//0 不更新
                if (updateFragment == null) {
                    updateFragment = UpdateFragment.newInstance()
                }
                if (updateFragment != null && updateFragment?.dialog != null && updateFragment?.dialog?.isShowing == true) {//正在弹
                    return@observe
                }
                updateFragment?.show(supportFragmentManager, it)
            }
        }
        viewModel.updateAppLiveData.observe(this) {
            LogUtils.log("updateAppLiveData===$it")
        }
        viewModel.firstRechargeLIveData.observe(this) {
            if (it != null && it.isNotEmpty()) {
                // In landscape nothing is shown and the dialog state is not saved.
                if (DeviceUtils.isLand(this)) return@observe
                AppConfig.saveFilmDetailRechargeDialogState()
                // Every item gets its own fragment under the same tag. Event 3 is logged when it
                // is shown and event 1 when it is dismissed.
                it.forEach { item ->
                    var firstRechargeFragment = FirstRechargeFragment.newInstance(
                        item.activityId, item.movieImage, item.countdown
                    )
                    firstRechargeFragment.setOnDismissListener {
                        AnalyticsEvents.firstRechargeEvent(1, item.activityId)
                    }
                    // Allowing state loss lets this run even after onSaveInstanceState.
                    firstRechargeFragment.showAllowingStateLoss(
                        supportFragmentManager, "FirstRechargeFragment"
                    )
                    firstRechargeFragmentList.add(firstRechargeFragment)
                    AnalyticsEvents.firstRechargeEvent(3,item.activityId)
                }
            }
        }
    }

}
