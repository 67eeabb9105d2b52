/*
 * Film-detail video player view built on LocalPlayer that adds detail-page behaviour on top of
 * base playback and also receives media3 subtitle cues. Buffering reports from the base class pass
 * through filters into calculateBufferingTime. That method may open the ctNetBuffer bar, offering
 * a lower resolution or a premium channel, and start changeRunnable, a per-second countdown that
 * ends in changeClarity. Full screen adds bullet comments, episode and track buttons, the VIP
 * expiry toast, a roulette entry and a reward-ad gate. After playback, a sliding recommendation
 * panel counts down via recommendRunnable. Nearly every method reads viewModel, and the flags
 * changeSwitch, vipTip, recommendViewShow and fullAdsing are shared across these paths.
 */
package com.nornelix.daqiandy.widgets.player

import com.nornelix.base.ext.commentConversion
import com.nornelix.daqiandy.ext.itemClick
import analytics.EventTracker
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.SubtitleView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.bytedance.danmaku.render.engine.DanmakuView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.setSingleClickListener
import com.nornelix.base.ext.singleClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.EpisodesRecommendSeasonAdapter
import com.nornelix.daqiandy.adapter.FilmDetailSelectEpisode2Adapter
import com.nornelix.daqiandy.adapter.FilmRecommendAdapter
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.BulletCommentBean
import com.nornelix.daqiandy.bean.CdnConfigBean
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.PlayerBufferBean
import com.nornelix.daqiandy.bean.PlayerLoadingBufferBean
import com.nornelix.daqiandy.bean.SpeedBean
import com.nornelix.daqiandy.member.VipFilmHelper
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailViewModel
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavSimilarFragment
import com.nornelix.daqiandy.ui.shortplay.ShortVideoPlayActivity
import com.nornelix.daqiandy.utils.CollectionItemDecoration
import com.nornelix.daqiandy.widgets.FlatProgressBar
import com.nornelix.daqiandy.widgets.ads.AdsTopVIewUtil
import com.nornelix.daqiandy.widgets.ads.max.YowinRewardView
import com.nornelix.daqiandy.widgets.recycleviewdivide.GridSpaceItem1Decoration
import ads.AdsConfigManager
import com.nornelix.daqiandy.config.AppConfig
import app.util.DeviceInfo
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import com.nornelix.base.utils.LogUtils
import source.PageSourceHelper
import com.nornelix.daqiandy.dataplatform.DataPlatformManager
import app.analytics.AnalyticsEvents
import app.storage.UserStorage
import app.textspan.ColorUtils
import app.textspan.ImageLoader
import com.nornelix.base.ext.setItemDecoration
import app.textspan.setHighlightedPlaceholder
import com.nornelix.daqiandy.member.VipHelper

@UnstableApi
class DetailPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LocalPlayer(context, attrs), Player.Listener {
    /**
     * Must be assigned before the view handles any callback, because nearly every method reads it
     * and a lateinit read before assignment throws. cloneParams copies it onto another
     * DetailPlayer.
     */
    lateinit var viewModel: FilmDetailViewModel

    //rlViewNow
    private var tvCancelViewNow: TextView? = null
    private var rlViewNow: ViewGroup? = null
    /**
     * The view-now overlay views are looked up in init. changeUiToComplete shows them when a
     * first-load clip ends and the film has episodes.
     */
    private var fpbViewNowProgress: FlatProgressBar? = null
    private var tvViewNowTextView: TextView? = null

    /**
     * Set in setScreenFullscreen when getEpisodeId2() is 0. updateVipTopToast then rewrites the
     * expiry text once and clears it, so a later nonzero value replaces the placeholder minute
     * count.
     */
    var isNeedUpdate: Boolean = false
    private var rvPlayerRecommend: RecyclerView? = null

    private var tvSelectTrack: TextView? = null
    private var tvSelectPart: TextView? = null
    private var mfilmShare: ImageView? = null
    private var llPopus: LinearLayout? = null
    var tvBottomPopus: TextView? = null
    var etEditPopups: TextView? = null
    var dvDanmakuView: DanmakuView? = null
    private var llViewNowOrCancel: ViewGroup? = null
    private var svSubtitleView: SubtitleView? = null

    private var showSelectPart = false//是否显示选集按钮
    private var epTopViewTimerShow: Boolean = false
    var topVIewUtil: AdsTopVIewUtil? = null

    /**
     * Returned to the base class through isShowLockPbView. It is recomputed on each full-screen
     * entry from isPreview and wholeTime, and cleared by setScreenNormal.
     */
    private var showLockView = false//是否显示解锁播放
    private var subtitleViewVisible: Boolean = true
    private var danmakuShow: Boolean = true

    /**
     * unlockPlayback turns true on the first setUnlockState call. When it is set and unlockState
     * is false, tapping rlViewNow asks the listener to unlock instead of playing the main film.
     */
    private var unlockState = false
    private var unlockPlayback = false
    /**
     * When true, changeUiToComplete and the countdown's onFinish keep the view-now buttons
     * INVISIBLE instead of showing them or collapsing them to GONE.
     */
    private var moduleStopPlay: Boolean = false
    /**
     * Five-second timer behind the view-now overlay. It is cancelled whenever the overlay is
     * tapped, cancelled, replayed over or hidden with the controls.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Guards showRecommendView so the end-of-episode panel starts only once until
     * resetRecommendViewState clears it.
     */
    var recommendViewShow: Boolean = false
    /**
     * -1 means no episode is picked and -2 means an episode from another season, held in
     * seasonSelect and seasonEpSelect. Any other value is an index in the current season, as set
     * by clickEpRecommend.
     */
    var clickEpRecommendPosition: Int = -1
    var seasonSelect: MovieResult.SeasonBean? = null
    var seasonEpSelect: MovieResult.EpisodeBean? = null
    /**
     * Film last shown in the ctAdMovie card; clickBottomMovieRecommend opens it and then clears
     * it.
     */
    var bottomRecommend: MovieResult.MovieBean? = null
    var recommends: ArrayList<MovieResult.MovieBean>? = null
    var adapterEp: BaseQuickAdapter<*, BaseViewHolder>? = null
    /**
     * True while the buffering bar offers the premium channel. changeClarity then replays through
     * playEpisode instead of selectClarity, and the close button logs event 2 and resets
     * setAutoPlay2.
     */
    private var vipTip: Boolean = false
    /**
     * Set once calculateBufferingTime decides to prompt. While true, further buffering reports and
     * showNetworkBadTip are ignored, so an open prompt and its countdown are not restarted. It is
     * cleared by changeClarity, the close button, setPbType and the no-lower-resolution branch of
     * setCharityView.
     */
    var changeSwitch: Boolean = false
    private var videoBean: MovieResult.VideoBean? = null
    /**
     * Loaded lazily from AppConfig on the first buffering check unless setCdnConfig supplied it.
     * It provides rate, stuckTime, the countdown seconds and the operator, network and login
     * filters.
     */
    private var cdnConfig: CdnConfigBean? = null
    private var adMovieShow: Boolean = true
    /**
     * 1000 * 60 * 10 = 600000 milliseconds, that is ten minutes, exposed to the base class through
     * getLockPg and setLockPg.
     */
    private var lockPg = 1000L * 60 * 10
    /**
     * Counts buffering reports that passed every filter in reportLoadingBuffering, including ones
     * that arrive while a prompt is open. calculateBufferingTime compares it with stuckTime so
     * repeated stalls can prompt even when the buffering share stays low.
     */
    private var loadingTime: Int = 0

    /**
     * Set at the start of showFullScreenAds(callback) and reset only inside the completion lambda
     * of the showFullScreenAds() override. While set, onStatePlaying and onStatePause skip all
     * handling, including the base class.
     */
    var fullAdsing = AtomicBoolean(false)

    var selectSeasonPosition: Int = -1
    private var episodesRecommendSeasonAdapter: EpisodesRecommendSeasonAdapter? = null
    var filmRecommendAdapter: FilmRecommendAdapter? = null
    /**
     * Seconds left on the recommendation panel countdown, reset to 30 each time a panel opens.
     */
    var time: Int = 30
    var mContext: Context? = null

    /**
     * Posted five seconds after the preview bottom ad starts, so its close button appears only
     * after that delay.
     */
    private val showCloseBtnRunnable: Runnable = Runnable {
        binding.imgPreAdClose.visibility = VISIBLE
    }
    /**
     * Posted ten seconds after the preview ad starts to hide it. removePreviewBottomAd cancels
     * both runnables so a stale post cannot fire later.
     */
    private val autoCloseRunnable: Runnable = Runnable {
        binding.ctPreviewBottomAd.visibility = GONE
    }
    /**
     * Snapshot of Jzvd.CONTAINER_LIST taken by saveFullScreenState. gotoNormalScreen copies it
     * back into the global list only when that list is empty, before the base class runs.
     */
    var CONTAINER_LIST_TEMP: LinkedList<ViewGroup> = LinkedList()
    var recommendRunnable: Runnable = object : Runnable {
        override fun run() {
            LogUtils.logVerbose("showRecommendView===recommendRunnable====${time}")
            // Stops silently, without rescheduling, on first load, while casting or in normal
            // screen. A later showRecommendView or setEpTypeRecommend call must post it again.
            if (viewModel.isFirstLoad() || isCastScreen() || screen == 0) {
                LogUtils.logVerbose("showRecommendView===recommendRunnable====1111===${time}")
                return
            } else {
                // Example: time 30 gives 30 decrementing ticks down to "0s", and the 31st tick,
                // about 31 seconds after the first post, hides the panel and shows the next-item
                // card through showRecommendMovieType.
                if (time > 0) {
                    time--
                    binding.tvRecommendTime.text = "${time}s"
                    binding.ctRecommendMovie.postDelayed(this, 1000)
                } else {
                    updateRecommendVisibility(show = false)
                    showRecommendMovieType()
                }

            }
        }
    }
    /**
     * Countdown length for the buffering switch. calculateBufferingTime overwrites it from
     * cdnConfig.time, defaulting to 15, each time it opens a prompt.
     */
    var timeServer = 15
    var switchTime = timeServer
    var changeSelectIndex: Int = -1
    /**
     * Ticks once a second while the buffering bar is up. It decrements switchTime and relabels the
     * button, and at zero resets switchTime and switches to changeSelectIndex. With 15 seconds,
     * the switch happens on the 16th tick. On the premium path changeSelectIndex is not updated,
     * but changeClarity ignores the index while vipTip is true.
     */
    var changeRunnable: Runnable = object : Runnable {
        override fun run() {
            if (switchTime > 0) {
                switchTime--
                binding.tvBufferChange.text = context.getString(R.string.switch_s, switchTime.toString())
                binding.tvBufferChange.postDelayed(this, 1000)
            } else {
                switchTime = timeServer
                changeClarity(changeSelectIndex)
            }
        }
    }

    /**
     * Copies the global list only when it is non-empty, so saving in a state without containers
     * never erases an earlier snapshot.
     */
    fun saveFullScreenState() {
        LogUtils.logVerbose("JZVD===saveFullScreenState==CONTAINER_LIST==${Jzvd.CONTAINER_LIST.size}")
        if (Jzvd.CONTAINER_LIST.isNotEmpty()) {
            CONTAINER_LIST_TEMP.clear()
            CONTAINER_LIST_TEMP.addAll(Jzvd.CONTAINER_LIST)
        }
    }

    fun getShowSelectPart() = showSelectPart

    fun setShowSelectPart(showSelectPart: Boolean) {
        this.showSelectPart = showSelectPart
    }

    fun setEpTopViewTimerShow(b: Boolean) {
        this.epTopViewTimerShow = b
    }

    fun getEpTopViewTimerShow(): Boolean {
        return epTopViewTimerShow
    }

    fun getShowLockView() = showLockView
    fun setShowLockView(show: Boolean) {
        showLockView = show
    }

    /**
     * The base class reads this to decide on the lock progress bar, using the value
     * setScreenFullscreen derived from the current movie.
     */
    override fun isShowLockPbView(): Boolean = showLockView

    override fun isLocalPlayer(): Boolean = false

    override fun playFullScreenAds(): Boolean = true

    //预览底部
    fun removePreviewBottomAd() {
        // Hides the preview ad and cancels both pending runnables, so a later post cannot re-show
        // the close button or hide a freshly shown ad.
        binding.ctPreviewBottomAd.visibility = GONE
        binding.ctPreviewBottomAd.removeCallbacks(autoCloseRunnable)
        binding.imgPreAdClose.removeCallbacks(showCloseBtnRunnable)
    }

