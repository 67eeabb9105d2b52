package com.nornelix.daqiandy.ui.filmdetail

import android.os.Build
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.jzvd.JZUtils

import com.aliyun.svideo.common.utils.FastClickUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaTrack
import com.nornelix.base.ext.toastCenter
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.ClarityAdapter
import com.nornelix.daqiandy.adapter.EpisodeFullAdapter
import com.nornelix.daqiandy.adapter.FilmDetailSelectAdapter
import com.nornelix.daqiandy.adapter.FilmDetailSelectEpisode2Adapter
import com.nornelix.daqiandy.adapter.SelectFilmAdapter
import com.nornelix.daqiandy.adapter.SpeedAdapter
import com.nornelix.daqiandy.bean.CastScreenDeviceBean
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.SpeedBean
import com.nornelix.daqiandy.bean.TrackBean
import com.nornelix.daqiandy.bean.TracksTree
import com.nornelix.daqiandy.bean.provider.EpisodeExpBean
import com.nornelix.daqiandy.bean.provider.ItemNode
import com.nornelix.daqiandy.bean.provider.RootNode
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import ads.AdsConfigManager
import com.nornelix.daqiandy.databinding.ActivityFilmDetailBinding
import com.nornelix.daqiandy.dataplatform.DataPlatformManager
import com.nornelix.daqiandy.dialog.PlayerEpisodeSelectPopWindow
import com.nornelix.daqiandy.dialog.PlayerFilmSelectPopWindow
import com.nornelix.daqiandy.dialog.PlayerRightSelectPopWindow
import com.nornelix.daqiandy.dialog.PlayerShareFilmPopWindow
import com.nornelix.daqiandy.dialog.PlayerTrackSelectPopWindow
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.ui.charactertopic.share.ShareUnlockFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomSelectDefinitionFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomSendDanmakuFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavSimilarFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.FirstRechargeFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.UnConnectGoogleDialogFragment
import com.nornelix.daqiandy.ui.filmdetail.helper.BasePlayerMvvmActivity
import com.nornelix.daqiandy.ui.report.ReportVideoFragmentDialogListener
import com.nornelix.daqiandy.ui.vip.LimitShowVipDialogFragment
import com.nornelix.daqiandy.utils.DeviceUtils
import com.nornelix.daqiandy.utils.ListUtil
import com.nornelix.daqiandy.widgets.ads.max.MaxAdsDialogFragment
import com.nornelix.daqiandy.widgets.ads.max.YowinDialogCallback
import com.nornelix.daqiandy.widgets.ads.max.YowinDialogManager
import com.nornelix.daqiandy.widgets.ads.max.YowinNativeManualDialogManager
import com.nornelix.daqiandy.widgets.player.DetailPlayer
import com.nornelix.daqiandy.widgets.player.NormalPlayer

import net.lucode.hackware.magicindicator.FragmentContainerHelper

import java.io.Serializable

import kotlinx.coroutines.launch

