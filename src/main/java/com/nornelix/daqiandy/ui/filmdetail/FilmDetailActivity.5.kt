package com.nornelix.daqiandy.ui.filmdetail

import android.widget.FrameLayout
import android.widget.ImageView
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nornelix.base.ext.click
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import ads.AdsConfigManager
import com.nornelix.daqiandy.config.NetCacheConfig
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.databinding.ActivityFilmDetailBinding
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomFilmAudioDownloadSelectFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomFilmQualityDownloadFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavSimilarFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.FilmScoreFragment
import com.nornelix.daqiandy.ui.filmdetail.helper.BasePlayerMvvmActivity
import com.nornelix.daqiandy.ui.filmrank.FilmRankActivity
import com.nornelix.daqiandy.ui.report.ReportVideoFragmentDialogListener
import com.nornelix.daqiandy.ui.web.InviteUserWebViewActivity
import com.nornelix.daqiandy.utils.net.NetworkChangeListenHelper

class FilmDetailActivity : BasePlayerMvvmActivity<ActivityFilmDetailBinding, FilmDetailViewModel>(), DetailNavSimilarFragment.DetailBridge, ReportVideoFragmentDialogListener {
    private var skeletonScreen: SkeletonScreen? = null
    private var filmScoreFragment: FilmScoreFragment? = null
    private var akuNetworkCallback: NetworkChangeListenHelper.NetworkCallback? = null
    private var networkChangeListener: NetworkChangeListenHelper.NetworkChangeListener? = null
    private var networkChangeListenHelper: NetworkChangeListenHelper? = null


    private var bottomDownloadDialogFragment: BottomSheetDialogFragment? = null
    private var bottomFilmQualityDownloadFragment: BottomFilmQualityDownloadFragment? = null

    private fun initListener() {
        binding.ivEditCommentBtn.click { clickComment() }

        binding.tvDetailHonorTag.click {
            viewModel.movie?.apply {
                honorTag?.apply {
                    // The local copy shadows the tag's field, so the fallback text does not change
                    // the tag itself.
                    var tagRankDescription = tagRankDescription
                    if (tagRankDescription == null) {
                        // With no rank text from the tag, the leaderboard title is built from the
                        // tag name.
                        tagRankDescription = String.format(getString(R.string.movie_leader_board), name)
                    }
                    // Without a tag id, nothing opens and no event is sent.
                    id?.let {
                        FilmRankActivity.open(this@FilmDetailActivity, it, tagRankDescription, viewModel.movie?.movieType!!)
                        AnalyticsEvents.FilmDetailActivityEvent(17)
                    }
                }
            }
        }

        binding.llDetailScoreContainer.click {
            // Built once on first click and reused later, bound to the movieId of that moment.
            if (filmScoreFragment == null) {
                filmScoreFragment =  FilmScoreFragment.newInstance(getViewModel().movieId)
            }
            filmScoreFragment?.show(supportFragmentManager, "filmScoreFragment")
            AnalyticsEvents.FilmDetailActivityEvent(15)
        }

        networkChangeListenHelper = NetworkChangeListenHelper()
        networkChangeListener = object : NetworkChangeListenHelper.NetworkChangeListener {
            override fun onNetworkChange(isNetworkAvailable: Boolean) {
            }

            // Only the Wi-Fi flag is kept. Mobile data leaves netState false, the same as no
            // network.
            override fun onNetworkChange(isWifi: Boolean, isPhone: Boolean) {
                LogUtils.log("netState===isWifi===$isWifi")
                viewModel.netState = isWifi
            }
        }
        // NetworkCallback is an inner class, so it must come from this helper instance.
        akuNetworkCallback = networkChangeListenHelper?.NetworkCallback()
        networkChangeListenHelper?.registerNetworkCallback(networkChangeListener, akuNetworkCallback)

        // Both roulette views run the same handler. Nothing opens unless the ViewModel has an
        // activity and a roulette config is present.
        binding.roulette1.setOnClickListener {
            LogUtils.print("轮盘 -- $this 点击")
            AnalyticsEvents.rouletteOrLuckBoxEvent(0, false)
            viewModel.apply {
                val detailActivity = activity
                if (detailActivity != null) {
                    AdsConfigManager.mRouletteConfig?.let {
                        // A config without an id is reported as 0L.
                        reportAdEventBanner(it.id ?: 0L, 1)
                        openRouletteUrl()
                    }
                }
            }
        }

        binding.roulette.setOnClickListener {
            LogUtils.print("轮盘 -- $this 点击")
            AnalyticsEvents.rouletteOrLuckBoxEvent(0, false)
            viewModel.apply {
                val detailActivity = activity
                if (detailActivity != null) {
                    AdsConfigManager.mRouletteConfig?.let {
                        reportAdEventBanner(it.id ?: 0L, 1)
                        openRouletteUrl()
                    }
                }
            }
        }

        // A logged-out user gets one-key login instead. A logged-in user goes to the invite domain
        // plus the cached config path, and nothing opens if that cache is empty.
        binding.earnMoneySvga.setOnClickListener {
            AnalyticsEvents.inviteEarnEnterEvent(3)
            if (viewModel.isLogin) {
                NetCacheConfig.getInviteEarnMoneyConfigCache()?.let {
                    InviteUserWebViewActivity.open(this, ServerConfig.domain.createInviteDomain() + it.path)
                }
            } else {
                LoginModelModel.getInstance().oneKeyLogin(this)
            }
        }

        binding.earnMoneySvga1.setOnClickListener {
            AnalyticsEvents.inviteEarnEnterEvent(3)
            if (viewModel.isLogin) {
                NetCacheConfig.getInviteEarnMoneyConfigCache()?.let {
                    InviteUserWebViewActivity.open(this, ServerConfig.domain.createInviteDomain() + it.path)
                }
            } else {
                LoginModelModel.getInstance().oneKeyLogin(this)
            }
        }
    }