    fun setPreviewBottomAd(need: Boolean, callback: () -> Unit) {
        // A null isPreview counts as a preview. Only an explicit false disables the ad.
        var previewStatus = true
        if (viewModel.currentMovie?.isPreview != null) {
            previewStatus = viewModel.currentMovie?.isPreview!!
        }
        // This early return runs before need is checked, so a call with need=false also leaves the
        // ad untouched when these conditions hold.
        if (!previewStatus || viewModel.getAdsState3() == null || screen == 0) {
            LogUtils.logVerbose("setPreviewBottomAd===111")
            return
        }

        // A second call while the ad is visible is ignored, so the timers and listener are not
        // registered twice.
        if (need) {
            if (binding.ctPreviewBottomAd.visibility == VISIBLE) {
                LogUtils.logVerbose("setPreviewBottomAd===222")
                return
            }
            binding.ctPreviewBottomAd.visibility = VISIBLE
            binding.imgPreAdClose.visibility = INVISIBLE
            EventTracker.reportWatchAds(2)
            // The ratio is applied only when both width and height are non-null. For example, 16
            // and 9 give "16:9" on adPlayerRound.
            viewModel.getAdsState3()?.width?.let {
                viewModel.getAdsState3()?.height?.let {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.ctPreviewBottomAd)
                    constraintSet.setDimensionRatio(
                        R.id.adPlayerRound,
                        "${viewModel.getAdsState3()?.width}:${viewModel.getAdsState3()?.height}"
                    )
                    constraintSet.applyTo(binding.ctPreviewBottomAd)
                }
            }
            binding.adPlayerPreAd.setVisible(true)
            binding.adPlayerPreAd.setLoop(false)
            // Only onStop reaches the caller's callback. Errors and start events are just logged.
            binding.adPlayerPreAd.setOnProgressListener(object : AdvertisePlayer1.OnPlayerListener {
                override fun onProgress(progress: Int) {

                }

                override fun onError(e: Exception) {
                    LogUtils.logVerbose("AdPlayer====onError===播放失败${e.message}")
                }

                override fun onStart() {
                    LogUtils.logVerbose("AdPlayer====onStart===播放开始")
                }

                override fun onStop() {
                    LogUtils.logVerbose("AdPlayer====onStop===播放结束")
                    callback.invoke()
                }

            })

            binding.imgPreAdClose.singleClick {
                removePreviewBottomAd()
            }
            // Prefers the video url and falls back to pictureUrl when url is null.
            val path =
                if (viewModel.getAdsState3()?.url != null) viewModel.getAdsState3()?.url else viewModel.getAdsState3()?.pictureUrl
            binding.adPlayerPreAd.play(path, null, 120)
            // The close button appears after 5000 ms and the whole ad hides after 10000 ms.
            binding.imgPreAdClose.postDelayed(showCloseBtnRunnable, 1000 * 5)
            binding.ctPreviewBottomAd.postDelayed(autoCloseRunnable, 1000 * 10)
        } else {
            removePreviewBottomAd()
            LogUtils.logVerbose("setPreviewBottomAd===333")
        }
    }

    /**
     * Filters buffering reports before the switch logic. They are ignored on first load, while
     * casting, in normal screen, before the first ready state, while seeking or user-paused, and
     * when no buffering time has accumulated. Reports that pass increment loadingTime even while a
     * prompt is open. calculateBufferingTime runs only when changeSwitch is false.
     */
    override fun reportLoadingBuffering(playerLoadingBufferBean: PlayerLoadingBufferBean) {
        super.reportLoadingBuffering(playerLoadingBufferBean)
        LogUtils.logVerbose("reportLoadingBuffering===${playerLoadingBufferBean}")
        if (viewModel.isFirstLoad() || isCastScreen() || screen == 0) {
            LogUtils.logVerbose("reportLoadingBuffering===return===111===${viewModel.isFirstLoad()}===${isCastScreen()}===${screen == 0}")
            return
        }
        if (playerLoadingBufferBean.hasFirstReady == false) {
            LogUtils.logVerbose("reportLoadingBuffering===return===222===${playerLoadingBufferBean.hasFirstReady}")
            return
        }
        if (playerLoadingBufferBean.isSeeking == true || playerLoadingBufferBean.isUserPaused == true) {
            LogUtils.logVerbose("reportLoadingBuffering===return===333===${playerLoadingBufferBean.isSeeking}===${playerLoadingBufferBean.isUserPaused}")
            return
        }
        val totalBufferingTime = playerLoadingBufferBean.totalBufferingTime
        if (totalBufferingTime <= 0) {
            LogUtils.logVerbose("reportLoadingBuffering===return===4444===${totalBufferingTime}")
            return
        }
        loadingTime++
        LogUtils.logVerbose("reportLoadingBuffering===return===5555===changeSwitch=${changeSwitch}")
        if (changeSwitch) {
            return
        }
        calculateBufferingTime(totalBufferingTime)
    }

    /**
     * Applies the same filters as reportLoadingBuffering but leaves loadingTime alone. It measures
     * a stall still in progress rather than a finished one.
     */
    override fun reportLoadingBufferingTimeEvent(
        bufferingStartTime: Long,
        now: Long,
        totalBufferingTime: Long,
        hasFirstReady: Boolean,
        isSeeking: Boolean,
        isUserPaused: Boolean
    ) {
        if (viewModel.isFirstLoad() || isCastScreen() || screen == 0) {
            LogUtils.logVerbose("reportLoadingBuffering===TimeEvent===return===111===${viewModel.isFirstLoad()}===${isCastScreen()}===${screen == 0}")
            return
        }
        if (hasFirstReady.not()) {
            LogUtils.logVerbose("reportLoadingBuffering===TimeEvent======return===222===$hasFirstReady")
            return
        }
        if (isSeeking || isUserPaused) {
            LogUtils.logVerbose("reportLoadingBuffering===TimeEvent======return===333===$isSeeking===$isUserPaused")
            return
        }
        LogUtils.logVerbose("reportLoadingBuffering===TimeEvent======return===444===$changeSwitch")
        if (changeSwitch) {
            return
        }
        // The current stall length plus earlier accumulated buffering. For example, start 10000,
        // now 13000 and total 2000 give 5000.
        var remaining = now - bufferingStartTime
        if (totalBufferingTime > 0L) {
            remaining += totalBufferingTime
        }
        LogUtils.logVerbose("reportLoadingBuffering===TimeEvent=======remaining===$remaining===bufferingStartTime1==$bufferingStartTime==now==$now==totalBufferingTime==$totalBufferingTime")
        calculateBufferingTime(remaining)
    }

    /**
     * Forwards buffer stats to the view model on first load in any screen, and otherwise only
     * outside normal screen.
     */
    override fun reportPlayerLoadingEvent(playerBufferBean: PlayerBufferBean) {
        if (!viewModel.isFirstLoad() && screen == 0) {
            LogUtils.logVerbose("setBuffer====reportPlayerLoadingEvent===111")
            return
        }
        viewModel.reportPlayerBuffer(playerBufferBean)
    }

    /**
     * Decides whether to open the buffering bar and which offer it shows. The threshold test uses
     * the buffering share and the stall count, and the branches below pick between a lower
     * resolution, a plain network notice and the premium upsell.
     */
    private fun calculateBufferingTime(totalBufferingTime: Long) {
        if (cdnConfig == null) {
            cdnConfig = AppConfig.getCdnConfig()
        }
        val rate = cdnConfig?.rate ?: 3//切换下载百分比
        // Buffering as a percent of duration plus buffering. For example, 6000 with duration
        // 114000 gives 6000 / 120000 * 100 = 5, which is above the default rate of 3, so the
        // prompt opens.
        val rate1 = (totalBufferingTime * 1f / (duration + totalBufferingTime) * 100)
        // A missing stuckTime, or one below 1, becomes 1.
        val stuckTimea = if (cdnConfig?.stuckTime == null || cdnConfig?.stuckTime!! < 1) 1 else cdnConfig?.stuckTime!!
        LogUtils.logVerbose("reportLoadingBuffering=====1111====rate1==${rate}===rate==${rate1}===totalBufferingTime==${totalBufferingTime}==duration==$duration==changeSwitch==$changeSwitch==stuckTime==$stuckTimea==loadingTime==$loadingTime")
        // Returns only when both the share is within rate and the stall count is below stuckTime.
        // With stuckTime 1, any filtered report reaching here already has loadingTime of at least
        // 1, so it always proceeds.
        if (rate1 <= rate && loadingTime < stuckTimea) {
            LogUtils.logVerbose("reportLoadingBuffering=======changeSwitch==111=====$changeSwitch")
            return
        }
        // From here on a prompt is shown, and the countdown restarts from cdnConfig.time.
        changeSwitch = true
        timeServer = cdnConfig?.time ?: 15
        switchTime = timeServer
        // VIP-checked playback, any resolution above index 0, or playback with no ad shown all go
        // to setCharityView(false). VIP users get the reset bar from showFirstVipViewTip(false)
        // and then setCharityView(true). Only the remaining non-VIP users can see the premium
        // upsell.
        if (viewModel.isVipChecked()) {
            LogUtils.logVerbose("reportLoadingBuffering=====222====vip link")
            setCharityView(false)
        } else {
            LogUtils.logVerbose("reportLoadingBuffering=====333====vip no==${viewModel.isAdShown()} == ${viewModel.isVipUser()}")
            if ((viewModel.resolutionIndex ?: 0) > 0) {
                LogUtils.logVerbose("reportLoadingBuffering=====444====")
                setCharityView(false)
            } else {
                LogUtils.logVerbose("reportLoadingBuffering=====555====vip==${viewModel.isAdShown()} == ${viewModel.isVipUser()}")
                if (!viewModel.isAdShown()) {
                    setCharityView(false)
                } else if (viewModel.isVipUser()) {
                    showFirstVipViewTip(false)
                    setCharityView(true)
                } else {
                    // True when any configured operator contains the device operator name,
                    // ignoring case. A null or empty operator list matches everyone, and a null
                    // device operator name matches none.
                    var operatorNameContains = false
                    if (cdnConfig?.operators != null && cdnConfig?.operators!!.isNotEmpty()) {
                        val operatorName = DeviceInfo.getTelephonyManager()?.networkOperatorName
                        operatorName?.let {
                            cdnConfig?.operators?.forEach { operator ->
                                if (operator.contains(it, ignoreCase = true)) {
                                    operatorNameContains = true
                                }
                            }
                        }
                    } else {
                        LogUtils.logVerbose("reportLoadingBuffering=====777====operators==")
                        operatorNameContains = true
                    }
                    // "0" stands for Wi-Fi and "1" for anything else, and it is checked against
                    // cdnConfig.netType. A null netType list yields null, which fails the test
                    // below.
                    val netType = if (DeviceInfo.getNetworkType() == "NETWORK_WIFI") "0" else "1"
                    val netContains = cdnConfig?.netType?.contains(netType)
                    // "2" means logged out, "0" means not isNoVip and "1" means isNoVip, checked
                    // against cdnConfig.loginType.
                    val accountType = if (UserStorage.getUser() == null) {
                        "2"
                    } else if (!VipHelper.instance.isNoVip) {
                        "0"
                    } else {
                        "1"
                    }
                    val loginTypeContains = cdnConfig?.loginType?.contains(accountType)
                    LogUtils.logVerbose("reportLoadingBuffering=====666====operatorNameContains==${operatorNameContains} == netContains===$netContains===loginTypeContains===$loginTypeContains")
                    // A null netContains or loginTypeContains counts as no match and falls through
                    // to setCharityView(false).
                    if (operatorNameContains && netContains == true && loginTypeContains == true) {
                        vipTip = true
                        viewModel.setAutoPlay2(true)
                        binding.ctNetBuffer.isSelected = true
                        binding.ctNetBuffer.visibility = VISIBLE
                        if (VipHelper.instance.isNoVip) {
                            binding.tvBufferTip.text = context.getString(R.string.try_premium_acceleration_now)
                        } else {
                            binding.tvBufferTip.text = context.getString(R.string.premium_exclusive_channel)
                        }
                        // Tapping switches at once with index 0. Because vipTip is true,
                        // changeClarity replays the episode instead.
                        binding.tvBufferChange.singleClick {
                            EventTracker.logBufferEvent(1)
                            changeClarity(0)
                        }
                        binding.tvBufferChange.visibility = VISIBLE
                        binding.tvBufferChange.text = context.getString(R.string.switch_s, switchTime.toString())
                        // Starts the auto-switch countdown, which ends in
                        // changeClarity(changeSelectIndex).
                        binding.tvBufferChange.postDelayed(changeRunnable, 1000)
                        EventTracker.logBufferEvent(0)
                    } else {
                        setCharityView(false)
                    }
                }
            }
        }
    }

    /**
     * Hides the bar, then applies the offered switch. The premium path replays the current episode
     * at the remembered position, falling back to currentPositionWhenPlaying, refreshes the seek
     * thumb and shows the three-second "switched" tip. Otherwise the view model selects the
     * resolution index, told whether videoBean carries premiumProPermission. It finishes by
     * stopping the countdown and clearing vipTip and changeSwitch, so later buffering can prompt
     * again.
     */
    private fun changeClarity(index: Int) {
        binding.ctNetBuffer.visibility = GONE
        LogUtils.logVerbose("reportLoadingBuffering====changeClarity===${index}===vipTip==${vipTip}")
        if (vipTip) {
            viewModel.playEpisode(
                null,
                viewModel.mPositionWhenPlaying ?: currentPositionWhenPlaying,
                true
            )
            setPbType()
            showFirstVipViewTip(true)
        } else {
            viewModel.selectClarity(index, videoBean?.premiumProPermission == true)
        }
        binding.tvBufferChange.removeCallbacks(changeRunnable)
        vipTip = false
        changeSwitch = false
    }

    /**
     * Looks up the normal-screen overlay views and routes their clicks to onClick. ivReplayBtn is
     * force-unwrapped, so the layout must contain it.
     */
    override fun init(context: Context?) {
        super.init(context)
        mContext = context
        svSubtitleView = findViewById(R.id.svSubtitleView)
        llViewNowOrCancel = findViewById(R.id.llViewNowOrCancel)
        tvCancelViewNow = findViewById(R.id.tvCancelViewNow)
        rlViewNow = findViewById(R.id.rlViewNow)
        fpbViewNowProgress = findViewById(R.id.fpbViewNowProgress)
        tvViewNowTextView = findViewById(R.id.tvViewNowTextView)
        rvPlayerRecommend = findViewById(R.id.rvPlayerRecommend)
        val ivReplayBtn: View = findViewById(R.id.ivReplayBtn)!!
        ivReplayBtn.setSingleClickListener(this)

        tvCancelViewNow?.setSingleClickListener(this)
        rlViewNow?.setSingleClickListener(this)
        // The roulette entry appears only when ads are loaded and isUnLoginOrNoVip holds.
        if (AdsConfigManager.isAdsLoaded && isUnLoginOrNoVip()) {
            binding.rouletteLinearLayout?.visibility = VISIBLE
        }

        initRecommendView()
        initBufferView()
    }

    private fun initRecommendView() {
        // Closing the panel by hand falls through to the next-item card, just as the end of the
        // countdown does.
        binding.imgRecommendClose.singleClick {
            EventTracker.logRecommendEvent(2, null)
            hideRecommendView()
            showRecommendMovieType()
        }
        binding.imgClose.singleClick {
            EventTracker.logRecommendEvent(8, null)
            binding.ctAdMovie.visibility = GONE
        }
        binding.ctRecommendMovie.singleClick {

        }
    }

    /**
     * The close button logs event 2 and resets the premium offer when vipTip is set. Otherwise it
     * logs 8 or 6 depending on whether the tip text equals network_detected. Every path hides the
     * bar, stops the countdown and clears changeSwitch.
     */
    private fun initBufferView() {
        binding.imgBufferClose.singleClick {
            if (vipTip) {
                EventTracker.logBufferEvent(2)
                vipTip = false
                viewModel.setAutoPlay2(false)
            } else {
                if (binding.tvBufferTip.text == context.getString(R.string.network_detected)) {
                    EventTracker.logBufferEvent(8)
                } else {
                    EventTracker.logBufferEvent(6)
                }
            }
            binding.ctNetBuffer.visibility = GONE
            binding.tvBufferChange.removeCallbacks(changeRunnable)
            changeSwitch = false
        }
        // Starts hidden with no prompt pending.
        binding.ctNetBuffer.visibility = GONE
        changeSwitch = false
    }

    fun initRewardAds() {
    }

    public override fun getVideoSize(): Long? {
        return viewModel.getVideoSizeOrNull()
    }

    override fun getBackFullScreenRes() = R.layout.layout_detail_player_back_full_screen
    override fun getBottomFullScreenRes() = R.layout.layout_detail_player_bottom_controller
    override fun getFrontFullScreenRes() = R.layout.layout_detail_player_front_view
    /**
     * Binds full-screen-only controls after the base class sets up the full-screen layout. The
     * share button is forced visible and the popups row hidden, and the bullet hint and
     * bullet-comment state are restored from FilmDetailViewModel and AppConfig.
     */
    override fun initOnFullScreen() {
        super.initOnFullScreen()
        tvSelectTrack = findViewById(R.id.tv_audio_and_subtitles)
        tvSelectPart = findViewById(R.id.tv_select_parts)
        llPopus = findViewById(R.id.ll_popus)
        mfilmShare = findViewById<ImageView>(R.id.film_share)?.apply { visibility = VISIBLE }
        tvSelectPart?.setSingleClickListener(this)
        tvSelectTrack?.setSingleClickListener(this)
        mfilmShare?.setSingleClickListener(this)
        // The next-episode button goes straight to the listener without state checks here.
        ivPlayNext?.singleClick {
            //点击下一集
            LogUtils.logVerbose("resetWatchHistoryTime====click=next==22")
            jzVideoListener?.playNext()
        }
        llPopus?.visibility = GONE
        tvBottomPopus = findViewById(R.id.tv_bottom_popus)
        etEditPopups = findViewById(R.id.etEditPopups)
        dvDanmakuView = findViewById(R.id.dvDanmakuView)

        tvBottomPopus?.setSingleClickListener(this)
        etEditPopups?.setSingleClickListener(this)

        setBullectChatText(FilmDetailViewModel.isSilenced())

        //弹幕
        danmakuShow = AppConfig.isDanmakuShow()
        setDanMuState()
    }

    /**
     * Chooses the input hint: the silence text when bullet chat is silenced, and the normal prompt
     * otherwise.
     */
    fun setBullectChatText(isBulletChatSilence: Boolean) {
        LogUtils.logVerbose("setBullectChatText====$isBulletChatSilence")
        if (isBulletChatSilence) {
            etEditPopups?.hint = context.getString(R.string.bullet_chat_silence)
        } else {
            etEditPopups?.hint = context.getString(R.string.bullet_chat1)
        }
    }

    /**
     * true shows "view now" at 12sp, and false shows the unlock text at 8sp. Either call arms
     * unlockPlayback for onClick.
     */
    fun setUnlockState(able: Boolean) {
        LogUtils.logVerbose("setUnlockState===$able")
        if (able) {
            tvViewNowTextView?.text = context.getString(R.string.player_view_now)
            tvViewNowTextView?.textSize = 12F
        } else {
            tvViewNowTextView?.text = context.getString(R.string.home_play_unlock)
            tvViewNowTextView?.textSize = 8F
        }
        unlockPlayback = true
        unlockState = able
    }

    @JvmName("setModuleStopPlay1")
    fun setModuleStopPlay1(moduleStopPlay: Boolean) {
        this.moduleStopPlay = moduleStopPlay
    }

    /**
     * When the base class copies this player into another DetailPlayer, the view model, the
     * select-part flag and the recommendations list reference go with it.
     */
    override fun cloneParams(jzvd: BasePlayer) {
        super.cloneParams(jzvd)
        if (jzvd is DetailPlayer) {
            val targetPlayer = jzvd
            targetPlayer.viewModel = viewModel
            targetPlayer.showSelectPart = showSelectPart
            targetPlayer.recommends = recommends
        }
    }

    /**
     * Passes each media3 cue group to the subtitle view. setSubtitleViewVisible clears them again
     * when subtitles are hidden.
     */
    override fun onCues(cueGroup: CueGroup) {
        super.onCues(cueGroup)
        svSubtitleView?.setCues(cueGroup.cues)
    }

    /**
     * Registers this view as a listener on JZMediaExo so onCues fires. The subtitle view is made
     * visible only if subtitleViewVisible was left true.
     */
    override fun onPrepared() {
        super.onPrepared()
        if (svSubtitleView != null) {
            if (subtitleViewVisible) {
                svSubtitleView?.visibility = VISIBLE
            }
            (mediaInterface as? JZMediaExo)?.addListener(this)
        }
    }

    /**
     * Reports the current roulette banner's exposure with type 2 only when an activity exists and
     * a banner is set. A null banner id is sent as 0.
     */
    override fun rouletteShow() {
        //出现轮盘
        AnalyticsEvents.reportTurntableClick(2, true)
        viewModel.activity?.let {
            val bean = AdsConfigManager.currentBanner
            if (bean != null) {
                viewModel.reportAdEventBanner(bean.id ?: 0, 2)
            }
        }
    }

    /**
     * Same guards as rouletteShow. It reports a click with type 1 and then opens the roulette URL.
     */
    override fun clickRoulette() {
        AnalyticsEvents.reportTurntableClick(2, false)
        viewModel.activity?.let {
            val bean = AdsConfigManager.currentBanner
            if (bean != null) {
                viewModel.reportAdEventBanner(bean.id ?: 0, 1)
                viewModel.openRouletteUrl()
            }
        }
    }

    /**
     * Rebuilds the full-screen state each time it is entered: the next and track buttons, the
     * episode button, controller layout, bullet comments, the VIP expiry toast, the roulette
     * entry, the flow-data hint and the lock flag, and finally the seek thumb and buffering bar
     * through setPbType.
     */
    override fun setScreenFullscreen() {
        super.setScreenFullscreen()
        this.checkNext()

        setViewMargin(tvCancelViewNow, NormalPlayer.MarginType.TOP, 25)
        if (showSelectPart) {
            tvSelectPart?.visibility = VISIBLE
        } else {
            tvSelectPart?.visibility = GONE
        }
        // On first load the controller button row is hidden and a spacer under the seek bar is
        // shown instead. Otherwise it is the reverse.
        if (viewModel.isFirstLoad()) {
            findViewById<View>(R.id.clControllerBtns)?.visibility = View.GONE
            findViewById<View>(R.id.vSeekBarGoneMarginBottom)?.visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.clControllerBtns)?.visibility = View.VISIBLE
            findViewById<View>(R.id.vSeekBarGoneMarginBottom)?.visibility = View.GONE
        }
        binding.tvVideoType.visibility = View.GONE
        setCanShowWifiTipDialog(true)

        //弹幕
        initConfig()
        // When enabled, bullet comments are cleared and restarted from the current playback
        // position so they line up with the video.
        if (!danmakuShow) {
            dvDanmakuView?.controller?.pause()
            dvDanmakuView?.visibility = GONE
        } else {
            dvDanmakuView?.visibility = VISIBLE
            dvDanmakuView?.controller?.clear()
            dvDanmakuView?.controller?.start(viewModel.dpPlayer.currentPositionWhenPlaying)
        }
        LogUtils.logVerbose("vip info=====standardExpireTime===${viewModel.movie?.standardExpireTime}===isPreview==${viewModel.currentMovie?.isPreview}===${System.currentTimeMillis()}")
        // For movieType 2 the toast is shown only for a preview, memberLevel 1, a known
        // standardExpireTime and no ads showing.
        if (viewModel.movie?.movieType == 2) {
            //普通用户等VIP 单剧  不到权益时间
            if (viewModel.currentMovie?.isPreview != true || viewModel.movie?.memberLevel != 1
                || viewModel.movie?.standardExpireTime == null || viewModel.isShowingAds()
            ) {
                binding.llVipTopToast.visibility = View.GONE
            } else {
                // A zero value is still shown as "1" minute. isNeedUpdate lets updateVipTopToast
                // replace it later.
                isNeedUpdate = viewModel.getEpisodeId2() == 0L
                LogUtils.logVerbose("millisUntilFinished===2222===${viewModel.getEpisodeId2()}===isNeedUpdate==$isNeedUpdate")
                // getEpisodeId2() is divided by 60 into minutes. For example, 5400 gives 90, shown
                // as the hour text "2" because 90 / 60 + 1 = 2. 1500 gives 25, shown as the minute
                // text "26".
                val minutes = viewModel.getEpisodeId2() / 60
                if (minutes >= 60) {
                    binding.tvVipTopToast.text = String.format(
                        DqApplication.getAppContext().getString(R.string.player_toast_vip_expire_time_hour),
                        (minutes / 60 + 1).toString()
                    )
                } else {
                    binding.tvVipTopToast.text = String.format(
                        DqApplication.getAppContext().getString(R.string.player_toast_vip_expire_time_mins),
                        (minutes + 1).toString()
                    )
                }
                binding.llVipTopToast.visibility = View.VISIBLE
                // Cancels any running hide timer so the toast stays until topToastTimeStart runs
                // again.
                topToastTimeStop()
            }
        } else {
            // vip is true when lastEpisodeCount is null or 0. Otherwise it holds only for the last
            // lastEpisodeCount episodes. For example, 10 episodes with a count of 3 gives true for
            // indices 7 to 9.
            LogUtils.logVerbose("showVipView=====111===lastEpisodeCount===${viewModel.movie?.lastEpisodeCount}")
            //用户试看达到阈值
            val vip = if (viewModel.movie?.lastEpisodeCount != null && viewModel.movie?.lastEpisodeCount != 0) {
                val episodeIndex = viewModel.episodeIndex
                LogUtils.logVerbose("showVipView=====222===episodeIndex===$episodeIndex====episodes?.size===${viewModel.movie?.episodes?.size}")
                episodeIndex >= (viewModel.movie?.episodes?.size
                    ?: 0) - (viewModel.movie?.lastEpisodeCount ?: 0)
            } else {
                true
            }
            LogUtils.logVerbose("showVipView=====${vip}====isPreview===${viewModel.currentMovie?.isPreview}")
            //普通用户等VIP 单剧用户达到阈值
            if (viewModel.currentMovie?.isPreview != true || viewModel.movie?.memberLevel != 1 || !vip) {
                binding.llVipTopToast.visibility = View.GONE
            } else {
                var movieId = viewModel.movie?.id
                var epId = viewModel.episode?.id ?: 0L
                epTopViewTimerShow = false
                LogUtils.logVerbose("showVipView=====333===movieId===$movieId===epId===$epId")
                // The listener toggles llVipTopToast for VipFilmHelper. On success with a nonzero
                // epId it nulls movieId, which is read by the updateTime call below through
                // movieId ?: epId.
                val onVipFilmListener: VipFilmHelper.OnVipFilmListener =
                    object : VipFilmHelper.OnVipFilmListener {
                        override fun showGoldenFrame() {
                        }

                        override fun hideGoldenFrame() {
                        }

                        override fun showView() {
                            binding.llVipTopToast.visibility = View.VISIBLE
                            topToastTimeStop()
                        }

                        override fun hideView() {
                            binding.llVipTopToast.visibility = View.GONE
                        }

                        override fun onVipSuccess() {
                            if (epId != 0L) {
                                movieId = null
                            }
                        }
                    }
                //刷新界面
                VipFilmHelper.instance.updateTime(
                    movieId ?: epId,
                    epId,
                    onVipFilmListener,
                    VipFilmHelper.instance.getExpireTime(
                        1697177513488L,
                        viewModel.movie?.serverTime
                    ),
                    DetailNavSimilarFragment::class.java.simpleName,
                    1697177513488L,
                    viewModel.movie?.getCurrentCountdownHour()!!,
                    viewModel.movie?.serverTime!!,
                    viewModel.movie?.isNewPHone() ?: false
                )
                topToastTimeStop()
            }
        }

        // The exposure is reported once per player through firstShowRoulette, while the entry
        // itself is re-shown on every full-screen entry.
        if (AdsConfigManager.isAdsLoaded && isUnLoginOrNoVip()) {
            if (firstShowRoulette.not()) {
                firstShowRoulette = true
                rouletteShow()
            }
            binding.rouletteLinearLayout.visibility = VISIBLE
        }
        binding.ctNormalFlowData.visibility = GONE//全屏关闭
        // The lock applies only to a preview whose wholeTime flag is true.
        showLockView = viewModel.currentMovie?.isPreview == true && viewModel.currentMovie?.wholeTime == true
        setPbType()
    }

    /**
     * Picks the VIP or the normal seek thumb. It also hides the buffering bar, styles it through
     * isSelected and clears changeSwitch, so any pending prompt is dropped.
     */
    fun setPbType() {
        if (viewModel.isVipUser()) {
            progressBar.setThumb(ContextCompat.getDrawable(context, R.drawable.shape_player_seek_poster_vip))
        } else {
            progressBar.setThumb(ContextCompat.getDrawable(context, R.drawable.shape_player_seek_poster))
        }
        binding.ctNetBuffer.visibility = GONE
        binding.ctNetBuffer.isSelected = viewModel.isVipUser()
        changeSwitch = false
    }

    override fun changeUiToComplete() {
        // centerOut and centerResume are opposites: the first-load view-now layer is shown and
        // resume is hidden, and otherwise the reverse.
        val centerOut = if (viewModel.isFirstLoad()) VISIBLE else INVISIBLE
        val centerResume = if (viewModel.isFirstLoad()) INVISIBLE else VISIBLE
        when (screen) {
            0 -> {
                updateStartImage()
                setAllControlsVisibility(
                    VISIBLE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE,
                    centerOut,
                    INVISIBLE
                )
            }

            1 -> {
                updateStartImage()

                // In full screen, a downloaded episode outside first load shows the TRY_FINISHED
                // center info instead of the resume layer.
                if (!viewModel.isFirstLoad() && viewModel.getIsDownloaded() == true) {
                    updateCenterInfo(NormalPlayer.CenterInfoState.TRY_FINISHED)
                } else {
                    setAllControlsVisibility(
                        VISIBLE,
                        INVISIBLE,
                        INVISIBLE,
                        INVISIBLE,
                        INVISIBLE,
                        INVISIBLE,
                        INVISIBLE,
                        INVISIBLE,
                        centerOut,
                        centerResume
                    )
                }
            }
        }
        // The first-load end shows the top bar and, for films with episodes, the view-now overlay
        // with a five-second timer.
        if (viewModel.isFirstLoad()) {
            updateTopBar(true)
            if (viewModel.hasEpisodes()) {
                if (moduleStopPlay) {
                    tvCancelViewNow?.visibility = INVISIBLE
                    rlViewNow?.visibility = INVISIBLE
                } else {
                    tvCancelViewNow?.visibility = VISIBLE
                    rlViewNow?.visibility = VISIBLE
                    countDownTimer?.cancel()
                    // Fires onTick about once a second for 5000 ms. Any earlier timer is cancelled
                    // just above so two never run together.
                    countDownTimer = object : CountDownTimer(1000 * 5, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            fpbViewNowProgress?.let {
                                val now = System.currentTimeMillis()
                                fpbViewNowProgress?.setProgress(now.toFloat(), true)
                            }
                        }

                        // On finish the overlay collapses to GONE together with its dark backdrop,
                        // unless moduleStopPlay keeps the buttons INVISIBLE.
                        override fun onFinish() {
                            if (moduleStopPlay) {
                                tvCancelViewNow?.visibility = INVISIBLE
                                rlViewNow?.visibility = INVISIBLE
                            } else {
                                tvCancelViewNow?.visibility = GONE
                                rlViewNow?.visibility = GONE
                                llViewNowOrCancel?.visibility = GONE
                                isForeViewBackBlack(GONE)
                                countDownTimer?.cancel()
                            }
                        }
                    }
                    countDownTimer!!.start()
                }
            } else {
                tvCancelViewNow?.visibility = GONE
                rlViewNow?.visibility = GONE
            }
        } else {
            updateTopBar(false)
        }
    }

    /**
     * The extra toggling runs only when hiding, since show=true returns right after the base call.
     * First load shows mute and hides expand, fullscreen, screen and cast. Otherwise expand and
     * fullscreen show and the cast button follows the cast state.
     */
    override fun updateTopBar(show: Boolean) {
        super.updateTopBar(show)
        if (show) {
            return
        }
        if (viewModel.isFirstLoad()) {
            binding.ivPlayerMute.visibility = VISIBLE
            binding.ivPlayerExpand.visibility = GONE
            binding.fullscreen.visibility = GONE
            binding.screen.visibility = GONE
            castBtn?.visibility = GONE
        } else {
            binding.ivPlayerMute.visibility = GONE
            binding.ivPlayerExpand.visibility = VISIBLE
            binding.fullscreen.visibility = VISIBLE
            // A missing cast context is stored as state 1, and any state other than 1 passes true
            // to judgeShowCastViewForAdStatus.
            DqApplication.setCastState(mCastContext?.castState ?: 1)
            if (DqApplication.getCastState() != 1) {
                judgeShowCastViewForAdStatus(true)
            } else {
                judgeShowCastViewForAdStatus(false)
            }
        }
    }

    override fun dismissControlViewOnUi() {
        super.dismissControlViewOnUi()

        // For state values 0, 7 and 8 the center overlays stay as they are. For others, the
        // overlays and the view-now timer are dropped and the texture container's click and touch
        // handling returns to this view.
        if (state == 0 || state == 8 || state == 7) {
            return
        }
        llCenterInfoLayout?.visibility = INVISIBLE
        llViewNowOrCancel?.visibility = INVISIBLE
        isForeViewBackBlack(INVISIBLE)
        countDownTimer?.cancel()
        textureViewContainer?.setOnClickListener(this)
        textureViewContainer?.setOnTouchListener(this)
    }

    /**
     * Each setSubtitleViewVisible call posts its own runnable, so the last call wins: subtitles
     * are allowed when need is false and hidden when need is true.
     */
    override fun setBrandsVideoVisible(need: Boolean) {
        super.setBrandsVideoVisible(need)
        setSubtitleViewVisible(need)
        if (!need) {
            setSubtitleViewVisible(true)
        } else {
            setSubtitleViewVisible(false)
        }
    }

    override fun startVideo() {
        super.startVideo()
        // 修改字幕样式和字号
        if (svSubtitleView != null && mediaInterface != null && mediaInterface is JZMediaExo) {
            // White text (-0x1) with a black (-0x1000000) CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW
            // edge and no background, at 18 in TypedValue.COMPLEX_UNIT_DIP.
            svSubtitleView!!.setStyle(CaptionStyleCompat(-0x1, 0, 0, 2, -0x1000000, null))
            svSubtitleView!!.setFixedTextSize(1, 18F)
        }
    }

    /**
     * Runs posted to the subtitle view's queue. Subtitles show only when need is true and a
     * subtitle id other than null or -1 is selected. Otherwise the view is hidden and its cues
     * cleared, and subtitleViewVisible records the result for onPrepared.
     */
    fun setSubtitleViewVisible(need: Boolean) {
        svSubtitleView?.post {
            if (need && viewModel.subtitleSelectedId != null && viewModel.subtitleSelectedId != -1L) {
                svSubtitleView?.visibility = VISIBLE
                subtitleViewVisible = true
                LogUtils.logVerbose("SubtitleView===7777====$need===${svSubtitleView?.visibility == VISIBLE}")
            } else {
                svSubtitleView?.visibility = INVISIBLE
                svSubtitleView?.setCues(null)
                subtitleViewVisible = false
                LogUtils.logVerbose("SubtitleView===8888====$need===${svSubtitleView?.visibility == VISIBLE}")
            }
        }
    }

    /**
     * Undoes full-screen extras: margin, the episode button, bullet comments, the toast timer, the
     * preview ad and the lock flag. It also shows the flow-data hint unless the episode has ended.
     */
    override fun setScreenNormal() {
        super.setScreenNormal()
        setViewMargin(tvCancelViewNow, NormalPlayer.MarginType.TOP, 16)
        tvSelectPart?.visibility = GONE
        // Controls are shown and the auto-hide timer started only when the view-now overlay is not
        // visible, so they do not cover it.
        if (llViewNowOrCancel == null || llViewNowOrCancel!!.visibility != VISIBLE) {
            changeUiToPlayingShow()
            startDismissControlViewTimer()
        }
        binding.tvVideoType.visibility = if (viewModel.isFirstLoad()) VISIBLE else GONE
        setCanShowWifiTipDialog(false)
        dvDanmakuView?.controller?.pause()
        dvDanmakuView?.visibility = GONE
        topToastTimeStop()
        if (viewModel.isEpisodeEnded()) {
            binding.ctNormalFlowData.visibility = GONE
        } else {
            binding.ctNormalFlowData.visibility = VISIBLE
        }
        // An unknown size falls back to the literal "12MB", and a known one is formatted by
        // commentConversion.
        val flowDataSize = if (viewModel.getVideoSizeOrNull() == null) "12MB" else viewModel.getVideoSizeOrNull()
            ?.let { it.commentConversion() }
        // Replaces the "%1$s" placeholder in player_normal_flow_data with the size, highlighted in
        // color_FFE291.
        binding.tvBottomFlowData.setHighlightedPlaceholder(
            R.string.player_normal_flow_data,
            "$flowDataSize",
            context.getColor(R.color.color_FFE291),
            "%1\$s"
        )
        removePreviewBottomAd()
        showLockView = false
    }

    /**
     * Puts the saved containers back only when the global list is empty, so the base class has
     * entries to work with.
     */
    public override fun gotoNormalScreen() {
        if (!CONTAINER_LIST_TEMP.isEmpty() && Jzvd.CONTAINER_LIST.isEmpty()) {
            Jzvd.CONTAINER_LIST.addAll(CONTAINER_LIST_TEMP)
        }
        LogUtils.logVerbose("JZVD===saveFullScreenState==CONTAINER_LIST==${Jzvd.CONTAINER_LIST.size}===CONTAINER_LIST_TEMP==${CONTAINER_LIST_TEMP.size}")
        super.gotoNormalScreen()
    }

    //弹幕
    fun addDanmaku(text: String, isMine: Boolean, time: Long? = null) {
        // The text is queued through the controller. Own messages use the config's mine color when
        // it is nonzero. Otherwise textColor stays null.
        LogUtils.logVerbose("Danmaku====addDanmaku===time==$time===text===$text")
        dvDanmakuView?.controller?.addFakeData(DanmakuView.TextData().apply {
            this.text = text
            if (isMine) textColor = dvDanmakuView?.controller?.config?.mine?.color?.takeIf { it != 0 }
        })
    }

    /**
     * Entries with null content are skipped. An entry counts as the viewer's own only when its uid
     * is non-null and equals the logged-in user's uid, so everything is foreign when logged out.
     */
    fun addDanmaku(list: List<BulletCommentBean>) {
        LogUtils.logVerbose("list====${list.size}  $list ")
        list.forEach { addDanmaku(it.content ?: return@forEach, it.uid != null && it.uid == UserStorage.getUser()?.uid) }
    }

    /**
     * time is in seconds. For example, 12 restarts the stream at 12000 ms after clearing it.
     */
    fun clearDanmaku(time: Int) {
        LogUtils.logVerbose("Danmaku====clearDanmaku===time==$time")
        dvDanmakuView?.controller?.clear()
        dvDanmakuView?.controller?.start(time * 1000L)
    }

    /**
     * A null bean leaves the settings unchanged. Speed 2.0 gives playSpeed 200 and a moveTime of
     * 4000 ms, and 0.5 gives 50 and 16000 ms.
     */
    fun setDanmakuSpeed(speedBean: SpeedBean?) {
        if (speedBean == null) {
            return
        }
        LogUtils.logVerbose("Danmaku====setDanmakuSpeed===speedBean==$speedBean")
        dvDanmakuView?.controller?.config?.common?.playSpeed = (100 * speedBean.speed).toInt()
        dvDanmakuView?.controller?.config?.scroll?.moveTime = (8000L / speedBean.speed).toLong()
    }

    /**
     * Whenever the base class changes control visibility, all three center overlays are hidden and
     * the clarity label refreshed.
     */
    override fun setAllControlsVisiblity(
        topCon: Int, controllerLayout: Int, startCon: Int, loadingProgressCon: Int,
        bottomPro: Int, retryCon: Int, mMoreScoop: Int
    ) {
        super.setAllControlsVisiblity(
            topCon,
            controllerLayout,
            startCon,
            loadingProgressCon,
            bottomPro,
            retryCon,
            mMoreScoop
        )
        setCenterInfoLayoutVisibility(GONE, GONE, GONE)
        updateClarityTxt()
    }

    private fun setAllControlsVisibility(
        topCon: Int, bottomCon: Int, startBtn: Int, preparingLoading: Int, posterImg: Int,
        bottomProgress: Int, retryLayout: Int, centerInfoLayout: Int, llViewNowOrCancel: Int, recommend: Int
    ) {
        // Any visible center layer first releases the screen lock.
        if (centerInfoLayout == VISIBLE || llViewNowOrCancel == VISIBLE || recommend == VISIBLE) {
            setLock(false)
        }
        super.setAllControlsVisibility(
            topCon,
            bottomCon,
            startBtn,
            preparingLoading,
            posterImg,
            bottomProgress,
            retryLayout,
            centerInfoLayout
        )
        setCenterInfoLayoutVisibility(centerInfoLayout, llViewNowOrCancel, recommend)
    }

    /**
     * While center info is visible, the texture container's click and touch listeners are removed,
     * and they are restored otherwise. A visible recommend value calls showRecommend(true), which
     * only leaves full screen.
     */
    private fun setCenterInfoLayoutVisibility(
        centerInfoLayout: Int,
        llViewNowOrCancel: Int,
        recommend: Int
    ) {
        isForeViewBackBlack(centerInfoLayout)
        llCenterInfoLayout?.visibility = centerInfoLayout
        if (centerInfoLayout == VISIBLE) {
            textureViewContainer?.setOnClickListener(null)
            textureViewContainer?.setOnTouchListener(null)
        } else {
            textureViewContainer?.setOnClickListener(this)
            textureViewContainer?.setOnTouchListener(this)
        }
        this.llViewNowOrCancel?.visibility = llViewNowOrCancel
        isForeViewBackBlack(llViewNowOrCancel)
        showRecommend(recommend == VISIBLE)
    }

    /**
     * Clears the view-now layer, its backdrop and the recommend views before the base class draws
     * the new center state.
     */
    override fun updateCenterInfo(state: NormalPlayer.CenterInfoState) {
        llViewNowOrCancel?.visibility = INVISIBLE
        isForeViewBackBlack(INVISIBLE)
        showRecommend(false)
        super.updateCenterInfo(state)
    }

    /**
     * Without clarity options the label reads "original". Otherwise it shows the data source's
     * current key, which is then passed to setFilmQuality.
     */
    fun updateClarityTxt() {
        LogUtils.logVerbose("updateClarityTxt===${viewModel.hasClarityOptions()}")
        if (!viewModel.hasClarityOptions()) {
            clarity.text = context.getString(R.string.player_quality_original)
        } else {
            clarity.text = jzDataSource?.currentKey?.toString()
        }
        setFilmQuality(clarity.text.toString())
    }

    /**
     * Returns null when there is no current movie or its size is null or not positive. Otherwise
     * it joins the consume text, the formatted size, the quality label and the current resolution
     * description.
     */
    override fun createNoWifiText(): CharSequence? {
        val videoInfo = viewModel.currentMovie ?: return null

        val videoSize = videoInfo.size ?: return null
        if (videoSize <= 0) {
            return null
        }

        val noWifiText = SpannableStringBuilder(resources.getString(R.string.player_view_state_no_wifi_consume))

        // dataStart is taken before the leading space is appended, so the first highlight covers "
        // size data" including that space.
        val dataStart = noWifiText.length
        val data = videoSize.commentConversion()
        noWifiText.append(" $data ${resources.getString(R.string.player_view_state_no_wifi_data)}")
        val dataEnd = noWifiText.length

        noWifiText.append(", ${resources.getString(R.string.player_view_state_no_wifi_quality)} ")
        val qualityStart = noWifiText.length
        // A null resolutionIndex becomes -1, and getOrNull then yields null, leaving the quality
        // part empty with its highlight spanning nothing.
        noWifiText.append(videoInfo.videos?.getOrNull(viewModel.resolutionIndex ?: -1)?.resolutionDescription.orEmpty())
        val qualityEnd = noWifiText.length
        noWifiText.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_FFE291)),
            dataStart,
            dataEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        noWifiText.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_FFE291)),
            qualityStart,
            qualityEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return noWifiText
    }

    /**
     * The reward gate runs only in full screen (screen 1), outside first load and casting.
     */
    override fun showFullScreenAds() {
        if (viewModel.isFirstLoad() || isCastScreen() || screen != 1) {
            return
        }
        LogUtils.logVerbose("addAdsList===startVideo==ads play")
        showFullScreenAds {
            LogUtils.logVerbose("addAdsList===startVideo==ads end")
            // After the ad flow the recommendation state is reset and the watch-time counters
            // restarted. fullAdsing is cleared so state callbacks resume, then the brand video and
            // the toast timer start.
            adMovieShow = true
            hideMoveRecommendView()
            resetRecommendViewState()

            viewModel.setStartTime(0L)
            viewModel.setPlayStartTime(System.currentTimeMillis())
            LogUtils.logVerbose("watchTimePause===777====watchTime==${viewModel.getStartTime()}===watchTimeStart==${viewModel.getPlayStartTime()}")
            fullAdsing.set(false)
            startBrandsVideo()
            topToastTimeStart()
        }
    }

    var vipTopViewTimer: CountDownTimer? = null
    var vipTopViewTimerFinish = false
    fun topToastTimeStart() {
        // 创建一个10秒的倒计时
        vipTopViewTimer ?: let {
            // A new timer is created only when none exists. topToastTimeStop nulls it, so the next
            // start builds a fresh ten-second timer that hides the toast on finish.
            vipTopViewTimer = object : CountDownTimer(10 * 1000, 1000) {
                override fun onFinish() {
                    LogUtils.logVerbose("vip TopViewTimer====onFinish")
                    binding.llVipTopToast.visibility = View.GONE
                    vipTopViewTimerFinish = true
                }

                // 计时过程显示
                override fun onTick(millisUntilFinished: Long) {
                    LogUtils.logVerbose("vip TopViewTimer====onTick")
                }
            }
            vipTopViewTimer!!.start()
        }
    }

    /**
     * Also clears vipTopViewTimerFinish, so a finished earlier timer does not count for the next
     * toast.
     */
    fun topToastTimeStop() {
        LogUtils.logVerbose("vip TopViewTimer====topToastTimeStop")
        vipTopViewTimerFinish = false
        vipTopViewTimer?.cancel()
        vipTopViewTimer = null
    }

    fun showFullScreenAds(callback: () -> Unit) {
        // Set before any check, so even the early exits below pass through the callback, which is
        // responsible for clearing it.
        fullAdsing.set(true)
        // Each early exit below calls the callback at once, so playback continues without an ad.
        // The order of checks decides which exit applies first.
        if (viewModel.activity == null || viewModel.activity?.isDestroyed == true) {
            callback.invoke()
            return
        }
        // Premium users skip the ad, and event 130 is reported with "1".
        if (VipHelper.instance.isVipPremium) {
            LogUtils.logVerbose("DataPlatformConfig.ACTION_REWARD_JUMP====222")
            DataPlatformManager.instance.reportEvent(130, "1")
            callback.invoke()
            return
        }
        if (!viewModel.isTrailer) {
            callback.invoke()
            return
        }
        // Playback already started also turns off the view model's full-screen flag before
        // continuing.
        if (viewModel.isPlaybackStarted()) {
            viewModel.setFullScreen(false)
            callback.invoke()
            return
        }
        val user = UserStorage.getUser()
        // Skips the ad when the logged-in user's uid is in getEpisodeIds().
        if (null != viewModel.getEpisodeIds() && null != user && viewModel.getEpisodeIds()?.contains(user.uid) == true) {
            callback.invoke()
            return
        }
        LogUtils.logVerbose("addAdsList===reward====viewModel.rewardAdsTime==${viewModel.getPlayingFlag()}")
        if (viewModel.getPlayingFlag()) {
            callback.invoke()
            return
        }
        LogUtils.logVerbose("AdsConfig===getAdsState==detailPlay===rewardJumpCount==isJumpCount==${viewModel.getDownloadAllowed()}")
        // A 45-minute ads state of 1 skips the reward ad.
        if (viewModel.getFullScreen45MinAdsState() == 1) {
            callback.invoke()
            return
        }
        // consumeRewardJump is called only when downloads are allowed, because of
        // short-circuiting, so a jump is used up only on that path.
        if (viewModel.getDownloadAllowed() && AdsConfigManager.consumeRewardJump()) {
            callback.invoke()
            return
        }
        // Set when the user backs out of the ad. complete() then does not resume playback through
        // the callback.
        var closePop = false
        // reward
        YowinRewardView.getInstance().setRewardListener(object : YowinRewardView.RewardAdsListener {
            override fun show() {
                LogUtils.logVerbose("MaxRewardView=====show===${closePop}")
                viewModel.reportRewardAd(viewModel.getEpisodeIdOrZero(), true)
            }

            override fun click() {
                LogUtils.logVerbose("MaxRewardView=====click===${closePop}")
                viewModel.reportRewardAd(viewModel.getEpisodeIdOrZero(), false)
            }

            override fun topViewClosePop() {
                val adsCount = AppConfig.getAdsCount()
                LogUtils.logVerbose("MaxRewardView=====topViewClosePop==closePop=${closePop}===adsCount==$adsCount")
            }

            override fun topViewClick() {

            }

            // A negative ads count abandons playback, marking the reward closed and stopping ads
            // before going back. Any other count continues playback.
            override fun topViewCloseAds() {
                val adsCount = AppConfig.getAdsCount()
                LogUtils.logVerbose("addAdsList=====reward====confirm==adsCount=$adsCount")
                if (adsCount < 0) {
                    closePop = true
                    viewModel.onRewardClosed()
                    viewModel.setAdsPlaying(false)
                    clickBack()
                } else {
                    callback.invoke()
                }
            }

            override fun topViewShow() {

            }

            override fun dialogShow() {
                AppConfig.getAdsCount()
            }

            // After a VIP login from the ad, the reward is marked finished and the flags are
            // cleared. The player goes back and the view model's loading state is posted.
            override fun onLoginVip() {
                viewModel.markRewardFinished()
                viewModel.setPlayingFlagValue(false)
                viewModel.adRepoFlag.set(false)
                clickBack()
                viewModel.loadingLiveData.postValue(true)
            }

            override fun dialogLeftBtnClick() {
                LogUtils.logVerbose("top====dialogLeftBtnClick===adsCount==${AppConfig.getAdsCount()}")
            }

            override fun dialogRightBtnClick() {
                AppConfig.getAdsCount()
                LogUtils.logVerbose("top====dialogRightBtnClick")
            }

            // A failed ad clears the flags and continues playback instead of blocking it.
            override fun failed() {
                LogUtils.logVerbose("MaxRewardView=====failed")
                viewModel.setPlayingFlagValue(false)
                viewModel.adRepoFlag.set(false)
                callback.invoke()
            }

            override fun onBackSelfAd() {
                closePop = true
                viewModel.onRewardClosed()
                viewModel.setAdsPlaying(false)
                clickBack()
            }

            // success only raises the flags. complete() clears them and continues, unless closePop
            // was set by a back action.
            override fun success() {
                LogUtils.logVerbose("MaxRewardView=====success")
                viewModel.adRepoFlag.set(true)
                viewModel.setPlayingFlagValue(true)
            }

            override fun complete() {
                LogUtils.logVerbose("MaxRewardView=====complete===${closePop}")
                if (!closePop) {
                    viewModel.markRewardFinished()
                    viewModel.setPlayingFlagValue(false)
                    viewModel.adRepoFlag.set(false)
                    callback.invoke()
                }
            }
        })
        // The listener must be set before showAd, because the singleton dispatches every event to
        // the listener set last.
        YowinRewardView.getInstance().showAd(
            "film_detail_full_screen_reward",
            adsMaxStateBean = viewModel.getAdsMaxState(),
            isTopPolicyFilter = true,
            movieName = viewModel.movie?.title,
            episodeId = viewModel.movieId
        )
    }

    /**
     * The next buttons, including the cast one, show only when the view model has a next episode.
     * The track button is then re-evaluated.
     */
    fun checkNext() {
        val visType = if (viewModel.hasNextEpisode()) VISIBLE else GONE
        ivPlayNext?.visibility = visType
        setCastPlayNextVisibility(visType)

        checkSelectTrackVisibility()
    }

    /**
     * With no current episode the button keeps its previous visibility. Otherwise it shows when
     * either subtitles or tracks are non-empty.
     */
    private fun checkSelectTrackVisibility() {
        val episodeBean = viewModel.episode ?: return
        if (episodeBean.subtitles.isNullOrEmpty() && episodeBean.tracks.isNullOrEmpty()) {
            tvSelectTrack?.visibility = GONE
        } else {
            tvSelectTrack?.visibility = VISIBLE
        }
    }

    /**
     * Applies danmakuShow to the toggle's text and icon, the input field and the comment view.
     * Enabling restarts the stream from the current position, and disabling pauses it.
     */
    private fun setDanMuState() {
        if (danmakuShow) {
            tvBottomPopus?.text = mContext?.getString(R.string.danmaku_hide)
            val drawable = mContext?.let { ColorUtils.getDrawable(it, R.drawable.ic_danmaku_hide) }
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tvBottomPopus?.setCompoundDrawables(drawable, null, null, null)
            etEditPopups?.visibility = VISIBLE
            dvDanmakuView?.visibility = VISIBLE
            dvDanmakuView?.controller?.clear()
            dvDanmakuView?.controller?.start(viewModel.dpPlayer.currentPositionWhenPlaying)
            EventTracker.logDanmakuEvent(18)
        } else {
            tvBottomPopus?.text = mContext?.getString(R.string.danmaku_show)
            val drawable = mContext?.let { ColorUtils.getDrawable(it, R.drawable.ic_danmaku_show) }
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tvBottomPopus?.setCompoundDrawables(drawable, null, null, null)
            etEditPopups?.visibility = GONE
            dvDanmakuView?.controller?.pause()
            dvDanmakuView?.visibility = GONE
            EventTracker.logDanmakuEvent(19)
        }
    }

    /**
     * Styles bullet comments: white stroke and shadow, three scroll lines with 10dp spacing, and
     * the viewer's own messages in white with a 2dp stroke.
     */
    private fun initConfig() {
        val config = dvDanmakuView?.controller?.config
        config?.text?.strokeWidth = Utils.dp2px(1f)//描边宽度
        config?.text?.strokeColor = ColorUtils.getColor(context, R.color.white)//描边颜色
        config?.text?.shadowWidth = Utils.dp2px(0.5f)//描边阴影宽度
        config?.text?.shadowColor = ColorUtils.getColor(context, R.color.white)//描边阴影颜色
        config?.scroll?.lineCount = 3//弹幕行数
        config?.scroll?.lineMargin = Utils.dp2px(10F)//行间隔
        config?.scroll?.itemMargin = Utils.dp2px(10F)//左右间隔
        config?.mine?.color = Color.WHITE//发送文字颜色
        config?.mine?.strokeWidth = Utils.dp2px(2F)//发送文字描边宽度
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            //弹幕
            R.id.tv_bottom_popus -> {
                // The toggle is saved to AppConfig so initOnFullScreen restores it next time.
                danmakuShow = !danmakuShow
                AppConfig.setDanmakuShow(danmakuShow)
                if (danmakuShow) {
                    EventTracker.logDanmakuEvent(18)
                } else {
                    EventTracker.logDanmakuEvent(19)
                }
                setDanMuState()
            }

            R.id.film_share -> {
                //分享
                jzVideoListener?.filmShare()
            }

            R.id.etEditPopups -> {
                //发布弹幕
                if (viewModel.isLogin()) {
                    jzVideoListener?.sendBulletComment("")
                } else {
                    jzVideoListener?.onLogin()
                }
            }

            // Cancel hides both buttons and stops the timer, but the overlay container stays as it
            // is.
            R.id.tvCancelViewNow -> {
                tvCancelViewNow?.visibility = INVISIBLE
                rlViewNow?.visibility = INVISIBLE
                countDownTimer?.cancel()
            }

            // Hides the overlay, then either asks for an unlock, when unlockPlayback is armed and
            // unlockState is false, or plays the main film.
            R.id.rlViewNow -> {
                llViewNowOrCancel?.visibility = INVISIBLE
                isForeViewBackBlack(INVISIBLE)
                countDownTimer?.cancel()
                if (unlockPlayback && !unlockState) {
                    jzVideoListener?.onUnlock()
                } else {
                    jzVideoListener?.playMainFilm()
                }
            }
            // 选集
            R.id.tv_select_parts -> {
                jzVideoListener?.selectPartsClick()
            }

            // 音视轨
            R.id.tv_audio_and_subtitles -> {
                dismissControlViewOnUi()
                jzVideoListener?.onTrackClick()
            }

            // The replay buttons only hide the recommendation and stop the timer, and only in
            // state 7.
            R.id.ivReplayBtn,
            R.id.tvReplayText -> {
                if (state == 7) {
                    showRecommend(show = false)
                    countDownTimer?.cancel()
                }
            }
        }
    }

    /**
     * Releases the bullet-comment controller after the base release.
     */
    override fun release() {
        super.release()
        dvDanmakuView?.controller?.release()
    }

    /**
     * During the full-screen ad flow both the base handling and the bullet-comment resume are
     * skipped. Otherwise bullet comments resume only in full screen outside first load.
     */
    override fun onStatePlaying() {
        if (fullAdsing.get()) {
            return
        }
        super.onStatePlaying()
        if (viewModel.isFirstLoad() || screen != 1) {
            return
        }
        dvDanmakuView?.controller?.resume()
    }

    /**
     * Mirrors onStatePlaying and pauses bullet comments instead of resuming them.
     */
    override fun onStatePause() {
        if (fullAdsing.get()) {
            return
        }
        super.onStatePause()
        if (viewModel.isFirstLoad() || screen != 1) {
            return
        }
        dvDanmakuView?.controller?.pause()
    }

    fun setAdMovieShow(value: Boolean) {
        adMovieShow = value
    }

    fun getAdMovieShow() = adMovieShow

    /**
     * Opens the episode-style panel with a fresh 30-second countdown. Any pending countdown is
     * removed first, so only one chain runs.
     */
    fun setEpTypeRecommend(adapter: BaseQuickAdapter<*, BaseViewHolder>) {
        EventTracker.logRecommendEvent(1, null)
        LogUtils.logVerbose("showRecommendView===setEpTypeRecommend====1111")
        updateRecommendVisibility(true)
        binding.ctRecommendMovie.removeCallbacks(recommendRunnable)
        binding.tvRecommendMovieTitle.text = context.getString(R.string.next_episode_starting_soon)
        //seasons
        val seasons = viewModel.movie?.seasons
        if (seasons == null) {
            binding.rlvSeasons.visibility = GONE
        } else {
            binding.rlvSeasons.visibility = VISIBLE
            // The season adapter is built once. Later calls only re-select the current season, and
            // only when selectSeasonPosition was reset to -1.
            if (episodesRecommendSeasonAdapter == null) {
                episodesRecommendSeasonAdapter = EpisodesRecommendSeasonAdapter(ArrayList())
                binding.rlvSeasons.adapter = episodesRecommendSeasonAdapter
                val manager = LinearLayoutManager(context)
                manager.orientation = LinearLayoutManager.HORIZONTAL
                binding.rlvSeasons.layoutManager = manager
                // Tapping the current season shows its episodes. Other seasons are requested
                // through recommendEpSelectSeason. Either way the tapped row becomes the
                // selection.
                episodesRecommendSeasonAdapter?.itemClick { _, _, position ->
                    if (seasons[position].isCurrent == true) {
                        jzVideoListener?.recommendEpShow()
                    } else {
                        jzVideoListener?.recommendEpSelectSeason(position, seasons[position])
                    }
                    selectSeasonPosition = position
                    episodesRecommendSeasonAdapter?.setSelectPosition(position)
                }
                episodesRecommendSeasonAdapter?.setList(seasons)
                // If several seasons are flagged current, the last one wins. If none is, nothing
                // is selected or scrolled.
                for (index in seasons.indices) {
                    val season = seasons[index]
                    if (season.isCurrent == true) {
                        selectSeasonPosition = index
                    }
                }
                if (selectSeasonPosition > -1) {
                    episodesRecommendSeasonAdapter?.setSelectPosition(selectSeasonPosition)
                    manager.scrollToPosition(selectSeasonPosition)
                }
            } else {
                if (selectSeasonPosition == -1) {
                    for (index in seasons.indices) {
                        val season = seasons[index]
                        if (season.isCurrent == true) {
                            selectSeasonPosition = index
                        }
                    }
                    if (selectSeasonPosition > -1) {
                        episodesRecommendSeasonAdapter?.setSelectPosition(selectSeasonPosition)
                        binding.rlvSeasons.layoutManager?.scrollToPosition(selectSeasonPosition)
                    }
                }
            }
        }
        //lists
        adapterEp = adapter
        // The episode adapter gets a single column fixed at 330dp with no right margin. Other
        // adapters get a three-column grid with 8dp item decoration.
        if (adapter is FilmDetailSelectEpisode2Adapter) {
            binding.rlvRecommend.layoutManager = LinearLayoutManager(context)
            val layoutParams = binding.rlvRecommend.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = (330 * context.resources.displayMetrics.density).toInt()
            layoutParams.rightMargin = 0
        } else {
            binding.rlvRecommend.layoutManager = GridLayoutManager(context, 3)
            val itemDecoration = CollectionItemDecoration(Utils.dp2px(8F).toInt())
            binding.rlvRecommend.setItemDecoration(itemDecoration)
        }
        binding.rlvRecommend.adapter = null
        binding.rlvRecommend.adapter = adapter
        time = 30
        binding.tvRecommendTime.text = "${time}s"
        binding.ctRecommendMovie.postDelayed(recommendRunnable, 1000)
    }

    /**
     * The film adapter, its two-column grid and its 10dp/8dp spacing are set up once. Later calls
     * only replace the list.
     */
    private fun setMovieTypeRecommend(list: List<MovieResult.MovieBean>?) {
        binding.tvRecommendMovieTitle.text = context.getString(R.string.choose_a_movie_after_ends)
        //lists
        binding.rlvSeasons.visibility = GONE
        if (filmRecommendAdapter == null) {
            filmRecommendAdapter = FilmRecommendAdapter(ArrayList())
            binding.rlvRecommend.layoutManager = GridLayoutManager(context, 2)
            val horizontalSpacing: Int = (10 * context.resources.displayMetrics.density).toInt()
            val verticalSpacing: Int = (8 * context.resources.displayMetrics.density).toInt()
            binding.rlvRecommend.addItemDecoration(
                GridSpaceItem1Decoration(
                    2,
                    horizontalSpacing,
                    verticalSpacing
                )
            )
            binding.rlvRecommend.adapter = filmRecommendAdapter
            filmRecommendAdapter?.itemClick { _, _, position ->
                hideRecommendView()
                showRecommendMovie(list?.get(position))
            }
        }
        filmRecommendAdapter?.setList(list as MutableList<MovieResult.MovieBean>)
    }

    //隐藏推荐影片主按钮
    fun showRecommend(show: Boolean) {
        // false hides the replay layer and the recommend view. true only leaves full screen when
        // in it.
        if (!show) {
            binding.clReplay.visibility = GONE
            findViewById<View>(R.id.llPlayerRecommendView)?.visibility = GONE
        } else if (screen == 1) {
            gotoNormalScreen()
        }
    }

    //隐藏推荐影片
    fun hideMoveRecommendView() {
        // Hides the single recommendation card shown after the panel.
        binding.ctAdMovie.visibility = GONE
    }

    //隐藏试看不消耗流量提示获取流量
    fun hideTrailerVideoFlowData() {
        // Hides the flow-data hint shown in normal screen.
        binding.ctNormalFlowData.visibility = GONE
    }

    /**
     * Clears the once-only guard, closes the panel, forgets the bottom film and the season
     * selection, so the next episode can show recommendations again.
     */
    fun resetRecommendViewState() {
        recommendViewShow = false
        hideRecommendView()
        bottomRecommend = null
        selectSeasonPosition = -1
    }

    /**
     * For movieType 2 it shows the first film from getPlayer(). For series without a next episode
     * it tries the next season. Otherwise it shows a card for the next episode that plays it on
     * tap.
     */
    fun showRecommendMovieType() {
        if (viewModel.movie?.movieType != null && viewModel.movie?.movieType == 2) {
            LogUtils.logVerbose("showRecommendView===showRecommendMovieType====1111")
            val moveRecommend = viewModel.getPlayer()?.get(0)
            showRecommendMovie(moveRecommend)
        } else {
            LogUtils.logVerbose("showRecommendView===showRecommendMovieType====2222")
            if (viewModel.hasNextEpisode().not()) {
                //下一季
                getNextSeasonEp()
            } else {
                binding.ctAdMovie.visibility = VISIBLE
                ImageLoader.loadImage(
                    binding.imgMovie,
                    context,
                    viewModel.movie?.coverVerticalImage ?: "",
                    4,
                    R.drawable.ic_big_img_empty,
                    0,
                    true,
                    true,
                    false,
                    true,
                    false
                )
                //next ep
                val index = viewModel.episodeIndex + 1
                // The next episode is the one at episodeIndex + 1 in the movie's episode list.
                val nextEpisode = viewModel.movie?.episodes?.get(index)
                //seasons
                val seasons = viewModel.movie?.seasons
                // For example, number 5 with no seasons gives "E5". With a current season
                // described "S2" it gives "S2 E5", where the last season flagged current wins.
                binding.tvMovieName.text = if (seasons.isNullOrEmpty()) {
                    "E${nextEpisode?.number}"
                } else {
                    var title = ""
                    for (bean in seasons) {
                        if (bean.isCurrent == true) {
                            title = bean.description.toString()
                        }
                    }
                    "$title E${nextEpisode?.number}"
                }
                binding.ctMovie.singleClick {
                    jzVideoListener?.playNext()
                }
            }
        }
    }

    /**
     * The panel is 200dp wide, and the player root shrinks from its left edge to fit the remaining
     * width. For example, a 1080 px screen at density 3 gives a 600 px panel and a scale of (1080
     * - 600) / 1080 ≈ 0.444. The animation is posted so the pivot uses the root's laid-out height.
     */
    private fun showRecommendPanel() {
        val screenWidth = resources.displayMetrics.widthPixels
        val dpWidth = 200f
        val density = context.resources.displayMetrics.density
        val pixelWidth = (dpWidth * density).toInt()
        val translationX = pixelWidth.toFloat()
        val scaleFactor = (screenWidth - pixelWidth) / screenWidth.toFloat()
        binding.ctRecommendMovie.visibility = View.VISIBLE
        binding.ctPlayerRoot.post {
            binding.ctPlayerRoot.pivotX = 0f
            binding.ctPlayerRoot.pivotY = binding.ctPlayerRoot.height / 2f
            val interpolator = FastOutSlowInInterpolator()
            binding.ctPlayerRoot.animate()
                .scaleX(scaleFactor)
                .scaleY(scaleFactor)
                .setInterpolator(interpolator)
                .setDuration(300L)
                .start()
            binding.ctRecommendMovie.translationX = translationX
            binding.ctRecommendMovie.alpha = 0f
            binding.ctRecommendMovie.animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(300L)
                .setInterpolator(interpolator)
                .start()
        }
    }

    /**
     * Reverses showRecommendPanel over 300 ms. The panel becomes GONE only when its slide-out
     * ends.
     */
    private fun hideRecommendPanel() {
        val density = context.resources.displayMetrics.density
        val pixelWidth = (200f * density).toInt()
        val translationX = pixelWidth.toFloat()
        val interpolator = FastOutSlowInInterpolator()
        binding.ctPlayerRoot.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(300L)
            .setInterpolator(interpolator)
            .start()
        binding.ctRecommendMovie.animate()
            .translationX(translationX)
            .alpha(0f)
            .setDuration(300L)
            .setInterpolator(interpolator)
            .withEndAction {
                binding.ctRecommendMovie.visibility = View.GONE
            }
            .start()
    }

    /**
     * A null film hides the card. Otherwise the card shows the film, and a tap opens the
     * short-video screen for movieType 4 or the film detail screen otherwise, then asks the
     * listener to close the current activity.
     */
    fun showRecommendMovie(bean: MovieResult.MovieBean?) {
        if (bean == null) {
            binding.ctAdMovie.visibility = GONE
            return
        }
        EventTracker.logRecommendEvent(4, null)
        this.bottomRecommend = bean
        binding.ctAdMovie.visibility = View.VISIBLE
        ImageLoader.loadImage(
            binding.imgMovie,
            context,
            bean.coverVerticalImage ?: "",
            4,
            R.drawable.ic_big_img_empty,
            0,
            true,
            true,
            false,
            true,
            false
        )
        binding.tvMovieName.text = bean.title ?: ""
        binding.ctMovie.singleClick {
            EventTracker.logRecommendEvent(6, null)
            if (bean.movieType == 4) {
                ShortVideoPlayActivity.Launcher.start(
                    context = context,
                    id = bean.id
                )
            } else {
                FilmDetailActivity.open(
                    context = context,
                    filmId = bean.id
                )
            }
            jzVideoListener?.destoryActivity()
        }
    }

    /**
     * Does nothing without a stored film. It opens the stored film the same way as the card tap,
     * then clears it so a second call does nothing.
     */
    fun clickBottomMovieRecommend() {
        if (bottomRecommend == null) {
            return
        }
        if (bottomRecommend?.movieType == 4) {
            ShortVideoPlayActivity.Launcher.start(
                context = context,
                id = bottomRecommend?.id
            )
        } else {
            FilmDetailActivity.open(
                context = context,
                filmId = bottomRecommend?.id
            )
        }
        jzVideoListener?.destoryActivity()
        bottomRecommend = null
    }

    /**
     * Acts only for the cross-season marker -2 with both the season and the episode stored.
     */
    fun clickBottomSeasonEpRecommend() {
        LogUtils.logVerbose("showRecommendView===clickBottomSeasonEpRecommend====111==${clickEpRecommendPosition}==${seasonEpSelect}==${seasonSelect}")
        if (clickEpRecommendPosition == -2) {
            if (seasonEpSelect == null || seasonSelect == null) {
                return
            }
            LogUtils.logVerbose("showRecommendView===clickBottomSeasonEpRecommend====2222")
            jzVideoListener?.clickRecommendSeasonEp(
                seasonEpSelect!!,
                seasonSelect?.movieId
            )
        }
    }

    /**
     * -1 means nothing is picked. Any other value, including -2, is passed to clickRecommendEp as
     * is.
     */
    fun clickBottomEpRecommend() {
        if (clickEpRecommendPosition == -1) {
            return
        }
        jzVideoListener?.clickRecommendEp(clickEpRecommendPosition)
    }

    /**
     * Turns the picked episode into the bottom card. It stores -2 for another season or the index
     * otherwise, titles it with the season description, and on tap plays it and resets the marker
     * to -1.
     */
    fun clickEpRecommend(
        position: Int,
        episodeBean: MovieResult.EpisodeBean,
        inSeason: Boolean = true,
        seasonSelect: MovieResult.SeasonBean? = null
    ) {
        hideRecommendView()
        LogUtils.logVerbose("showRecommendView===clickEpRecommend====111==${inSeason}===$seasonSelect")
        EventTracker.logRecommendEvent(5, null)
        clickEpRecommendPosition = if (inSeason) position else -2
        this.seasonSelect = seasonSelect
        seasonEpSelect = episodeBean
        binding.ctAdMovie.visibility = VISIBLE
        ImageLoader.loadImage(
            binding.imgMovie,
            context,
            viewModel.movie?.coverVerticalImage ?: "",
            4,
            R.drawable.ic_big_img_empty,
            0,
            true,
            true,
            false,
            true,
            false
        )
        val seasons = viewModel.movie?.seasons
        val title = if (seasons.isNullOrEmpty()) {
            "E${episodeBean.number}"
        } else {
            if (inSeason) {
                var title = ""
                for (bean in viewModel.movie?.seasons.orEmpty()) {
                    if (bean.isCurrent == true) {
                        title = bean.description.toString()
                    }
                }
                "$title E${episodeBean.number}"
            } else {
                "${seasonSelect?.description} E${episodeBean.number}"
            }
        }
        LogUtils.logVerbose("showRecommendView===clickEpRecommend====222==${clickEpRecommendPosition}===$title")
        binding.tvMovieName.text = title
        binding.ctMovie.singleClick {
            LogUtils.logVerbose("showRecommendView===clickEpRecommend====333==$inSeason")
            EventTracker.logRecommendEvent(7, null)
            if (inSeason) {
                jzVideoListener?.clickRecommendEp(position)
            } else {
                jzVideoListener?.clickRecommendSeasonEp(
                    episodeBean,
                    seasonSelect?.movieId
                )
            }
            clickEpRecommendPosition = -1
        }
    }

    /**
     * The single switch between the slide-in and slide-out animations.
     */
    fun updateRecommendVisibility(show: Boolean) {
        if (show) {
            showRecommendPanel()
        } else {
            hideRecommendPanel()
        }
    }

    /**
     * The countdown is removed first so a pending tick cannot hide the panel again or show the
     * next-item card.
     */
    private fun hideRecommendView() {
        binding.ctRecommendMovie.removeCallbacks(recommendRunnable)
        updateRecommendVisibility(false)
    }

    /**
     * Offers one resolution step down: resolutionIndex 2 gives index 1, so videos[1] is named in
     * the tip. Index 0 or an unknown index instead shows the network notice without a switch
     * button and clears changeSwitch so later buffering can prompt again. activity only sets the
     * bar's selected styling.
     */
    private fun setCharityView(activity: Boolean) {
        var index = viewModel.resolutionIndex ?: 0
        LogUtils.logVerbose("reportLoadingBuffering=====setCharityView====index==$index")
        if (index > 0) {
            index -= 1
            binding.tvBufferChange.visibility = VISIBLE
            changeSelectIndex = index
            val episode = viewModel.episode
            val videos = episode?.videos
            videoBean = if (episode == null || videos == null) {
                null
            } else {
                videos[index]
            }
            LogUtils.logVerbose("reportLoadingBuffering=====setCharityView====index==$index==videoBean${videoBean}")
            EventTracker.logRechargeEventResolution(4, videoBean?.resolution)
            binding.ctNetBuffer.visibility = VISIBLE
            binding.tvBufferTip.text = context.getString(R.string.switch_to, videoBean?.resolutionDescription)
            binding.ctNetBuffer.isSelected = activity
            binding.tvBufferChange.singleClick {
                EventTracker.logBufferEvent(5)
                changeClarity(index)
            }
            binding.tvBufferChange.text = context.getString(R.string.switch_s, switchTime.toString())
            binding.tvBufferChange.postDelayed(changeRunnable, 1000)
        } else {
            binding.ctNetBuffer.visibility = VISIBLE
            binding.tvBufferChange.visibility = GONE
            binding.tvBufferTip.text = context.getString(R.string.network_detected)
            changeSwitch = false
            EventTracker.logBufferEvent(7)
        }
    }

    /**
     * true shows a "switched" confirmation without close or switch buttons, hidden after 3000 ms.
     * false resets the bar to its prompt layout with an empty tip, for setCharityView to fill.
     */
    fun showFirstVipViewTip(activity: Boolean) {
        LogUtils.logVerbose("reportLoadingBuffering====showFirstVipViewTip===${activity}===vipTip==${vipTip}==${binding.ctNetBuffer.visibility == VISIBLE}")
        if (activity) {
            EventTracker.logBufferEvent(3)
            binding.ctNetBuffer.visibility = VISIBLE
            binding.imgBufferClose.visibility = GONE
            binding.tvBufferChange.visibility = GONE
            binding.imgBufferVipRow.visibility = VISIBLE
            binding.tvBufferTip.text = context.getString(R.string.switched_premium_channel)
            binding.tvBufferTip.postDelayed({
                binding.ctNetBuffer.visibility = GONE
                LogUtils.logVerbose("reportLoadingBuffering====showFirstVipViewTip===111==${binding.ctNetBuffer.visibility == VISIBLE}")
            }, 3000)
        } else {
            binding.ctNetBuffer.visibility = VISIBLE
            binding.imgBufferClose.visibility = VISIBLE
            binding.tvBufferChange.visibility = VISIBLE
            binding.imgBufferVipRow.visibility = GONE
            binding.tvBufferTip.text = ""
        }
        LogUtils.logVerbose("reportLoadingBuffering====showFirstVipViewTip===222==${binding.ctNetBuffer.visibility == VISIBLE}")
    }

    /**
     * Suppressed while a switch prompt is open, and on first load, while casting or in normal
     * screen. Showing it uses the network notice with only the close button.
     */
    override fun showNetworkBadTip(show: Boolean) {
        if (viewModel.isFirstLoad() || isCastScreen() || screen == 0 || changeSwitch) {
            LogUtils.logVerbose("reportLoadingBuffering=====showNetworkBadTip===1111===$changeSwitch")
            return
        }
        LogUtils.logVerbose("reportLoadingBuffering=====showNetworkBadTip===$show")
        if (show) {
            binding.ctNetBuffer.visibility = VISIBLE
            binding.imgBufferClose.visibility = VISIBLE
            binding.tvBufferChange.visibility = GONE
            binding.imgBufferVipRow.visibility = GONE
            binding.tvBufferTip.text = context.getString(R.string.network_detected)
            EventTracker.logBufferEvent(7)
        } else {
            binding.ctNetBuffer.visibility = GONE
        }
    }

    //下一个季剧第一集播放
    fun getNextSeasonEp() {
        // Finds the season flagged current, with the last one winning, loads the following
        // season's episodes and previews the first as a cross-season card. The copied episode
        // keeps only id, number, title, state, onlineTime, isFirstLook and isVip.
        val movie = viewModel.movie
        var select = -1
        val seasons = movie?.seasons
        if (seasons.isNullOrEmpty()) {
            return
        }
        for (index in seasons.indices) {
            if (seasons[index].isCurrent == true) {
                select = index
            }
        }
        if (select >= seasons.size - 1 && !viewModel.hasNextEpisode()) return
        val next = seasons[select + 1]
        val seasonId = next.movieId ?: return
        viewModel.loadEpisodes(seasonId) {
            val episode = viewModel.getSeasonEpisodes()?.get(0)
            episode?.let {
                clickEpRecommend(
                    0,
                    MovieResult.EpisodeBean(
                        null, null, null, null, null, it.id, it.number, null, null, it.title,
                        null, null, null, null, it.state, it.onlineTime, null, null, it.isFirstLook, it.isVip
                    ),
                    false,
                    next
                )
            }
        }
    }

    /**
     * Only outside first load, casting and normal screen. movieType 2 opens the film grid panel
     * once with a 30-second countdown, or closes the panel if there are no films. Series mark the
     * panel shown and ask for the episode panel only when getNextEpState allows.
     */
    fun showRecommendView() {
        if (viewModel.isFirstLoad() || isCastScreen() || screen == 0) {
            return
        }
        if (viewModel.movie?.movieType != null && viewModel.movie?.movieType == 2) {
            LogUtils.logVerbose("showRecommendView===showRecommendView====1111")
            val players = viewModel.getPlayer()
            if (players.isNullOrEmpty()) {
                updateRecommendVisibility(false)
                return
            }
            if (recommendViewShow) {
                return
            }
            EventTracker.logRecommendEvent(0, null)
            updateRecommendVisibility(true)
            binding.ctRecommendMovie.removeCallbacks(recommendRunnable)
            recommendViewShow = true
            setMovieTypeRecommend(viewModel.getPlayer())
            time = 30
            binding.tvRecommendTime.text = "${time}s"
            binding.ctRecommendMovie.postDelayed(recommendRunnable, 1000)
        } else {
            LogUtils.logVerbose("showRecommendView===showRecommendView====2222")
            if (recommendViewShow) {
                LogUtils.logVerbose("showRecommendView===showRecommendView====3333")
                return
            }
            recommendViewShow = true
            LogUtils.logVerbose("showRecommendView===showRecommendView====444")
            if (getNextEpState()) {
                LogUtils.logVerbose("showRecommendView===showRecommendView====555")
                jzVideoListener?.recommendEpShow()
            }
        }
    }

    /**
     * Without seasons, or with one season, the result follows hasNextEpisode. With several seasons
     * it is false only when the current season is the last and no next episode exists. If no
     * season is flagged current, select stays -1 and the result is true.
     */
    private fun getNextEpState(): Boolean {
        val movie = viewModel.movie
        val seasons = movie?.seasons
        if (seasons.isNullOrEmpty() || seasons.size == 1) {
            if (viewModel.hasNextEpisode().not()) {
                return false
            }
        } else {
            var select = -1
            for (index in seasons.indices) {
                if (seasons[index].isCurrent == true) {
                    select = index
                }
            }
            if (select >= seasons.size - 1 && !viewModel.hasNextEpisode()) {
                return false
            }
        }
        return true
    }

    /**
     * A one-shot refresh that runs only while isNeedUpdate is set and the toast is visible. It
     * uses the same minute and hour formatting as setScreenFullscreen.
     */
    fun updateVipTopToast() {
        if (isNeedUpdate.not()) {
            return
        }
        if (binding.llVipTopToast.visibility != View.VISIBLE) {
            return
        }
        LogUtils.logVerbose("millisUntilFinished===333===isNeedUpdate===${isNeedUpdate}")
        isNeedUpdate = false
        val minutes = viewModel.getEpisodeId2() / 60
        if (minutes >= 60) {
            binding.tvVipTopToast.text = String.format(
                DqApplication.getAppContext().getString(R.string.player_toast_vip_expire_time_hour),
                (minutes / 60 + 1).toString()
            )
        } else {
            binding.tvVipTopToast.text = String.format(
                DqApplication.getAppContext().getString(R.string.player_toast_vip_expire_time_mins),
                (minutes + 1).toString()
            )
        }
    }

    fun getEpisodesRecommendSeasonAdapter() = episodesRecommendSeasonAdapter

    fun setEpisodesRecommendSeasonAdapter(episodesRecommendSeasonAdapter: EpisodesRecommendSeasonAdapter?) {
        this.episodesRecommendSeasonAdapter = episodesRecommendSeasonAdapter
    }

    fun getVipTip() = vipTip

    fun setVipTip(vipTip: Boolean) {
        this.vipTip = vipTip
    }

    fun getVideoBean() = videoBean

    fun setVideoBean(videoBean: MovieResult.VideoBean?) {
        this.videoBean = videoBean
    }

    override fun getLockPg(): Long {
        return lockPg
    }

    override fun setLockPg(lockPg: Long) {
        this.lockPg = lockPg
    }

    fun setCdnConfig(cdnConfig: CdnConfigBean?) {
        this.cdnConfig = cdnConfig
    }

    fun getCdnConfig() = cdnConfig

    fun getLoadingTime() = loadingTime

    fun setLoadingTime(loadingTime: Int) {
        this.loadingTime = loadingTime
    }

    /**
     * A reward ad with no continuation callback. It exits for premium users (reporting 130), with
     * no live activity, when the view model is not ad-locked, for full-screen ads state 1, or when
     * a reward jump is allowed and consumed. Its listener only updates the playing and adRepo
     * flags.
     */
    fun showRewardAds() {
        if (VipHelper.instance.isVipPremium) {
            LogUtils.logVerbose("DataPlatformConfig.ACTION_REWARD_JUMP====222")
            DataPlatformManager.instance.reportEvent(130, "1")
            return
        }
        if (viewModel.activity == null || viewModel.activity?.isDestroyed == true) {
            return
        }
        if (!viewModel.isAdLocked()) {
            return
        }
        if (viewModel.getFullScreenAdsState() == 1) {
            return
        }
        if (viewModel.getRewardJumpAllowed() && AdsConfigManager.consumeRewardJump()) {
            return
        }
        var closePop = false
        // reward
        YowinRewardView.getInstance().setRewardListener(object : YowinRewardView.RewardAdsListener {
            override fun show() {
                LogUtils.logVerbose("MaxRewardView=====show===${closePop}")
                viewModel.reportRewardAd(viewModel.getEpisodeIdOrZero(), true)
            }

            override fun click() {
                LogUtils.logVerbose("MaxRewardView=====click===${closePop}")
                viewModel.reportRewardAd(viewModel.getEpisodeIdOrZero(), false)
            }

            override fun topViewClosePop() {
                val adsCount = AppConfig.getAdsCount()
                LogUtils.logVerbose("MaxRewardView=====topViewClosePop==closePop=${closePop}===adsCount==$adsCount")
            }

            override fun topViewClick() {

            }

            override fun topViewCloseAds() {
                val adsCount = AppConfig.getAdsCount()
                LogUtils.logVerbose("addAdsList=====reward====confirm==adsCount=$adsCount")
            }

            override fun topViewShow() {

            }

            override fun dialogLeftBtnClick() {
                AppConfig.getAdsCount()
            }

            override fun dialogRightBtnClick() {
                AppConfig.getAdsCount()
                LogUtils.logVerbose("top====dialogRightBtnClick")
            }

            override fun failed() {
                LogUtils.logVerbose("MaxRewardView=====failed")
                viewModel.setPlayingFlagValue(false)
                viewModel.adRepoFlag.set(false)
            }

            override fun onBackSelfAd() {}

            override fun onLoginVip() {
                viewModel.setPlayingFlagValue(false)
                viewModel.adRepoFlag.set(false)
            }

            override fun dialogShow() {}

            override fun success() {
                LogUtils.logVerbose("MaxRewardView=====success")
                viewModel.setPlayingFlagValue(true)
                viewModel.adRepoFlag.set(true)
            }

            override fun complete() {
                LogUtils.logVerbose("MaxRewardView=====complete===${closePop}")
                if (!closePop) {
                    viewModel.setPlayingFlagValue(false)
                    viewModel.adRepoFlag.set(false)
                }
            }
        })
        // Uses a separate placement name, and false is passed as the second positional argument of
        // showAd.
        YowinRewardView.getInstance().showAd(
            "film_detail_full_screen_45min_ads",
            false,
            adsMaxStateBean = viewModel.getAdsMaxState(),
            isTopPolicyFilter = true,
            movieName = viewModel.movie?.title,
            episodeId = viewModel.movieId
        )
    }

}