import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class FilmDetailActivity :
    BasePlayerMvvmActivity<ActivityFilmDetailBinding, FilmDetailViewModel>(), DetailNavSimilarFragment.DetailBridge, ReportVideoFragmentDialogListener {

    /** 音轨与字幕选择 */
    var trackPopWindow: PlayerTrackSelectPopWindow? = null

    /** 播放选集绑定数据 */
    var mPlayerFilmSelectPopWindow: PlayerFilmSelectPopWindow? = null

    /** 分享弹窗 */
    var mPlayerShareFilmPopWindow: PlayerShareFilmPopWindow? = null

    /** 播放选集绑定数据 */
    var mPlayerEpisodeSelectPopWindow: PlayerEpisodeSelectPopWindow? = null

    var maxAdsDialogFragment: MaxAdsDialogFragment? = null

    var vipVideoEndDialogFragment: LimitShowVipDialogFragment? = null

    private var shareUnlockFragment: ShareUnlockFragment? = null

    val TAG = "VideoDetailTag"

    override val viewModel: FilmDetailViewModel by viewModels()

    val mFragmentContainerHelper = FragmentContainerHelper()
    private val tabFragments = mutableListOf<Fragment>()

    private val tabTags = mutableListOf<String>()

    private var firstRechargeFragmentList = mutableListOf<FirstRechargeFragment>()

    private var isInitTabs = true
    private val PRE_CLICK_POSITION = "pre_click_position"
    private val IS_FIRST_OPEN = "is_first_open"
    private var isFirstOpen = true
    /**
     * Id of the synthetic "off" subtitle entry. It must not collide with a real language id.
     */
    private val OFF_LANGUAGE_ID = -1L

    //1 正在显示非wifi提示  -1 未显示
    private var isNoWifi = -1

    private val facebookCallback = object : FacebookCallback<Any> {
        override fun onCancel() {
            LogUtils.log("分享--  shareFb onCancel")
            toastCenter(getString(R.string.share_cancel))
        }

        override fun onError(error: FacebookException) {
            LogUtils.log("分享--  shareFb onError===${error.message}")
            toastCenter(getString(R.string.share_faile))

        }

        override fun onSuccess(result: Any?) {
            LogUtils.log("分享--  shareFb onSuccess")
            toastCenter(getString(R.string.share_success))
            // Only a successful share closes the share window. Cancel and error just show a toast.
            mPlayerShareFilmPopWindow?.apply {
                if (isShowing) dismiss()
            }
        }

    }

    /**
     * Simple class name plus a random number from 1000 to 9999: Math.random() in [0,1) gives 1000
     * * [1,10), truncated. For example, 0.5 gives "FilmDetailActivity_5500".
     */
    private var vipPageName =
        FilmDetailActivity::class.java.simpleName + "_" + (1000 * (Math.random() * 9 + 1)).toInt()


    /**
     * 倍速列表
     * */
    private val speedList: MutableList<SpeedBean> = mutableListOf(
        SpeedBean(2f, "2.0x", false),
        SpeedBean(1.5f, "1.5x", false),
        SpeedBean(1.25f, "1.25x", false),
        SpeedBean(1f, "1.0x", true),
        SpeedBean(0.75f, "0.75x", false)
    )

    private var adsViewPlaying = true

    /**
     * Connects player events to the view model, dialogs and analytics, and reports playing and
     * stopped states for viewing time.
     */
    private val jzVideoListener = object : NormalPlayer.JzVideoListener {

        override fun clickFullScreen() {
            super.clickFullScreen()
        }

        override fun onCastPositionUpdate(position: Long) {
            // The latest cast position is kept so it can be used when leaving cast.
            viewModel.castScreenFilmTime = position
        }

        override fun sendBulletComment(text: String) {
            // A silenced user gets a toast and a fresh silence check instead of the input box.
            if (FilmDetailViewModel.getUserSilenceState()) {
                viewModel.toastCenterStr.postValue(getString(R.string.bullet_chat_silence_toast))
                viewModel.getUserVoiceState(true)
            } else {
                val fragment = BottomSendDanmakuFragment.newInstance()
                fragment.show(supportFragmentManager, "BottomSendDanmakuFragment")
                fragment.setOnClickListener(object : BottomSendDanmakuFragment.OnClickListener {
                    override fun send(str: String) {
                        // The bullet comment is drawn locally only in the request callback.
                        viewModel.sendBulletCommentRequest(str) {
                            (dpPlayer as DetailPlayer).addDanmaku(
                                str,
                                false
                            )
                        }
                    }
                })
            }
        }

        override fun onPortraitResumeClick() {
            super.onPortraitResumeClick()
        }

        override fun onPortraitPauseClick() {
            super.onPortraitPauseClick()
        }

        override fun onMute(isMute: Boolean) {
            super.onMute(isMute)
        }

        override fun onGoLive() {
            super.onGoLive()
        }

        override fun onClickAttention(isAttention: Boolean) {
            super.onClickAttention(isAttention)
        }

        override fun onOnMoreChannel() {
            super.onOnMoreChannel()
        }

        override fun onCastState(castState: Int) {
            super.onCastState(castState)
        }

        override fun onQuitCastScreen(currentPosition: Long) {
            // In full screen (screen 1), local playback resumes at the cast position. Otherwise
            // the detail player is flagged as gone.
            if (dpPlayer.screen == 1) {
                viewModel.playEpisode(null, currentPosition, true)
            } else {
                this@FilmDetailActivity.detailPlayerGone = true
            }
        }

        override fun onPlayingError() {
            super.onPlayingError()
        }

        override fun onStateComplete() {
            LogUtils.logWithTag(TAG, "onStateComplete==== ${System.currentTimeMillis()}")
            if (viewModel.isTrailer == true) {
                AnalyticsEvents.FilmDetailActivityEvent(22)
            } else if (viewModel.currentMovie?.isPreview == true) {
                // Member level 1 maps to 6 and any other to 7. The preview time is in seconds and
                // is floored to whole minutes, so 150 gives "2".
                val memberLevel = if (viewModel.movie?.memberLevel == 1) 6 else 7
                val minuteValue = (viewModel.movie?.previewTime ?: 0) / 60
                if (vipVideoEndDialogFragment == null) {
                    vipVideoEndDialogFragment =
                        LimitShowVipDialogFragment.newInstance(
                            memberLevel,
                            "$minuteValue",
                            getUnlockState(viewModel.episodeIndex)
                        )
                } else {
                    vipVideoEndDialogFragment?.updateData(
                        memberLevel,
                        "$minuteValue",
                        getUnlockState(viewModel.episodeIndex)
                    )
                }
                // The fragment is reused and only shown when its dialog is absent or hidden, so
                // repeated completions do not stack dialogs.
                if (vipVideoEndDialogFragment?.dialog == null || vipVideoEndDialogFragment?.dialog?.isShowing == false) {
                    vipVideoEndDialogFragment?.setOnLimitShowVipDialogFragmentListener(object :
                        LimitShowVipDialogFragment.OnLimitShowVipDialogFragmentListener {
                        override fun onUnlock(type: Int) {
                            // Local history is removed before going to the purchase page.
                            viewModel.deleteLocalHistory()
                            goBuyVip(pageType = FilmDetailViewModel.video_preview_end_dialog)
                        }

                    })
                    // Returning here also skips the `deleteLocalHistory` call at the end of
                    // `onStateComplete`.
                    if (isDestroyed || isFinishing) {
                        return
                    }
                    // A DialogFragment that is still added cannot be shown again, so the old
                    // instance is removed first.
                    if (vipVideoEndDialogFragment?.isAdded == true) {
                        supportFragmentManager.beginTransaction().remove(vipVideoEndDialogFragment!!)
                            .commit()
                    }
                    // The show waits until the activity is resumed, so it does not run after the
                    // state has been saved.
                    lifecycleScope.launchWhenResumed {
                        vipVideoEndDialogFragment?.let {
                            it.show(
                                supportFragmentManager,
                                LimitShowVipDialogFragment::class.java.simpleName
                            )
                        }
                    }
                }
            } else {
                val movieType = viewModel.movie?.movieType
                // Films of type 2 never auto-advance. Otherwise recommendations are hidden when a
                // next episode starts.
                if (movieType != 2 && viewModel.playNextEpisode()) {
                    (dpPlayer as DetailPlayer).showRecommend(false)
                }
            }
            // Reached on every completion path except the early return above.
            viewModel.deleteLocalHistory()
        }

        override fun onStateStop() {
            // 预告片记为 7，其余按影片类型换算
            val movieType = if (viewModel.isTrailer == true) {
                7
            } else when (viewModel.movie?.movieType) {
                1 -> {
                    2
                }
                2 -> {
                    1
                }
                3 -> {
                    3
                }
                else -> {
                    0
                }
            }
            // Preview type 2 marks trailer playback, and 1 marks everything else.
            val previewType = if (movieType == 7) {
                2
            } else {
                1
            }
            DataPlatformManager.getInstance().saveFilmViewingTimeRecord(
                type = movieType,
                isPlaying = false,
                movie = viewModel.movie?.id,
                episodeId = viewModel.episode?.id,
                previewType = previewType,
                movieName = viewModel.movie?.title,
                isDelayedReporting = false
            )
            // Stopped and playing states are reported with the same type mapping, and only the
            // playing flag differs.
            viewModel.playerStopState(true)
        }

        override fun onStatePlaying() {
            // 预告片记为 7，其余按影片类型换算
            val movieType = if (viewModel.isTrailer == true) {
                7
            } else when (viewModel.movie?.movieType) {
                1 -> {
                    2
                }
                2 -> {
                    1
                }
                3 -> {
                    3
                }
                else -> {
                    0
                }
            }
            val previewType = if (movieType == 7) {
                2
            } else {
                1
            }
            DataPlatformManager.getInstance().saveFilmViewingTimeRecord(
                type = movieType,
                isPlaying = true,
                movie = viewModel.movie?.id,
                episodeId = viewModel.episode?.id,
                previewType = previewType,
                movieName = viewModel.movie?.title,
                isDelayedReporting = false
            )
            viewModel.playerStopState(false)
        }

        override fun onPosterClick() {
        }

        override fun onProgressChanged(progress: Int, position: Int, duration: Int) {
            viewModel.progress(progress, this@FilmDetailActivity)
            //片尾前5秒提示跳过片尾
            if (viewModel.movie?.movieType != 2) {
                val episode = viewModel.episode ?: return
                episode.episodeEndingTime?.let {
                    if (it > 0) {
                        // Equality, not a range: the prompt fires only when the reported position
                        // is exactly five before the ending time. For example, an ending time of
                        // 1200 prompts at 1195. A position that is skipped past never prompts.
                        if (position == it - 5) {
                            if (viewModel.isSkipEnd) {
                                playerToast(
                                    viewModel.createCancelSkipToast(
                                        this@FilmDetailActivity,
                                        false
                                    ), delayMillis = 6000
                                )
                            } else {
                                playerToast(
                                    viewModel.createSkipToast(
                                        this@FilmDetailActivity,
                                        false,
                                        episode
                                    ), delayMillis = 6000
                                )
                            }
                        }
                        // Auto-skip also needs an exact match with the ending time, and only
                        // applies when skip-end is on.
                        if (viewModel.isSkipEnd && position == it) {
                            viewModel.playNextEpisode()
                        }
                    }
                }
            }
            // Trailers load no bullet comments and trigger no reward ads.
            if (viewModel.isTrailer != true) {
                queryBulletComments(position)
                viewModel.showRewardAds(progress, position, duration)
            }
        }

        override fun onStopTrackingTouch(position: Int) {
            // After a seek, bullet comments are checked from the new position.
            checkBulletComments(position)
        }

        override fun onNoWifiView(isShow: Boolean) {
            if (isShow) {
                isNoWifi = 1
                AnalyticsEvents.playerNoWifiEvent(1)
            } else {
                // The hide event is only reported after a matching show, so it is logged at most
                // once per showing.
                if (isNoWifi > 0) {
                    isNoWifi = -1
                    AnalyticsEvents.playerNoWifiEvent(5)
                }
            }
        }

        override fun onNoWifiCancel() {
            AnalyticsEvents.playerNoWifiEvent(2)
        }

        override fun onNoWifiContinue() {
            AnalyticsEvents.playerNoWifiEvent(4)
        }

        override fun backClick() {
            dpPlayer.clickBack()
            hideToast()
        }

        override fun onResumeClick() {
            AnalyticsEvents.PlayerWindowEvent(15, null, false, null, true)
            // Members never see pause ads.
            if (VipHelper.getInstance().isMember) {
                return
            }
            // Without ad config, this resume only fetches the state, and no ad is shown on this
            // click.
            if (viewModel.playPauseAds == null) {
                viewModel.getPlayPauseAdState()
            } else {
                val statusResume =
                    viewModel.playPauseAds?.status == true
                if (statusResume && YowinNativeManualDialogManager.getInstance()
                        .isLoadSuccess
                ) {
                    if (maxAdsDialogFragment == null) {
                        maxAdsDialogFragment = MaxAdsDialogFragment.newInstance(1)
                    }
                    if (maxAdsDialogFragment?.dialog == null || maxAdsDialogFragment?.dialog?.isShowing == false) {
                        maxAdsDialogFragment?.show(
                            supportFragmentManager,
                            object :
                                MaxAdsDialogFragment.OnUnlockVipListener {
                                override fun onClickCross() {
                                    maxAdsDialogFragment?.dismiss()
                                    viewModel.showPauseRewardedAds()
                                    adsViewPlaying = true
                                    resumePlayer()
                                    if (adsViewPlaying) {
                                        adsViewPlaying = false
                                        val ui: Int = View.SYSTEM_UI_FLAG_IMMERSIVE
                                        dpPlayer.systemUiVisibility = ui
                                    }
                                }

                                override fun onClickClose() {
                                    adsState(false)
                                    maxAdsDialogFragment?.dismiss()
                                }

                                override fun onBuyVip() {
                                    maxAdsDialogFragment?.dismiss()
                                    goBuyVip(pageType = filmMediaPlayPause)
                                }

                            })
                        AnalyticsEvents.filmPauseDialogEvent(1)
                    }
                } else {
                    // When the native ad is not loaded, a dialog ad is tried instead, and the
                    // player resumes when it is dismissed.
                    if (!YowinNativeManualDialogManager.getInstance().isLoadSuccess) {
                        lifecycleScope.launch {
                            YowinDialogManager.getInstance().doDialogGetAdStateLogic(
                                activity = this@FilmDetailActivity,
                                pageName = "",
                                isDis = false,
                                pos = null,
                                callback = object : YowinDialogCallback {
                                    override fun show(au: String?) {
                                    }

                                    override fun dimsiss(au: String?, adsId: String?) {
                                        resumePlayer()
                                    }

                                    override fun destory() {

                                    }

                                })
                        }
                    }
                }
            }
        }

        override fun onPauseClick() {
            AnalyticsEvents.PlayerWindowEvent(15, null, false, null, false)
        }

        override fun replayClick(currentPosition: Long, isReplay: Boolean) {
            LogUtils.log("报错前记录的播放下标viewModel.mPositionWhenPlaying=${viewModel.mPositionWhenPlaying} 报错传递过来的下标currentPosition=${currentPosition}")
            if (viewModel.isTrailer == true) {
                // The position recorded before the error takes priority over the one the player
                // passes in.
                val position = viewModel.mPositionWhenPlaying ?: currentPosition
                viewModel.playTrailer(position, true)
            } else {
                val episodePosition = viewModel.mPositionWhenPlaying ?: currentPosition
                viewModel.playEpisode(
                    null,
                    episodePosition,
                    isReplay
                )
            }

        }

        override fun speedClick() {
            // `speedList` is kept on the activity, so the chosen speed stays marked across
            // openings. 1.0x starts selected.
            val speedAdapter = SpeedAdapter(speedList)
            val window =
                PlayerRightSelectPopWindow(this@FilmDetailActivity, speedAdapter)
            window.showAtLocation(
                this@FilmDetailActivity.dpPlayer, Gravity.TOP or Gravity.END, 0, 0
            )
            speedAdapter.itemClick { _, _, position ->
                val select = speedList[position]
                var preSpeed: SpeedBean? = null
                // The previous selection is read before the flags are cleared, so an unchanged
                // pick can be told apart.
                for (bean in speedList) {
                    if (bean.isSelected) preSpeed = bean
                    bean.isSelected = false
                }
                select.isSelected = true
                dpPlayer.setSpeed(speed = select.speed, text = select.text)

                //和之前一致，不统计事件
                if (preSpeed?.speed != select.speed) {
                    AnalyticsEvents.PlayerWindowEvent(
                        3, select.speed.toString()
                    )
                }
                playerToast(viewModel.createSpeedToast(this@FilmDetailActivity, select))
                (dpPlayer as DetailPlayer).setDanmakuSpeed(select)
                window.dismiss()
            }
        }

        override fun selectPartsClick() {

            // Repeated taps within the long fast-click interval are ignored.
            if (FastClickUtil.isFastClickLong()) {
                return
            }
            // A guest in full screen leaves full screen first. Login opens 1000 ms later. A guest
            // in normal screen continues to the episode list.
            if (!viewModel.isLogin()) {
                if (dpPlayer.screen == 1) {
                    dpPlayer.gotoNormalScreen()
                    dpPlayer.postDelayed({
                        LoginModelModel.getInstance()
                            .oneKeyLogin(this@FilmDetailActivity)
                    }, 1000)
                    return
                }
            }

            viewModel.selectDownload(this@FilmDetailActivity, true)

            val movie = viewModel.movie
            val episodes: MutableList<MovieResult.EpisodeBean> =
                movie?.episodes ?: return
            viewModel.updateEpisodesDataToAdapter()


            // Exactly one episode, the current one, is flagged so the list highlights it.
            for (i in episodes.indices) {
                episodes[i].isSelected = (i == viewModel.episodeIndex)
            }
            when (movie.movieType) {
                1 -> run {
                    val list = episodes.toMutableList()
                    // An open window blocks a second one. This return leaves `selectPartsClick`,
                    // so event 6 is not logged either.
                    if (mPlayerEpisodeSelectPopWindow?.isShowing == true) {
                        return
                    }
                    mPlayerEpisodeSelectPopWindow = PlayerEpisodeSelectPopWindow(this@FilmDetailActivity)
                    val filmAdapter: BaseQuickAdapter<*, *>
                    if (list.size > 100) {
                        val allList = ListUtil.averageAssignFixLength(list, 100)
                        val expandableList: MutableList<EpisodeExpBean> = ArrayList()
                        for (i in allList.indices) {
                            val index = i * 100
                            // The titles assume every group before the last holds 100 items. For
                            // example, 250 episodes give "1-100", "101-200" and "201-250" (group
                            // 2: 200+1 to 200+50).
                            val title = "${(index + 1)}-${(index + allList[i].size)}"
                            expandableList.add(EpisodeExpBean(title, allList[i]))
                        }
                        filmAdapter = FilmDetailSelectEpisode2Adapter(expandableList, object : FilmDetailSelectEpisode2Adapter.OnICheckListener {
                            override fun itemSetOnClick(bean: Serializable?) {
                                mPlayerEpisodeSelectPopWindow?.dismiss()
                                if (bean is MovieResult.EpisodeBean) {
                                    // The grouped adapter hands back the clicked bean, not a flat
                                    // position, so the index is looked up in the full list.
                                    val episodeIndex = viewModel.getEpisodeIndex2(bean, list)
                                    viewModel.playEpisode(episodeIndex)
                                    AnalyticsEvents.PlayerWindowEvent(7)
                                    viewModel.saveDataPlatForm()
                                }
                            }
                        })
                    } else {
                        filmAdapter = EpisodeFullAdapter(list)
                    }
                    mPlayerEpisodeSelectPopWindow?.show(
                        viewModel.movie?.title,
                        filmAdapter,
                        dpPlayer as DetailPlayer
                    )
                    if (filmAdapter is EpisodeFullAdapter) {
                        // Here the adapter shows the episode list in order, so the clicked
                        // position is the episode index.
                        filmAdapter.itemClick { _, _, position ->
                            AnalyticsEvents.PlayerWindowEvent(7)
                            viewModel.playEpisode(position)
                            mPlayerEpisodeSelectPopWindow?.dismiss()
                            viewModel.saveDataPlatForm()
                        }
                    }
                }
                else -> run {
                    val list = episodes.toMutableList()
                    if (mPlayerFilmSelectPopWindow?.isShowing == true) {
                        return
                    }
                    mPlayerFilmSelectPopWindow = PlayerFilmSelectPopWindow(this@FilmDetailActivity)
                    val filmAdapter: BaseQuickAdapter<*, *>
                    if (list.size > 100) {
                        val allList = ListUtil.averageAssignFixLength(list, 100)
                        val expandableList: MutableList<BaseNode> = ArrayList()
                        for (i in allList.indices) {
                            val index = i * 100
                            val title = "${(index + 1)}-${(index + allList[i].size)}"
                            val nodeList: MutableList<BaseNode> = ArrayList()
                            // Only the group that holds the selected episode starts expanded.
                            var isExpanded = false
                            for (resultBean in allList[i]) {
                                val subItem = ItemNode(resultBean)
                                if (resultBean.isSelected == true) {
                                    isExpanded = true
                                }
                                nodeList.add(subItem)
                            }
                            val rootNode: BaseExpandNode = RootNode(title, nodeList)
                            LogUtils.print("expanded==$isExpanded postion=$i")
                            rootNode.isExpanded = isExpanded
                            expandableList.add(rootNode)
                        }
                        filmAdapter = FilmDetailSelectAdapter(expandableList, object : FilmDetailSelectAdapter.OnICheckListener {
                            override fun itemSetOnClick(bean: Serializable?) {
                                mPlayerFilmSelectPopWindow?.dismiss()
                                if (bean is MovieResult.EpisodeBean) {
                                    val episodeIndex = viewModel.getEpisodeIndex2(bean, list)
                                    viewModel.playEpisode(episodeIndex)
                                    AnalyticsEvents.PlayerWindowEvent(7)
                                }
                            }

                        })
                    } else {
                        filmAdapter = SelectFilmAdapter(list)
                    }
                    mPlayerFilmSelectPopWindow?.show(
                        filmAdapter,
                        dpPlayer as DetailPlayer
                    )

                    if (filmAdapter is SelectFilmAdapter) {
                        filmAdapter.itemClick { _, _, position ->
                            AnalyticsEvents.PlayerWindowEvent(7)
                            viewModel.playEpisode(position)
                            mPlayerFilmSelectPopWindow?.dismiss()
                        }
                    }

                }
            }

            AnalyticsEvents.PlayerWindowEvent(6)
        }

        override fun playMainFilm() {
            // Main playback starts only when `canPlayMain()` allows it, and the ad state is
            // cleared first.
            if(canPlayMain()){
                adsState(false)
                viewModel.playEpisode()
                // Start of play is recorded with the film id as a string.
                viewModel.saveFilmStartPlay(this@FilmDetailActivity, viewModel.movieId.toString())
                viewModel.saveDataPlatForm()
            }
        }

        override fun isLock(isLock: Boolean) {
            AnalyticsEvents.PlayerWindowEvent(
                4, null, isLock, null, false
            )
        }

        override fun hasClarity(): Boolean {
            val episodeVideos =
                viewModel.episode?.videos
            return if (!episodeVideos.isNullOrEmpty()) {
                // Only more than one video counts as having a choice of quality.
                episodeVideos.size > 1
            } else false
        }

        override fun updateLightBegin() {
            super.updateLightBegin()
        }

        override fun updateLightEnd() {
            AnalyticsEvents.PlayerWindowEvent(14)
        }

        override fun onLogin() {
            if (dpPlayer.screen == 1) {
                dpPlayer.gotoNormalScreen()
                // Leaving full screen comes first, and login opens after a 1000 ms delay.
                dpPlayer.postDelayed({
                    LoginModelModel.getInstance()
                        .oneKeyLogin(this@FilmDetailActivity)
                }, 1000)
            } else {
                LoginModelModel.getInstance()
                    .oneKeyLogin(this@FilmDetailActivity)
            }
        }

        override fun onCancel() {
            super.onCancel()
        }

        override fun playNext() {
            super.playNext()
        }

        override fun fastForward() {
            AnalyticsEvents.PlayerWindowEvent(8)
        }

        override fun quickRetreat() {
            AnalyticsEvents.PlayerWindowEvent(9)
        }

        override fun filmShare() {
            LogUtils.log("分享-- 全屏点击分享按钮")
            // A new share window is built on every click.
            mPlayerShareFilmPopWindow = PlayerShareFilmPopWindow(this@FilmDetailActivity)
            mPlayerShareFilmPopWindow?.show(detailPlayer)
            mPlayerShareFilmPopWindow?.setMPlayerShareFilmPopWindowListener(object : PlayerShareFilmPopWindow.OnPlayerShareFilmPopWindowListener {
                override fun shareFacebook() {
                    LogUtils.log("分享 favorite 上报取消收藏")
                    favoriteCancel {
                        mPlayerShareFilmPopWindow?.dismiss()
                        dpPlayer.showAllChangeView()
                        detailPlayer.showAllChangeView()
                    }
                }

                override fun shareShareInstgram() {
                }


            })
            if (viewModel.hasNetGetCanShowFaceBookIns) {
                // Re-posting the cached value makes observers react again without another network
                // request.
                val value = viewModel.isCanShowFaceBookInsLiveData.value
                viewModel.isCanShowFaceBookInsLiveData.postValue(value)
            } else {
                viewModel.getIsCanShareFacebookType()
            }
        }

        override fun onUnlock() {
            if (dpPlayer.screen == 1) {
                dpPlayer.gotoNormalScreen()
            }
            // An already visible unlock dialog is left as it is, and no second one opens.
            if (shareUnlockFragment != null && shareUnlockFragment?.dialog != null && shareUnlockFragment?.dialog!!.isShowing) {
            } else {
                // Showing a dialog on a finishing or destroyed activity is avoided.
                if (!this@FilmDetailActivity.isFinishing && !this@FilmDetailActivity.isDestroyed) {
                    shareUnlockFragment = ShareUnlockFragment.newInstance(
                        viewModel.movie?.coverVerticalImage,
                        viewModel.movie?.title,
                        viewModel.movieId,
                        1,
                    )
                    shareUnlockFragment?.show(this@FilmDetailActivity.supportFragmentManager, "shareUnlockFragment")

                }
            }

        }

        override fun onClickCastHelp() {
            val dialogFragment = UnConnectGoogleDialogFragment()
            dialogFragment.show(
                this@FilmDetailActivity.supportFragmentManager,
                "UnConnectGoogleDialogFragment"
            )
        }

        override fun buildMediaInfo(): MediaInfo? {
            return this@FilmDetailActivity.buildMediaInfo()
        }

        override fun initRemoteTrans(mediaInfo: MediaInfo?): ArrayList<Long> {
            LogUtils.log("投屏回调前-- mediaInfo = ${mediaInfo?.mediaTracks}")
            val selectedTrack = viewModel.selectedTrack
            val selectedSubtitle = viewModel.selectedSubtitle

            // Ids start at 0, and only positive matches are returned. The subtitle id comes first
            // and the audio id second. With no match the list is empty.
            var subtitleReUrlId = 0L
            var audioReUrlId = 0L

            mediaInfo?.mediaTracks?.forEach {
                // A subtitle track matches when its contentId equals the selected subtitle URL. An
                // audio track matches by name against the selected language name.
                if (it.type == MediaTrack.TYPE_TEXT && it.contentId == selectedSubtitle?.url)
                    subtitleReUrlId = it.id

                if (it.type == MediaTrack.TYPE_AUDIO && it.name == selectedTrack?.languageName)
                    audioReUrlId = it.id
            }

            val idList = ArrayList<Long>()
            if (subtitleReUrlId > 0) {
                idList.add(subtitleReUrlId)
            }
            if (audioReUrlId > 0) {
                idList.add(audioReUrlId)
            }

            return idList
        }

        override fun onCastStateConnected() {
        }

        override fun castNext(dev: CastScreenDeviceBean?) {
            super.castNext(dev)
            // The next episode is cast to the same device.
            viewModel.castNextEpisode(dev)
        }

        override fun onKeyBoardOpen() {
            pausePlayer()
        }

        override fun onKeyBoardClose() {
            // Playback resumes when the keyboard closes only if the activity is resumed.
            if (viewModel.isResumed == true) {
                resumePlayer()
            }
        }

        override fun throwingScreenClick() {
            // Once the cast ad has played, the route button is pressed directly. Otherwise the ad
            // state is fetched if missing, or the ad window is shown.
            if (AdsConfigManager.CAST_HAS_PLAY_AD) {
                viewModel.dpPlayer.binding.mediaRouteButton.performClick()
            } else {
                if (AdsConfigManager.CAST_ADS_PLAYER_BEAN == null) {
                    viewModel.getCastAdState(true)
                } else {
                    showCastAdPopWindow(object :
                        FilmDetailViewModel.ThrowingScreenClickCallback {
                        @RequiresApi(Build.VERSION_CODES.O)
                        override fun currentSvipStatus() =
                            this@FilmDetailActivity.viewModel.getCurrentSvipStatus()
                    })
                }
            }
        }

        override fun onTrackClick() {
            val episode = viewModel.episode ?: return
            AnalyticsEvents.PlayerWindowEvent(11)
            val tracksTree = TracksTree(episode)
            val list: MutableList<TrackBean> = ArrayList()
            // 选中音轨带独立视频时记录其 id，否则为 -1
            var existIndividualVideoId = -1L
            if (!tracksTree.tracks.isNullOrEmpty()) {
                var hasSelectedTrack = false
                tracksTree.tracks?.forEach { bean ->
                    LogUtils.print("language===2222===isDefault==${bean.isDefault}===isSelected==${bean.isSelected}==existIndividualVideo===${bean.existIndividualVideo}===subtitles==${bean.subtitles}")
                    if (bean.isSelected) {
                        // Only a selected track with its own video contributes its subtitles and
                        // sets the id used by later audio and subtitle selection.
                        if (bean.existIndividualVideo == true) {
                            existIndividualVideoId = bean.id
                            if (!bean.subtitles.isNullOrEmpty()) {
                                var hasSelectedSubtitle = false
                                bean.subtitles?.forEach { subtitle ->
                                    if (subtitle.isSelected == true) {
                                        hasSelectedSubtitle = true
                                    }
                                    // Subtitles missing a language id, title or URL are left out
                                    // of the list.
                                    if (subtitle.languageId != null && subtitle.title != null && subtitle.url != null) {
                                        list.add(
                                            TrackBean(
                                                subtitle.languageId!!,
                                                subtitle.title!!,
                                                false,
                                                subtitle.isSelected == true,
                                                subtitle.url!!,
                                                subtitle,
                                                null,
                                                null
                                            )
                                        )
                                    }
                                }
                                // The "off" entry goes in front of the subtitles already
                                // collected, so the subtitle click handler can treat position 0 as
                                // "off". It is marked selected only when no subtitle of this track
                                // is selected.
                                list.add(
                                    0,
                                    TrackBean(
                                        OFF_LANGUAGE_ID,
                                        getString(R.string.player_subtitle_off),
                                        false,
                                        !hasSelectedSubtitle,
                                        "",
                                        "",
                                        null,
                                        null
                                    )
                                )
                            }
                        }
                        hasSelectedTrack = true
                    }
                }
                // If no track is selected, every track flagged as default becomes selected.
                if (!hasSelectedTrack) {
                    tracksTree.tracks?.forEach { bean ->
                        if (bean.isDefault) {
                            bean.isSelected = true
                        }
                    }
                }
            }
            LogUtils.print("language===1111===existIndividualVideoId==$existIndividualVideoId")
            // Without an individual-video track, the episode-level subtitles are listed, with
            // "off" in front.
            if (existIndividualVideoId == -1L) {
                if (!tracksTree.subtitles.isNullOrEmpty()) {
                    var hasSelectedSubtitle = false
                    tracksTree.subtitles?.forEach { bean ->
                        if (bean.isSelected) {
                            hasSelectedSubtitle = true
                        }
                    }
                    list.add(
                        TrackBean(
                            OFF_LANGUAGE_ID,
                            getString(R.string.player_subtitle_off),
                            false,
                            !hasSelectedSubtitle,
                            "",
                            "",
                            null,
                            null
                        )
                    )
                    list.addAll(tracksTree.subtitles!!)
                }
            }
            trackPopWindow = PlayerTrackSelectPopWindow(this@FilmDetailActivity, list, tracksTree.tracks)
            // Audio and subtitle clicks close the window before applying the selection.
            trackPopWindow?.showAtLocation(dpPlayer, Gravity.TOP or Gravity.END, 0, 0)
            trackPopWindow?.setOnAudioItemClick { adapter, _, position ->
                trackPopWindow?.dismiss()
                // Items that are not TrackBean are ignored.
                val bean = adapter.getItem(position) as? TrackBean
                if (bean != null) {
                    selectAudio(bean, existIndividualVideoId)
                }
            }
            trackPopWindow?.setOnSubtitleItemClick { adapter, _, position ->
                trackPopWindow?.dismiss()
                // Position 0 is always the "off" entry: the individual-video path inserts it at
                // index 0, and the other path adds it to an empty list before the subtitles.
                // Moving it would break this check.
                if (position == 0) {
                    setSubtitleOff(existIndividualVideoId)
                } else {
                    (dpPlayer as DetailPlayer).setSubtitleViewVisible(true)
                    val bean = adapter.getItem(position) as? TrackBean
                    if (bean != null) {
                        val obj = bean.obj
                        // Only subtitle objects switch the subtitle. The view is made visible even
                        // if nothing is selected.
                        if (obj is MovieResult.Subtitle) {
                            selectSubtitle(obj.languageId, existIndividualVideoId)
                        }
                    }
                }
            }
        }

        override fun clarity(byNoWifi: Boolean) {
            // The no-wifi origin is kept for the quality change that follows.
            mTempByNoWifi = byNoWifi
            val episode = viewModel.episode
            val videos = episode?.videos
            videos?.let {
                var isSelInit = false
                for (v in it) {
                    if (v.isSelected == true) {
                        isSelInit = true
                    }
                }
                // When no video is flagged, all flags are cleared and the one at `resolutionIndex`
                // is selected. That index must be within the video list.
                if (!isSelInit) {
                    val titleList: MutableMap<String, String> = LinkedHashMap()
                    for (v in it) {
                        v.resolutionDescription?.let { key ->
                            titleList.put(
                                key, ""
                            )
                        }
                        v.isSelected = false
                    }
                    // The index is applied directly to the list, so it must be within range.
                    viewModel.resolutionIndex?.let { resolutionIndex -> it[resolutionIndex].isSelected = true }
                }
                val videoList = it
                // 选中某一清晰度后切换播放源
                val onItemClick: (Int) -> Unit = { position ->
                    videoList.forEachIndexed { index, video -> video.isSelected = index == position }
                    onConfigStartChangeQuality(position, byNoWifi, 0L)
                }
                // Landscape uses a right-side pop window, and portrait uses a bottom sheet.
                if (DeviceUtils.isLand(this@FilmDetailActivity)) {
                    val isWifi = JZUtils.isWifiConnected(this@FilmDetailActivity)  // 是否连接wifi


                    if (it.size > 1) { // 切换清晰度的数量>1的时候去拿用户的清晰度
                        // The permission list is fetched before the menu is built, and the menu
                        // opens inside the callback.
                        viewModel.getVipPermissionAllList {
                            val clarityAdapter =
                                ClarityAdapter(
                                    videoList.toMutableList(), isWifi.not(), movieData?.resolution
                                )
                            // The current resolution is worked out from the list before the menu
                            // opens.
                            viewModel.getCurrentResolution(videoList)
                            val menu =
                                PlayerRightSelectPopWindow(
                                    this@FilmDetailActivity, clarityAdapter
                                )
                            menu.showAtLocation(
                                dpPlayer, Gravity.TOP or Gravity.END, 0, 0
                            )
                            clarityAdapter.itemClick { _, _, position ->
                                onItemClick.invoke(position)
                                menu.dismiss()
                            }
                        }
                    } else {  // 切换清晰度的数量 <=1
                        // With a single source, pro permission is cleared on it.
                        for (videoItem in it) {
                            videoItem.premiumProPermission = false
                        }
                        val clarityAdapter =
                            ClarityAdapter(
                                it.toMutableList(), isWifi.not(), movieData?.resolution
                            )
                        viewModel.getCurrentResolution(it)
                        // This branch runs only when there is at most one video, so `it.size > 1`
                        // is false and the no-quality hint is always shown.
                        val remindStr =
                            if (viewModel.isCurrentResolution && it.size > 1) null else getString(
                                R.string.player_no_quality
                            )
                        val menu =
                            PlayerRightSelectPopWindow(
                                this@FilmDetailActivity, clarityAdapter, remindStr
                            )
                        menu.showAtLocation(
                            dpPlayer, Gravity.TOP or Gravity.END, 0, 0
                        )
                        clarityAdapter.itemClick { _, _, position ->
                            onItemClick.invoke(position)
                            menu.dismiss()
                        }
                    }
                } else {
                    val list: MutableList<MovieResult.VideoBean> = it.toMutableList()

                    // In the bottom sheet, state 1 marks the selected quality and 0 the others.
                    for (v in list) {
                        if (v.isSelected == true) {
                            v.state = 1
                        } else {
                            v.state = 0
                        }
                    }
                    val clarityFragment = BottomSelectDefinitionFragment.newInstance()
                    clarityFragment.show(supportFragmentManager, list) { _, _, position ->
                        onItemClick(position)
                        clarityFragment.dismiss()
                    }
                }

            }
        }

    }
}