    private fun downloadFilmAfterSelectAudio(track: MovieResult.Track?) {
        // The season id is the second value of mTimePair.
        val seasonId = viewModel.mTimePair.second
        // The quality sheet gets the first episode's id, or 0L when the movie or its episode list
        // is null.
        bottomFilmQualityDownloadFragment = BottomFilmQualityDownloadFragment.newInstance(seasonId, track, viewModel.movieId, viewModel.movie?.episodes?.get(0)?.id ?: 0L, viewModel.movie?.movieType)
        // The sheet is only shown once the movie and its episode list are loaded; otherwise the
        // instance is built but never shown.
        if (viewModel.movie != null && viewModel.movie?.episodes != null) {
            bottomFilmQualityDownloadFragment?.viewModel = viewModel
            bottomFilmQualityDownloadFragment?.show(supportFragmentManager, object : BottomFilmQualityDownloadFragment.BottomFilmQualityDownloadListener {
                override fun dissmiss(isDismiss: Boolean) {
                    // True means the download flow finished, so the audio selection sheet
                    // underneath is closed. False brings that sheet back.
                    if (isDismiss) {
                        if (bottomDownloadDialogFragment is BottomFilmAudioDownloadSelectFragment) {
                            (bottomDownloadDialogFragment as BottomFilmAudioDownloadSelectFragment).dismiss()
                        }
                    } else {
                        if (bottomDownloadDialogFragment is BottomFilmAudioDownloadSelectFragment) {
                            (bottomDownloadDialogFragment as BottomFilmAudioDownloadSelectFragment).showView()
                        }
                    }
                }

                override suspend fun download(
                    containerLayout: FrameLayout?,
                    avatar: ImageView,
                    imgDownload: ImageView,
                    track: MovieResult.Track,
                    videoBean: MovieResult.VideoBean
                ) {
                    // The ViewModel's VIP check decides whether this download may go ahead.
                    viewModel.checkDownMovieIfNeedVip(
                        this@FilmDetailActivity,
                        videoBean,
                        containerLayout,
                        avatar,
                        imgDownload,
                        track
                    )
                }
            })
        }
    }

    private fun hideSkeletonView() {
        skeletonScreen?.hide()
    }

    fun hideToast() {
        dpPlayer.hideToast()
    }
}
