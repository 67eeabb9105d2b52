package com.nornelix.daqiandy.ui.filmdetail

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.ethanhua.skeleton.SkeletonScreen
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.ReportTypeBean
import com.nornelix.daqiandy.databinding.ActivityFilmDetailBinding
import com.nornelix.daqiandy.dialog.PlayerEpisodeSelectPopWindow
import com.nornelix.daqiandy.dialog.PlayerFilmSelectPopWindow
import com.nornelix.daqiandy.dialog.PlayerShareFilmPopWindow
import com.nornelix.daqiandy.dialog.PlayerTrackSelectPopWindow
import com.nornelix.daqiandy.member.VipFilmHelper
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
import com.nornelix.daqiandy.utils.net.NetworkChangeListenHelper
import com.nornelix.daqiandy.widgets.ads.AdsDialogFragment
import com.nornelix.daqiandy.widgets.ads.max.MaxAdsDialogFragment
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class FilmDetailActivity : BasePlayerMvvmActivity<ActivityFilmDetailBinding, FilmDetailViewModel>(),
    DetailNavSimilarFragment.DetailBridge, ReportVideoFragmentDialogListener {

    var unlockTime = 0L
    var downNeedUpdateFragment: DownNeedUpdateFragment? = null
    var updateFragment: UpdateFragment? = null

    var skeletonScreen: SkeletonScreen? = null

    // Shows the money SVGA animation on resume
    var earnMoneyIsShow = false

    var mPlayerEpisodeSelectPopWindow: PlayerEpisodeSelectPopWindow? = null
    var mPlayerShareFilmPopWindow: PlayerShareFilmPopWindow? = null
    var mPlayerFilmSelectPopWindow: PlayerFilmSelectPopWindow? = null
    var trackPopWindow: PlayerTrackSelectPopWindow? = null
    var fullScreenLoginFragment: FullScreenLoginFragment? = null

    var adsLeadDialogFragment: AdsDialogFragment? = null
    var adsDialogFragment: AdsDialogFragment? = null
    var maxAdsDialogFragment: MaxAdsDialogFragment? = null

    var filmUnlockFragment: FilmUnlockFragment? = null

    lateinit var firstRechargeFragmentList: MutableList<FirstRechargeFragment>
    lateinit var vipPageName: String
    var onVipFilmListener: onVipFilmListener? = null
    var adsViewPlaying: Boolean = false

    lateinit var permissionSelectData: MutableList<MovieResult.EpisodeBean>
    var permissionSelectType = -1
    var registerVip: ActivityResultLauncher<Intent>? = null
    var selectAudioDialogFragment: SelectAudioDialogFragment? = null

    var networkChangeListenHelper: NetworkChangeListenHelper? = null
    var akuNetworkCallback: NetworkChangeListenHelper.NetworkCallback? = null
    var networkChangeListener: NetworkChangeListenHelper.NetworkChangeListener? = null

    var adsViewFullPlaying = false
    var mTempByNoWifi = false
    var bottomSelectSeasonsFragment: BottomSelectSeasonsFragment? = null
    var shareFilmUnlockFragment: ShareFragment? = null
    var mReportVideoFragmentDialog : ReportVideoFragmentDialog? = null


    override fun onResume() {
        super.onResume()
        dpPlayer.restartBrandsVideo()
        viewModel.setResumed(true)
        viewModel.watchTimePause()
        hideOrShowRoulette()
        if (earnMoneyIsShow) {
            binding.earnMoneySvga.visibility = View.VISIBLE
            binding.earnMoneySvga1.visibility = View.VISIBLE
            // The asset is decoded again on every resume, and both views are made visible before
            // decoding finishes.
            SVGAParser.shareParser().decodeFromAssets(
                "svga/money.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        binding.earnMoneySvga.visibility = View.VISIBLE
                        binding.earnMoneySvga1.visibility = View.VISIBLE
                        binding.earnMoneySvga.setImageDrawable(
                            SVGADrawable(videoItem))
                        binding.earnMoneySvga.startAnimation()
                        binding.earnMoneySvga1.setImageDrawable(
                            SVGADrawable(videoItem))
                        binding.earnMoneySvga1.startAnimation()
                    }

                    // On a decode error both views stay visible but show no animation.
                    override fun onError() {}
                })
        }
        getAdViewState()
    }


    /**
     * The episode and film ids are written into outState before the superclass saves its own
     * state, so the recreated activity reads them back from the same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        saveInstanceAllIntentId(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * A null index is treated as the first episode throughout the check, and the same index is
     * passed on to playEpisodeResult.
     */
    override fun playEpisode(index: Int?) {
        // Clears the unlock text before the asynchronous check, so a label from the previous
        // episode is not shown while it runs.
        setUnlockStrState(false)
        lifecycleScope.launch {
            try {
                var downloadFilmStates = false
                // Fallbacks when the movie is not loaded: episode id -1, the device clock instead
                // of server time, a countdown of 0 hours, and an episode count of 0.
                downloadFilmStates = VipFilmHelper.getInstance().downloadFilmState(
                    viewModel.movieId,
                    viewModel.movie?.episodes?.get(index ?: 0)?.id ?: -1L,
                    viewModel.movie?.serverTime ?: System.currentTimeMillis(),
                    viewModel.movie?.countdownHour ?: 0, viewModel.movie?.lastEpisodeCount,
                    index ?: 0,
                    viewModel.movie?.episodes?.size ?: 0
                )
                // The result is handed over on the main thread because playEpisodeResult updates
                // the player UI.
                withContext(Dispatchers.Main) {
                    playEpisodeResult(index, downloadFilmStates)
                }
            } catch (e: java.lang.Exception) {
                // Any failure, including an index past the end of the episode list, is only
                // logged, and playEpisodeResult is then never called.
                e.printStackTrace()
                LogUtils.g(e)
            }
        }
    }


    // 举报结果回调
    override fun resultCallBack(reportTypeBean: ReportTypeBean, description: String, uiEventType: Int) {
        viewModel.reportFilm(reportTypeBean, description, uiEventType)
    }

    override fun resumePlayer() {
        // While casting, the remote device plays the video, so the local player is left paused.
        if (dpPlayer.isCastScreen()) {
            return
        }
        super.resumePlayer()
    }

    override fun selectDownload() {
        viewModel.selectDownload(this)
    }

    fun sendMessage(shareContent: String) {
        // SMS sharing is only offered on devices with telephony; otherwise the user gets a toast.
        if (packageManager?.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) == true) {
            LogUtils.c("分享--  sendMessage====SMS HERE")
            // "smsto:" with no number leaves the recipient to the user and prefills only the
            // message body.
            val uriSms = Uri.parse("smsto:")
            val smsIntent = Intent(Intent.ACTION_SENDTO, uriSms)
            smsIntent.putExtra("sms_body", shareContent)
            startActivity(smsIntent)
            // The share popup is closed only after the SMS screen has been launched.
            if (mPlayerShareFilmPopWindow?.let { it.isShowing == true } == true) {
                mPlayerShareFilmPopWindow?.dismiss()
            }
        } else {
            LogUtils.c("分享--  sendMessage====NO SMS HERE")
            toast(getString(R.string.share_no_sms))
        }
    }
}
