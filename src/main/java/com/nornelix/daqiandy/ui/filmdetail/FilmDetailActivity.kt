/*
 * Runs the film detail screen: a DetailPlayer above a collapsing header and tab fragments, all
 * driven by FilmDetailViewModel. onCreate restores extras, initData resolves the season cache,
 * starts the view model's movie, ad and VIP requests and calls initObserver, and each
 * movieLiveData emission fills the header (initViewByData) and rebuilds the tabs (createTabs).
 * Player events enter through jzVideoListener and go to the view model, which answers through
 * LiveData observed in initObserver. Downloads pass from those observers through the generated
 * permission checks into downloadClick*, downLogic and the bottom sheets. onConfigurationChanged
 * closes portrait-only dialogs in landscape and restores banners, history and episode state in
 * portrait.
 */
package com.nornelix.daqiandy.ui.filmdetail

import ads.AdsConfigManager
import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsEvents
import cn.jzvd.JZDataSource
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import com.aliyun.svideo.common.utils.FastClickUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.common.images.WebImage
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.ext.click
import com.nornelix.base.ext.commentConversion
import com.nornelix.base.ext.getCompatColor
import com.nornelix.base.ext.loadCommonNet
import com.nornelix.base.ext.toast
import com.nornelix.base.ext.toastCenter
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.ImageLoadUtil
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.ClarityAdapter
import com.nornelix.daqiandy.adapter.EpisodeFullAdapter
import com.nornelix.daqiandy.adapter.FilmDetailSelectAdapter
import com.nornelix.daqiandy.adapter.FilmDetailSelectEpisode2Adapter
import com.nornelix.daqiandy.adapter.SelectFilmAdapter
import com.nornelix.daqiandy.adapter.SpeedAdapter
import app.ads.NativeAdsInitializer
import com.nornelix.daqiandy.app.ActivityTracker
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.CastScreenDeviceBean
import com.nornelix.daqiandy.bean.EpisodeSelectedData
import com.nornelix.daqiandy.bean.FilmUserStateBean
import com.nornelix.daqiandy.bean.MediaItem
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.ReportTypeBean
import com.nornelix.daqiandy.bean.SeasonCacheBean
import com.nornelix.daqiandy.bean.SpeedBean
import com.nornelix.daqiandy.bean.TrackBean
import com.nornelix.daqiandy.bean.TracksTree
import com.nornelix.daqiandy.bean.provider.EpisodeExpBean
import com.nornelix.daqiandy.bean.provider.ItemNode
import com.nornelix.daqiandy.bean.provider.RootNode
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.config.NetCacheConfig
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.databinding.ActivityFilmDetailBinding
import com.nornelix.daqiandy.dataplatform.DataPlatformManager
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.daqiandy.dialog.CastAdPopWindow
import com.nornelix.daqiandy.dialog.CastAdPopWindowListener
import com.nornelix.daqiandy.dialog.InviteScorePopWindow
import com.nornelix.daqiandy.dialog.PlayerEpisodeSelectPopWindow
import com.nornelix.daqiandy.dialog.PlayerFilmSelectPopWindow
import com.nornelix.daqiandy.dialog.PlayerRightSelectPopWindow
import com.nornelix.daqiandy.dialog.PlayerShareFilmPopWindow
import com.nornelix.daqiandy.dialog.PlayerTrackSelectPopWindow
import com.nornelix.daqiandy.event.FilmDetailBottomAdsEvent
import com.nornelix.daqiandy.event.FilmDetailDataEvent
import com.nornelix.daqiandy.event.FilmDetailShareEvent
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.member.VipFilmHelper
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.member.onVipFilmListener
import com.nornelix.daqiandy.ui.charactertopic.share.ShareFragment
import com.nornelix.daqiandy.ui.charactertopic.share.ShareUnlockFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomEpisodesDownloadFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomFilmAudioDownloadSelectFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomFilmLanguageDownloadFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomFilmQualityDownloadFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomSelectDefinitionFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomSelectSeasonsFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomSendDanmakuFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavCommentsFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavHighlightsFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavSimilarFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.FilmScoreFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.FilmUnlockFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.FirstRechargeFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.FragmentDetailNavSimilarViewModel
import com.nornelix.daqiandy.ui.filmdetail.frg.FullScreenLoginFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.SelectAudioDialogFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.UnConnectGoogleDialogFragment
import com.nornelix.daqiandy.ui.filmdetail.helper.BasePlayerMvvmActivity
import com.nornelix.daqiandy.ui.filmrank.FilmRankActivity
import com.nornelix.daqiandy.ui.report.ReportVideoFragmentDialog
import com.nornelix.daqiandy.ui.report.ReportVideoFragmentDialogListener
import com.nornelix.daqiandy.ui.update.DownNeedUpdateFragment
import com.nornelix.daqiandy.ui.update.UpdateFragment
import com.nornelix.daqiandy.ui.vip.LimitShowVipDialogFragment
import com.nornelix.daqiandy.ui.vip.PremiumVipFilmActivity
import com.nornelix.daqiandy.ui.vip.VIPCenterActivity
import com.nornelix.daqiandy.ui.web.InviteUserWebViewActivity
import com.nornelix.daqiandy.utils.CastScreenManager
import com.nornelix.daqiandy.utils.DateUtil
import com.nornelix.daqiandy.utils.DeviceUtils
import com.nornelix.daqiandy.utils.ListUtil
import com.nornelix.daqiandy.utils.ShareUtil
import com.nornelix.daqiandy.utils.ToastUtils
import com.nornelix.daqiandy.utils.ViewBitmapUtils
import com.nornelix.daqiandy.utils.net.NetworkChangeListenHelper
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import com.nornelix.daqiandy.widgets.MyLinePagerIndicator
import com.nornelix.daqiandy.widgets.ScaleTransitionPagerTitleView
import com.nornelix.daqiandy.widgets.ads.AdsDialogFragment
import com.nornelix.daqiandy.widgets.ads.max.MaxAdsDialogFragment
import com.nornelix.daqiandy.widgets.ads.max.YowinDialogCallback
import com.nornelix.daqiandy.widgets.ads.max.YowinDialogManager
import com.nornelix.daqiandy.widgets.ads.max.YowinNativeManualDialogManager
import com.nornelix.daqiandy.widgets.player.DetailPlayer
import com.nornelix.daqiandy.widgets.player.HighlightPlayer
import com.nornelix.daqiandy.widgets.player.JZMediaExo
import com.nornelix.daqiandy.widgets.player.NormalPlayer
import com.nornelix.daqiandy.widgets.player.Utils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.mmkv.MMKV
import java.io.Serializable
import java.text.SimpleDateFormat
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

/**
 * 电影详情
 *
 * Detail screen around the player; rotation decides which sheets, popups and banners may stay on
 * screen.
 *
 * PermissionsDispatcher generates the downloadClick*WithPermissionCheck functions used by the
 * download observers.
 */
@RuntimePermissions
class FilmDetailActivity : BasePlayerMvvmActivity<ActivityFilmDetailBinding, FilmDetailViewModel>(),
    DetailNavSimilarFragment.PlayerCallback, ReportVideoFragmentDialogListener {

    internal val TAG: String = FilmDetailActivity::class.java.simpleName
    /**
     * Scoped to this activity by viewModels(); the same instance is handed to the player, to
     * BottomFilmQualityDownloadFragment and to SelectAudioDialogFragment, and onDestroy detaches
     * it from the two sheets again.
     */
    override val viewModel: FilmDetailViewModel by viewModels()
    /**
     * Links the tab indicator to tab selection: createTabs attaches it to miDetailTitleTabs and
     * marks the restored index mPreClickPosition as selected before the matching fragment is
     * shown.
     */
    internal val mFragmentContainerHelper = FragmentContainerHelper()
    /**
     * Parallel with tabTags: index i holds the fragment whose tag and tab title are tabTags[i].
     * createTabs clears and refills both in the same order (similar, comments, then highlights
     * when titbits exist), and changeFragmentByIndex reads both with one position, so they must
     * always grow together.
     */
    private val tabFragments = mutableListOf<Fragment>()
    private val tabTags = mutableListOf<String>()
    /**
     * Every first-recharge dialog shown by the firstRechargeLIveData observer is kept here so
     * onConfigurationChanged can dismiss the visible ones when the screen turns to landscape.
     */
    private var firstRechargeFragmentList: MutableList<FirstRechargeFragment> = mutableListOf()

    /**
     * True until the first createTabs run has shown its initial tab; changeFragmentByIndex checks
     * it to skip the tab analytics event for that automatic selection, so only tab switches made
     * afterwards are counted.
     */
    private var isInitTabs = true

    /**
     * Intent extra keys read in initData, initView, saveInstanceAllIntentId and
     * getSavedInstanceStateId; the launch helpers below write the same strings literally, so a
     * renamed key has to change in both places.
     */
    companion object {
        const val FILM_ID = "film_id"
        const val EPISODE_ID = "episode_id"
        const val LAST_SEASON = "last_season"

        const val DOWNLOAD_START = 0
        const val DOWNLOAD_RESTART = 1

        private const val IS_FULL = "is_full"

        private var IS_FULL_LOGIN = true

        private const val PLAYER_RELEASE = "player_release"
        private const val HISTORY_TIME = "history_time"
        private const val CURRENTPOSITION = "currentPosition"
        private const val NO_PLAY_ADS = "no_Play_Ads"
        private const val HOME_OPEN = "home_open"

        private const val IGNORE_SEASON_CACHE = "ignore_season_cache"
        private const val filmMediaPlayPause = "film_media_play_pause"


        //Movie Comment hidden and shown
        private fun onMovieCommentVisible(activity: FilmDetailActivity, it: Boolean) {
            // Driven by the movie_comment_btn_visible event: true hides the floating edit-comment
            // button, false shows it; the observer in initObserver toggles the comment-count views
            // in the same call.
            LogUtils.d("MOVIE_COMMENT_BTN_VISIBLE===$it")
            if (it) {
                activity.binding.ivEditCommentBtn.visibility = View.GONE
            } else {
                activity.binding.ivEditCommentBtn.visibility = View.VISIBLE
            }
        }

        //onPurchase result
        private fun onPurchaseResult(activity: FilmDetailActivity, it: ActivityResult) {
            // Handles the VIP centre result delivered to registerVip. Only RESULT_OK with
            // purchase_type_success acts; a failed purchase, any other type or a cancelled result
            // changes nothing. On success the roulette, video cache, download counts and player
            // toast are refreshed first, then type_input picks a follow-up: 25 re-applies the
            // quality being chosen when the purchase started, 26 resumes the pending download.
            if (it.resultCode == Activity.RESULT_OK) {
                // A missing extra becomes an empty string, which matches neither branch below.
                val purchaseType = it.data?.getStringExtra("purchase_type") ?: ""
                // Nullable: a null result intent leaves typeInput null, which matches no branch of
                // the when.
                val typeInput = it.data?.getIntExtra("type_input", 0)
                LogUtils.d("VipWebViewActivity===$purchaseType $typeInput")
                if (purchaseType == "purchase_type_failed") {

                } else if (purchaseType == "purchase_type_success") {
                    activity.hideOrShowRoulette()
                    activity.viewModel.clearVideoCache()
                    activity.viewModel.refreshDownLoadTimesAndPostEvent()
                    activity.hideToast()
                    when (typeInput) {
                        25 -> {
                            // -1 is the default for a missing position and skips the switch; the
                            // bound check against videos.size also skips a stale position, e.g.
                            // position 3 when the episode now has 3 videos.
                            val qualityPosition = it.data?.getIntExtra("type_quality_position", -1) ?: -1
                            LogUtils.d("VipWebViewActivity===$purchaseType $typeInput $qualityPosition")
                            if (qualityPosition != -1) {
                                activity.viewModel.episode?.videos.let {
                                    if (it != null && qualityPosition < it.size) {
                                        activity.viewModel.onChangeClarity(qualityPosition)
                                        val videoBean = it[qualityPosition]
                                        // mTempByNoWifi tells whether the quality menu was opened
                                        // from the no-Wi-Fi tip (see clarity); that case logs a
                                        // no-Wi-Fi event and marks the player's Wi-Fi tip as
                                        // shown, otherwise a player-window event with the chosen
                                        // resolution is logged.
                                        if (activity.mTempByNoWifi) {
                                            AnalyticsEvents.playerNoWifiEvent(3, videoBean.resolution.toString())
                                            activity.dpPlayer.markPlayerWifiTipDialogShowed()
                                        } else {
                                            AnalyticsEvents.PlayerWindowEvent(5, null, false, videoBean.resolution.toString())
                                        }
                                    }
                                }
                            }
                        }
                        26 -> {
                            // Defaults to true, so a result without type_is_down_movie resumes the
                            // single-film download; false resumes the episode or multi-language
                            // download.
                            val isDownMovie = it.data?.getBooleanExtra("type_is_down_movie", true)
                            if (isDownMovie == true) {
                                LogUtils.d(activity.TAG, "下载高清晰度的电影")
                                activity.viewModel.purchaseVipActivityCallBackToDownLoadFilm(activity)
                            } else {
                                LogUtils.d(activity.TAG, "下载高清晰度的电视剧 或者多语言中的电影等")
                                activity.viewModel.purchaseVipActivityCallBackToDownLoadEpisodes(activity)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Starts the detail screen for filmId; nothing happens when context or filmId is null.
         * episodeId and currentPosition (divided by 1000 in initView) ask for a given episode and
         * start time, isFull opens straight into fullscreen playback, homeOpen picks the entry
         * behaviour in initData (0 logs an event, 2 checks for an app update) and
         * ignoreSeasonCache bypasses the last-season redirect.
         */
        fun open(
            context: Context?, filmId: Long?, isFull: Boolean = false,
            episodeId: Long = 0,
            currentPosition: Long = 0,
            playerRelease: Boolean = true,
            homeOpen: Int = 1,
            ignoreSeasonCache: Boolean = false,
            historyTime: Long = 0
        ) {
            if (context != null && filmId != null) {
                context.startActivity(Intent(context, FilmDetailActivity::class.java).apply {
                    putExtra("film_id", filmId)
                    putExtra("is_full", isFull)
                    putExtra("episode_id", episodeId)
                    putExtra("currentPosition",currentPosition)
                    putExtra("player_release",playerRelease)
                    putExtra("home_open",homeOpen)
                    putExtra("ignore_season_cache",ignoreSeasonCache)
                    putExtra("history_time",historyTime)
                })
            }
        }

        /**
         * Result-returning variant for fragments: passes only film_id, is_full and no_Play_Ads,
         * and does nothing unless the fragment has a context. initView reads no_Play_Ads only when
         * is_full is true and the film has a main video.
         */
        fun openForResult(fragment: Fragment?, filmId: Long?, isFull: Boolean = false, requestCode: Int, noPlayAds: Boolean = false) {
            if (fragment != null && filmId != null && fragment.context != null) {
                fragment.startActivityForResult(Intent(fragment.requireContext(), FilmDetailActivity::class.java).apply {
                    putExtra("film_id", filmId)
                    putExtra("is_full", isFull)
                    putExtra("no_Play_Ads", noPlayAds)
                }, requestCode)
            }
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the screen; no other
         * extras are set, so it opens in its default portrait state with no episode or position
         * requested.
         */
        fun openOnNewTask(context: Context?, filmId: Long?) {
            if (context != null && filmId != null) {
                context.startActivity(Intent(context, FilmDetailActivity::class.java).apply {
                    putExtra("film_id", filmId)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
        }
    }

    // 结束时的切换付费
    private var vipVideoEndDialogFragment: LimitShowVipDialogFragment? = null

    /**
     * Created and registered in initListener and unregistered in onDestroy together with
     * akuNetworkCallback; the listener's only effect is writing viewModel.netState.
     */
    private var networkChangeListenHelper: NetworkChangeListenHelper? = null
    private var networkChangeListener: NetworkChangeListenHelper.NetworkChangeListener? = null

    /**
     * Bundle key for mPreClickPosition; onCreate and getSavedInstanceStateId both read it.
     */
    private val PRE_CLICK_POSITION: String = "pre_click_position"

    /**
     * Index of the last selected tab; onCreate restores it from saved state so createTabs
     * reselects the same tab after recreation, and changeFragmentByIndex updates it on every
     * in-range call.
     */
    private var mPreClickPosition = 0

    /**
     * Bundle key under which saveInstanceAllIntentId stores false; onCreate reads it before
     * getSavedInstanceStateId runs.
     */
    private val IS_FIRST_OPEN: String = "is_first_open"
    /**
     * 第一次打开为true
     */
    private var isFirstOpen = true
    /**
     * Id of the synthetic subtitles-off row: onTrackClick puts a TrackBean with this id first in
     * the subtitle list, and setSubtitleOff writes it into viewModel.subtitleSelectedId and
     * compares stored subtitles against it.
     */
    private val OFF_LANGUAGE_ID = -1L
    //1 正在显示非wifi提示  -1 未显示
    private var isNoWifi = -1

    /**
     * Created on the first version event and reused; the observer skips a new show while its
     * dialog is visible.
     */
    private var updateFragment: UpdateFragment? = null

    /**
     * Comment total shown after the comment tab title by DetailNavigatorAdapter; createTabs sets
     * it from the movie and the movie_comment_num_changed event updates it and redraws the titles.
     */
    private var commentNum = 0L
    // unlock
    var unlockTime = 0L
    /**
     * Per-instance name used by VipFilmHelper for the lifecycle observer and the countdown timer.
     * Math.random() * 9 + 1 lies in [1, 10), so the suffix is an integer from 1000 to 9999, e.g.
     * FilmDetailActivity_4731.
     */
    private var vipPageName =
        FilmDetailActivity::class.java.simpleName + "_" + (1000 * (Math.random() * 9 + 1)).toInt()

    /**
     * Which download flow the permission callbacks run: 0 for a film, 1 for episodes. The download
     * observers set it immediately before the permission check and downloadClick* pass it on to
     * downLogic.
     */
    private var permissionSelectType = 0

    /**
     * Set together with permissionSelectType by the download observers; downloadClick* do nothing
     * while it is still uninitialized.
     */
    lateinit var permissionSelectData: List<MovieResult.EpisodeBean>

    // 倍速播放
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

    /**
     * Navigation
     */
    private var detailNavHighlightsFragment: DetailNavHighlightsFragment? = null
    // 喜欢页面
    private var detailNavSimilarFragment: DetailNavSimilarFragment? = null

    /**
     * Kept so a second tap on the season badge while the sheet is open does nothing, and so
     * onConfigurationChanged can dismiss it in landscape.
     */
    private var bottomSelectSeasonsFragment: BottomSelectSeasonsFragment? = null
    // 下载选择 视频清晰度
    private var bottomFilmQualityDownloadFragment: BottomFilmQualityDownloadFragment? = null
    /**
     * Whichever download sheet downLogic showed last; downloadFilmAfterSelectAudio closes or
     * re-shows it when the quality sheet ends, and onConfigurationChanged dismisses it in
     * landscape.
     */
    private var bottomDownloadDialogFragment: BottomSheetDialogFragment? = null

    /**
     * Tab fragment currently shown in flDetailPager; changeFragmentByIndex hides it before showing
     * the next one, and the scroll listener checks its type when posting the bottom-ads event.
     */
    private var currentFragment: Fragment? = null
    /**
     * Built on the first showSkeletonView call and reused afterwards.
     */
    private var skeletonScreen: SkeletonScreen? = null
    /**
     * True when the quality change started from the no-Wi-Fi tip; onPurchaseResult reads it to
     * choose the analytics event after a purchase.
     */
    private var mTempByNoWifi = false

    // 视屏青屏需要登录 fragment
    private var fullScreenLoginFragment: FullScreenLoginFragment? = null

    // 视频评分
    private var filmScoreFragment: FilmScoreFragment? = null

    // 关闭广告，解锁弹窗
    var filmUnlockFragment: FilmUnlockFragment? = null

    // 分享广告，解锁弹窗
    private var shareUnlockFragment: ShareUnlockFragment? = null

    /**
     * Ad dialog of the adsDailogLiveData observer; created from the first ad data received and
     * reused for later shows.
     */
    var adsDialogFragment: AdsDialogFragment? = null
    /**
     * Pause-ad dialog of onResumeClick, created once with type 1.
     */
    private var maxAdsDialogFragment: MaxAdsDialogFragment? = null

    /**
     * Lead ad dialog shown on returning to portrait, at most once per calendar day; see
     * onConfigurationChanged.
     */
    private var adsLeadDialogFragment: AdsDialogFragment? = null


    // 分享视频奖励的 广告
    var shareFilmUnlockFragment: ShareFragment? = null

    /** 播放选集绑定数据 */
    private var mPlayerFilmSelectPopWindow: PlayerFilmSelectPopWindow? = null

    /** 播放选集绑定数据 */
    // 集数选择 popwindow
    private var mPlayerEpisodeSelectPopWindow: PlayerEpisodeSelectPopWindow? = null

    /** 分享弹窗 */
    var mPlayerShareFilmPopWindow: PlayerShareFilmPopWindow? = null

    /**
     * Report dialog from reportTypeLiveData; onDestroy clears its listener, dismisses it and drops
     * the reference.
     */
    private var mReportVideoFragmentDialog: ReportVideoFragmentDialog? = null

    /**
     * Audio-track picker of downloadEpisodesSelectAudio; it holds the view model, which onDestroy
     * removes again.
     */
    private var selectAudioDialogFragment: SelectAudioDialogFragment? = null


    /** 音轨与字幕选择 */
    private var trackPopWindow: PlayerTrackSelectPopWindow? = null

    /**
     * Created in initObserver; goBuyVip launches the VIP centre through it and the callback hands
     * the result to onPurchaseResult. It is null until initObserver runs, so an earlier goBuyVip
     * opens nothing.
     */
    var registerVip: ActivityResultLauncher<Intent>? = null

    /**
     * 广告切换播放状态
     */
    // 广告是否在播放中
    private var adsViewPlaying = false

    /**
     * Forced-update dialog that checkNeedUpdateApp shows when it blocks a download.
     */
    private var downNeedUpdateFragment: DownNeedUpdateFragment? = null
    /**
     * A new dialog is made for every Facebook share; callbackManager below is created once and
     * also receives onActivityResult.
     */
    private var shareDialog: ShareDialog? = null
    private var callbackManager: CallbackManager? = null
    /**
     * Callback object created from networkChangeListenHelper in initListener; onDestroy
     * unregisters this same instance.
     */
    private var akuNetworkCallback: NetworkChangeListenHelper.NetworkCallback? = null
    /**
     * While true, getAdViewState resumes the detail banner ad and clears the flag.
     */
    var adsViewFullPlaying = false
    /**VIP内容，VIP时间监听，倒计时*/
    private var onVipFilmListener: onVipFilmListener? = null

    // Shows the money SVGA animation on resume
    private var earnMoneyIsShow = false

    /**
     * Registered on each ShareDialog by shareFb; every outcome shows a centred toast, and a
     * successful share also closes the share popup.
     */
    private val facebookCallback = object : FacebookCallback<Sharer.Result> {
        override fun onCancel() {
            LogUtils.log("分享--  shareFb onCancel")
            toastCenter(getString(R.string.share_cancel))
        }

        override fun onError(error: FacebookException) {
            LogUtils.log("分享--  shareFb onError===${error.message}")
            toastCenter(getString(R.string.share_faile))

        }

        override fun onSuccess(result: Sharer.Result) {
            LogUtils.log("分享--  shareFb onSuccess")
            toastCenter(getString(R.string.share_success))
            mPlayerShareFilmPopWindow?.apply {
                if (isShowing) dismiss()
            }
        }

    }


    /**
     * Bridge from the player to this screen, installed in initView. Playback state changes,
     * progress ticks, menu buttons (speed, quality, tracks, episodes, share) and cast events
     * arrive here and are mostly forwarded to viewModel; overrides that only call super keep the
     * interface's default behaviour.
     */
    private val jzVideoListener = object : NormalPlayer.JzVideoListener {

        override fun clickFullScreen() {
            super.clickFullScreen()
        }

        // The cast position is kept in the view model so local playback can continue from it.
        override fun onCastPositionUpdate(position: Long) {
            viewModel.castScreenFilmTime = position
        }

        // Muted users get a toast and a refreshed mute state instead of the input sheet; otherwise
        // the danmaku input sheet opens, and a sent text is posted to the server and drawn locally
        // once the request callback runs.
        override fun sendBulletComment(text: String) {
            if (FilmDetailViewModel.getUserSilenceState()) {
                viewModel.toastCenterStr.postValue(getString(R.string.bullet_chat_silence_toast))
                viewModel.getUserVoiceState(true)
            } else {
                val fragment = BottomSendDanmakuFragment.newInstance()
                fragment.show(supportFragmentManager, "BottomSendDanmakuFragment")
                fragment.setOnClickListener(object : BottomSendDanmakuFragment.OnClickListener {
                    override fun send(str: String) {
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
            // screen == 1 is the fullscreen state (the same check precedes gotoNormalScreen
            // elsewhere): there playback resumes locally at the cast position with the replay
            // flag; on the portrait page the player is hidden behind the cover instead.
            if (dpPlayer.screen == 1) {
                viewModel.playEpisode(null, currentPosition, true)
            } else {
                this@FilmDetailActivity.setDetailPlayerGone(true)
            }
        }

        override fun onPlayingError() {
            super.onPlayingError()
        }

        // Chooses one end-of-playback path: a trailer only logs an event, a limited preview opens
        // the VIP end dialog, and anything else tries to move to the next episode. In every case
        // the local history entry is deleted afterwards.
        override fun onStateComplete() {
            LogUtils.logWithTag(TAG, "onStateComplete==== ${System.currentTimeMillis()}")
            if (viewModel.isTrailer == true) {
                AnalyticsEvents.FilmDetailActivityEvent(22)
            } else if (viewModel.currentMovie?.isPreview == true) {
                // Member level 1 selects dialog type 6, anything else 7. previewTime is in seconds
                // and divided as integers, so 300 s shows as "5" and 90 s as "1".
                val memberLevel = if (viewModel.movie?.memberLevel == 1) 6 else 7
                val minuteValue = (viewModel.movie?.previewTime ?: 0) / 60
                // The dialog is created once and refreshed with updateData later, so repeated
                // previews reuse the same fragment.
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
                // Nothing happens while the dialog is already visible; otherwise the unlock
                // listener is installed before each show.
                if (vipVideoEndDialogFragment?.dialog == null || vipVideoEndDialogFragment?.dialog?.isShowing == false) {
                    vipVideoEndDialogFragment?.setOnLimitShowVipDialogFragmentListener(object :
                        LimitShowVipDialogFragment.OnLimitShowVipDialogFragmentListener {
                        override fun onUnlock(type: Int) {
                            viewModel.deleteLocalHistory()
                            goBuyVip(pageType = FilmDetailViewModel.video_preview_end_dialog)
                        }

                    })
                    // No dialog is shown once the activity is finishing or destroyed.
                    if (isDestroyed || isFinishing) {
                        return
                    }
                    // An instance that is still attached but not showing would make show() fail
                    // with an already-added error, so it is removed first.
                    if (vipVideoEndDialogFragment?.isAdded == true) {
                        supportFragmentManager.beginTransaction().remove(vipVideoEndDialogFragment!!)
                            .commit()
                    }
                    // The show waits until the activity is resumed, because DialogFragment.show
                    // commits a transaction that throws after the state has been saved, which can
                    // be the case if playback ends while the activity is stopped.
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
                // movieType 2 never auto-advances: the && short-circuits, so playNextEpisode is
                // not even called; for other types the recommendation overlay is updated only when
                // a next episode actually started.
                if (movieType != 2 && viewModel.playNextEpisode()) {
                    (dpPlayer as DetailPlayer).showRecommend(false)
                }
            }
            viewModel.deleteLocalHistory()
        }

        // Reports a stop to the data platform. Trailers are recorded as type 7 with previewType 2;
        // otherwise movieType is remapped (1 to 2, 2 to 1, 3 stays 3, anything else 0) with
        // previewType 1. onStatePlaying uses the same mapping, so both ends of a viewing span
        // carry the same type.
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
            // Tells the view model playback stopped; onStatePlaying sends false.
            viewModel.playerStopState(true)
        }

        // Start of a viewing span, mirroring onStateStop with isPlaying true.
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

        // Runs on each progress tick. position shares the unit of episodeEndingTime, which the
        // existing comment treats as seconds. Besides forwarding progress, it shows the
        // skip-ending toast five positions before the ending mark, jumps to the next episode at
        // the mark when skipping is on, and feeds danmaku and reward-ad checks for non-trailer
        // playback.
        override fun onProgressChanged(progress: Int, position: Int, duration: Int) {
            viewModel.progress(progress, this@FilmDetailActivity)
            //片尾前5秒提示跳过片尾
            if (viewModel.movie?.movieType != 2) {
                // A missing episode returns from onProgressChanged itself, so danmaku and reward
                // ads are skipped for that tick too; movieType 2 skips only the ending logic and
                // still reaches them.
                val episode = viewModel.episode ?: return
                episode.episodeEndingTime?.let {
                    if (it > 0) {
                        // Exact equality: with an ending mark of 1500 the toast appears only on
                        // the tick that reports 1495, for 6000 ms; a tick that steps over 1495
                        // shows nothing. The text depends on whether skipping is already on.
                        if (position == it - 5) {
                            if (viewModel.isSkipEnd) {
                                playerToast(
                                    viewModel.createCancelSkipToast(
                                        this@FilmDetailActivity,
                                        false
                                    ), delay = 6000
                                )
                            } else {
                                playerToast(
                                    viewModel.createSkipToast(
                                        this@FilmDetailActivity,
                                        false,
                                        episode
                                    ), delay = 6000
                                )
                            }
                        }
                        // With skipping on, the tick equal to the ending mark starts the next
                        // episode; this also needs an exact match.
                        if (viewModel.isSkipEnd && position == it) {
                            viewModel.playNextEpisode()
                        }
                    }
                }
            }
            // Trailers get neither danmaku nor reward-ad checks.
            if (viewModel.isTrailer != true) {
                queryBulletComments(position)
                viewModel.showRewardAds(progress, position, duration)
            }
        }

        // After a seek the danmaku shown belong to the old position; checkBulletComments clears
        // them and fetches the page for the new one when it is not cached.
        override fun onStopTrackingTouch(position: Int) {
            checkBulletComments(position)
        }

        // isNoWifi is 1 while the no-Wi-Fi tip is up and -1 otherwise, so the hide event (5) is
        // logged once per shown tip and never for a hide without a prior show.
        override fun onNoWifiView(isShow: Boolean) {
            if (isShow) {
                isNoWifi = 1
                AnalyticsEvents.playerNoWifiEvent(1)
            } else {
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

        // Pause-ad handling on resume. Members skip it. If the pause-ad config has not been
        // fetched, it is requested and nothing shows this time. With the config enabled and a
        // native ad loaded, MaxAdsDialogFragment opens; with no native ad loaded, the generic
        // dialog-ad flow runs and resumes playback when its dialog closes; an enabled-or-not
        // config with a loaded ad but status false does nothing.
        override fun onResumeClick() {
            AnalyticsEvents.PlayerWindowEvent(15, null, false, null, true)
            if (VipHelper.getInstance().isMember) {
                return
            }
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
                    // No second show while the dialog is up.
                    if (maxAdsDialogFragment?.dialog == null || maxAdsDialogFragment?.dialog?.isShowing == false) {
                        maxAdsDialogFragment?.show(
                            supportFragmentManager,
                            object :
                                MaxAdsDialogFragment.OnUnlockVipListener {
                                // Close-cross path: plays the rewarded pause ad, resumes playback
                                // and puts the player back into immersive system UI.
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

                                // Closing pauses the detail banner ad through adsState(false)
                                // before dismissing.
                                override fun onClickClose() {
                                    adsState(false)
                                    maxAdsDialogFragment?.dismiss()
                                }

                                // Buy-VIP path passes film_media_play_pause as the page name to
                                // goBuyVip.
                                override fun onBuyVip() {
                                    maxAdsDialogFragment?.dismiss()
                                    goBuyVip(pageType = filmMediaPlayPause)
                                }

                            })
                        AnalyticsEvents.filmPauseDialogEvent(1)
                    }
                } else {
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

                                    // Playback resumes when the generic ad dialog is dismissed;
                                    // show and destroy are ignored.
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

        // mPositionWhenPlaying, recorded before the error, wins over the position the player
        // passes in; trailers restart through playTrailer and episodes through playEpisode with
        // the player's replay flag.
        override fun replayClick(currentPosition: Long, isReplay: Boolean) {
            LogUtils.log("报错前记录的播放下标viewModel.mPositionWhenPlaying=${viewModel.mPositionWhenPlaying} 报错传递过来的下标currentPosition=${currentPosition}")
            if (viewModel.isTrailer == true) {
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

        // Builds a fresh popup on each tap over the shared speedList. A pick clears every
        // isSelected flag while remembering the old choice, marks the new one, applies it to the
        // player and the danmaku speed and toasts it. The analytics event fires only on a real
        // change: tapping 1.0x while 1.0x is active logs nothing.
        override fun speedClick() {
            val speedAdapter = SpeedAdapter(speedList)
            val window =
                PlayerRightSelectPopWindow(this@FilmDetailActivity, speedAdapter)
            window.showAtLocation(
                this@FilmDetailActivity.dpPlayer, Gravity.TOP or Gravity.END, 0, 0
            )
            speedAdapter.itemClick { _, _, position ->
                val select = speedList[position]
                var preSpeed: SpeedBean? = null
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

        // Episode picker for fullscreen, throttled against repeated taps. A logged-out user in
        // fullscreen is returned to portrait and the one-key login opens after 1000 ms; a
        // logged-out user already in portrait continues to the picker. movieType 1 uses the
        // episode popup, other types the film popup, and above 100 episodes both group the list
        // into collapsible blocks of 100.
        override fun selectPartsClick() {

            if (FastClickUtil.isFastClickLong()) {
                return
            }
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

            // Without an episode list nothing opens and the trailing analytics event is skipped by
            // this return.
            val movie = viewModel.movie
            val episodes: List<MovieResult.EpisodeBean> =
                movie?.episodes ?: return
            viewModel.updateEpisodesDataToAdapter()


            // Marks exactly the playing episode as selected so both adapters highlight it; this
            // changes the shared episode beans of the movie.
            for (i in episodes.indices) {
                episodes[i].isSelected = (i == viewModel.episodeIndex)
            }
            when (movie.movieType) {
                1 -> run {
                    val list = episodes.toMutableList()
                    // A second tap while the popup is open returns without building another one,
                    // again skipping the trailing event.
                    if (mPlayerEpisodeSelectPopWindow?.isShowing == true) {
                        return
                    }
                    mPlayerEpisodeSelectPopWindow = PlayerEpisodeSelectPopWindow(this@FilmDetailActivity)
                    val filmAdapter: BaseQuickAdapter<*, *>
                    // Above 100 entries the list is split by averageAssignFixLength(list, 100) and
                    // each block is titled by its first and last number: block i starts at i * 100
                    // + 1 and ends at i * 100 + its size, so a third block of 50 entries reads
                    // 201-250.
                    if (list.size > 100) {
                        val allList = ListUtil.averageAssignFixLength(list, 100)
                        val expandableList: MutableList<EpisodeExpBean> = ArrayList()
                        for (i in allList.indices) {
                            val index = i * 100
                            val title = "${(index + 1)}-${(index + allList[i].size)}"
                            expandableList.add(EpisodeExpBean(title, allList[i]))
                        }
                        filmAdapter = FilmDetailSelectEpisode2Adapter(expandableList, object : FilmDetailSelectEpisode2Adapter.OnICheckListener {
                            override fun itemSetOnClick(bean: Serializable?) {
                                mPlayerEpisodeSelectPopWindow?.dismiss()
                                if (bean is MovieResult.EpisodeBean) {
                                    // Positions in the grouped adapter are not episode indexes, so
                                    // the clicked bean is mapped back to its index in the full
                                    // list before playing.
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
                    // Only the flat adapter needs this listener; the grouped adapter reports
                    // clicks through OnICheckListener above.
                    if (filmAdapter is EpisodeFullAdapter) {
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
                            // A block starts expanded when it contains the selected episode, so
                            // the current episode is visible as soon as the popup opens.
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

        // Play button of the player: pauses the detail banner ad, plays the current episode and
        // records the start for the server and the data platform.
        override fun playMainFilm() {
            if(canPlayMain()){
                adsState(false)
                viewModel.playEpisode()
                viewModel.saveFilmStartPlay(this@FilmDetailActivity, viewModel.movieId.toString())
                viewModel.saveDataPlatForm()
            }
        }

        override fun isLock(isLock: Boolean) {
            AnalyticsEvents.PlayerWindowEvent(
                4, null, isLock, null, false
            )
        }

        // A quality button is offered only when the episode has more than one video; a null or
        // empty list gives false.
        override fun hasClarity(): Boolean {
            val episodeVideos =
                viewModel.episode?.videos
            return if (!episodeVideos.isNullOrEmpty()) {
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

        // Opens a new share popup each time. When Facebook/Instagram availability was already
        // fetched, the cached value is posted again so the isCanShowFaceBookInsLiveData observer
        // adjusts the new popup; otherwise it is fetched now.
        override fun filmShare() {
            LogUtils.log("分享-- 全屏点击分享按钮")
            mPlayerShareFilmPopWindow = PlayerShareFilmPopWindow(this@FilmDetailActivity)
            mPlayerShareFilmPopWindow?.show(player)
            mPlayerShareFilmPopWindow?.mPlayerShareFilmPopWindowListener = ShareFilmListener(activity = this@FilmDetailActivity)
            if (viewModel.hasNetGetCanShowFaceBookIns) {
                val value = viewModel.isCanShowFaceBookInsLiveData.value
                viewModel.isCanShowFaceBookInsLiveData.postValue(value)
            } else {
                viewModel.getIsCanShareFacebookType()
            }
        }

        // Share-to-unlock from the player: leaves fullscreen first, then opens a new
        // ShareUnlockFragment unless one is already showing or the activity is finishing.
        override fun onUnlock() {
            if (dpPlayer.screen == 1) {
                dpPlayer.gotoNormalScreen()
            }
            if (shareUnlockFragment != null && shareUnlockFragment?.dialog != null && shareUnlockFragment?.dialog!!.isShowing) {
            } else {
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

        // Picks the cast tracks to activate: the text track whose contentId equals the selected
        // subtitle URL and the audio track whose name equals the selected language name. Only
        // positive ids are kept, so the result has zero, one or two ids; a later match of the same
        // type overwrites an earlier one.
        override fun initRemoteTrans(mediaInfo: MediaInfo?): ArrayList<Long> {
            LogUtils.log("投屏回调前-- mediaInfo = ${mediaInfo?.mediaTracks}")
            val selectedTrack = viewModel.selectedTrack
            val selectedSubtitle = viewModel.selectedSubtitle

            var subtitleReUrlId = 0L
            var audioReUrlId = 0L

            mediaInfo?.mediaTracks?.forEach {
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
            viewModel.startProjectionScreen()
        }

        override fun castNext(dev: CastScreenDeviceBean?) {
            super.castNext(dev)
            viewModel.castNextEpisode(dev)
        }

        override fun onKeyBoardOpen() {
            Jzvd.goOnPlayOnPause()
        }

        override fun onKeyBoardClose() {
            if (viewModel.isResumed == true) {
                resumePlayer()
            }
        }

        override fun throwingScreenClick() {
            // Cast button: once the film has played its cast ad the route button is clicked
            // directly; with no ad config yet it is requested; with a config the cast-ad popup
            // runs first and clicks the route button afterwards.
            if (AdsConfigManager.CAST_HAS_PLAY_AD) {
                viewModel.dpPlayer.binding.mediaRouteButton.performClick()
            } else {
                if (AdsConfigManager.CAST_ADS_PLAYER_BEAN == null) {
                    viewModel.getCastAdState(true)
                } else {
                    showCastAdPopWindow {
                        viewModel.dpPlayer.binding.mediaRouteButton.performClick()
                    }
                }
            }
        }

        // Builds the subtitle list for the track popup from TracksTree. If the selected audio
        // track has its own video, that track's subtitles are listed with an off row inserted at
        // position 0 and existIndividualVideoId holds the track id; otherwise the episode
        // subtitles follow an off row. Either way the off row sits at position 0, which the
        // subtitle click handler relies on.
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
                        // Tracks with their own video carry their own subtitles; entries without
                        // languageId, title or url are left out.
                        if (bean.existIndividualVideo == true) {
                            existIndividualVideoId = bean.id
                            if (!bean.subtitles.isNullOrEmpty()) {
                                var hasSelectedSubtitle = false
                                bean.subtitles?.forEach { subtitle ->
                                    if (subtitle.isSelected == true) {
                                        hasSelectedSubtitle = true
                                    }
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
                                // The off row is selected exactly when none of this track's
                                // subtitles is.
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
                // When no track was selected, every track flagged isDefault is marked selected so
                // the popup shows a choice.
                if (!hasSelectedTrack) {
                    tracksTree.tracks?.forEach { bean ->
                        if (bean.isDefault) {
                            bean.isSelected = true
                        }
                    }
                }
            }
            LogUtils.print("language===1111===existIndividualVideoId==$existIndividualVideoId")
            // Episode-level subtitles are listed only when the selected track has no own video
            // (-1).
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
            trackPopWindow?.showAtLocation(dpPlayer, Gravity.TOP or Gravity.END, 0, 0)
            // Audio rows carry the MovieResult.Track in obj; selectAudio ignores anything else.
            trackPopWindow?.onAudioItemClick = OnItemClickListener { adapter, _, position ->
                trackPopWindow?.dismiss()
                val bean = adapter.getItem(position) as? TrackBean
                if (bean != null) {
                    selectAudio(bean, existIndividualVideoId)
                }
            }
            trackPopWindow?.onSubtitleItemClick = OnItemClickListener { adapter, _, position ->
                trackPopWindow?.dismiss()
                // Position 0 is the off row built above in both branches.
                if (position == 0) {
                    setSubtitleOff(existIndividualVideoId)
                } else {
                    (dpPlayer as DetailPlayer).setSubtitleViewVisible(true)
                    val bean = adapter.getItem(position) as? TrackBean
                    if (bean != null) {
                        val obj = bean.obj
                        if (obj is MovieResult.Subtitle) {
                            selectSubtitle(obj.languageId, existIndividualVideoId)
                        }
                    }
                }
            }
        }

        // Quality menu. byNoWifi is stored for the purchase result. If no video is selected yet,
        // all flags are cleared and resolutionIndex is marked. Landscape shows a right-side popup
        // (for several videos only after the VIP permission list has loaded), portrait a bottom
        // sheet; every path ends in onItemClick, which marks the pick and calls
        // onConfigStartChangeQuality with no delay.
        override fun clarity(byNoWifi: Boolean) {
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
                    // resolutionIndex indexes this video list directly; a null index leaves
                    // nothing selected.
                    viewModel.resolutionIndex?.let { resolutionIndex -> it[resolutionIndex].isSelected = true }
                }
                val videoList = it
                // 选中某一清晰度后切换播放源
                val onItemClick: (Int) -> Unit = { position ->
                    videoList.forEachIndexed { index, video -> video.isSelected = index == position }
                    onConfigStartChangeQuality(position, byNoWifi, 0L)
                }
                if (DeviceUtils.isLand(this@FilmDetailActivity)) {
                    val isWifi = JZUtils.isWifiConnected(this@FilmDetailActivity)  // 是否连接wifi


                    // Several qualities need the user's VIP permission list before the adapter is
                    // built, so the popup opens inside that callback.
                    if (it.size > 1) { // 切换清晰度的数量>1的时候去拿用户的清晰度
                        viewModel.getVipPermissionAllList {
                            val clarityAdapter =
                                ClarityAdapter(
                                    videoList.toMutableList(), isWifi.not(), getMovieData()?.resolution
                                )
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
                        // With a single quality no premium mark is wanted, so the flag is cleared
                        // on each video.
                        for (videoItem in it) {
                            videoItem.premiumProPermission = false
                        }
                        val clarityAdapter =
                            ClarityAdapter(
                                it.toMutableList(), isWifi.not(), getMovieData()?.resolution
                            )
                        viewModel.getCurrentResolution(it)
                        // This branch holds at most one video, so it.size > 1 is false and the
                        // no-quality reminder is always passed.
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
                    // The bottom sheet reads state: 1 for the selected video, 0 for the others.
                    val list: MutableList<MovieResult.VideoBean> = it.toMutableList()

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

    /**
     * 添加剧集选择按钮
     */
    private fun addSeasonButton(
        titleBuilder: SpannableStringBuilder,
        seasons: List<MovieResult.SeasonBean>
    ) {
        // Adds a clickable season badge after the title. Only the first season with isCurrent true
        // is used and the return ends the method there, so no badge appears when no season is
        // current. The badge is a layout rendered to a bitmap and drawn by an ImageSpan over
        // placeholder text, with a ClickableSpan on the same range that opens the season sheet.
        seasons.forEach { seasonBean ->
            if (seasonBean.isCurrent == true) {
                //视图转图片
                val btnView =
                    LayoutInflater.from(this)
                        .inflate(R.layout.layout_season_select_button, null, false)
                btnView.findViewById<TextView>(R.id.tvSeasonNumber)?.text =
                    seasonBean.number.toString()
                // The inflated view has no parent, so it is measured with UNSPECIFIED specs and
                // laid out by hand; without layout its width and height stay 0, and both the
                // bitmap and the drawable bounds below would be empty.
                btnView.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    ),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                btnView.layout(
                    0,
                    0,
                    btnView.measuredWidth,
                    btnView.measuredHeight
                )
                val bitmap = ViewBitmapUtils.toBitmap(btnView, 0)
                val drawable = BitmapDrawable(resources, bitmap)
                drawable.setBounds(
                    0,
                    0,
                    btnView.width,
                    btnView.height
                )
                val imgSpan =
                    ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
                // A space separates badge and title; the placeholder text fills the range that the
                // image replaces on screen.
                titleBuilder.append(" ")
                val startIndex =
                    titleBuilder.length
                titleBuilder.append("[Season]")
                val endIndex =
                    titleBuilder.length
                titleBuilder.setSpan(
                    imgSpan,
                    startIndex,
                    endIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                val btnClickSpan: ClickableSpan =
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Taps are ignored while the sheet is already open.
                            if (bottomSelectSeasonsFragment?.dialog?.isShowing == true) {
                                return
                            }
                            //Season选择按钮
                            bottomSelectSeasonsFragment = BottomSelectSeasonsFragment.newInstance(seasons)
                            bottomSelectSeasonsFragment?.show(
                                supportFragmentManager
                            ) { adapter, view, position ->
                                if (position < seasons.size) {
                                    val season = seasons[position]
                                    // Choosing the current season does nothing.
                                    if (season.isCurrent != true) {
                                        val mId: Long? = season.movieId
                                        //根据影片id删除MMKV中的记录
                                        val diffScope = LAST_SEASON + mId
                                        // initViewByData stores last_season plus each season's
                                        // movieId pointing at the current film, and initData
                                        // redirects to that film for 30 days; deleting the
                                        // target's key keeps the new screen from redirecting
                                        // straight back here.
                                        MMKV.defaultMMKV().remove(diffScope)
                                        open(
                                            this@FilmDetailActivity,
                                            mId
                                        )
                                        AnalyticsEvents.FilmDetailActivityEvent(16)
                                    }
                                }
                            }

                        }

                        override fun updateDrawState(
                            ds: TextPaint
                        ) {
                            // Keeps the badge free of the underline ClickableSpan draws by
                            // default.
                            ds.isUnderlineText = false
                        }
                    }
                titleBuilder.setSpan(
                    btnClickSpan,
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                return
            }
        }
    }

    /**
     * Appends the trailer and highlights tab only when the film has titbits; tag and fragment are
     * added together so tabTags and tabFragments stay aligned.
     */
    private fun addTibitsFragment(movieBean: MovieResult.MovieBean) {
        //花絮
        val tibits = movieBean.titbits?.toMutableList()
        val currentEpisodeId = viewModel.episode?.id
        if (!tibits.isNullOrEmpty()) {
            tabTags.add(getString(R.string.detail_nav_trailer_and_highlights))
            detailNavHighlightsFragment =
                DetailNavHighlightsFragment.newInstance(
                    movieBean.id,
                    tibits.toMutableList() as ArrayList<MovieResult.TitbitBean>,
                    currentEpisodeId,
                    movieBean.title
                )
            tabFragments.add(detailNavHighlightsFragment!!)
        }
    }

    /**
     * 构造MediaInfo
     */
    private fun buildMediaInfo(): MediaInfo? {
        // Builds the cast MediaInfo from the playing data source: HLS content type, title and
        // subtitle text, two images and the selected subtitle as a text track. Returns null when
        // no data source or movie is loaded.
        val jzDataSource = dpPlayer.jzDataSource ?: return null

        val movieBean = viewModel.movie ?: return null
        val url = jzDataSource.currentUrl.toString()
        LogUtils.d("$url")
        // imgUrl prefers the horizontal cover and posterUrl the vertical one, each falling back to
        // the other.
        val imgUrl = movieBean.coverHorizontalImage ?: movieBean.coverVerticalImage
        val posterUrl = movieBean.coverVerticalImage ?: movieBean.coverHorizontalImage

        val mediaItem = MediaItem()
        with(mediaItem) {
            contentType = "application/x-mpegURL"
            // Whole seconds: 5,432,100 ms becomes 5432, and setStreamDuration below turns it back
            // into 5,432,000 ms.
            duration = (dpPlayer.duration / 1000).toInt()
            addImage(imgUrl)  //加封面
            addImage(posterUrl)
            studio = "Google IO - 2014"
            subTitle = movieBean.briefIntroduction
            this.title = jzDataSource.title
            this.url = url
        }
        val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, mediaItem.title)
        mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, mediaItem.studio)
        mediaMetadata.addImage(WebImage(Uri.parse(mediaItem.getImage(0))))
        mediaMetadata.addImage(WebImage(Uri.parse(mediaItem.getImage(1))))

        // Subtitle track ids start after the audio track count: with 2 audio tracks the selected
        // subtitle gets id 3.
        val tracks = viewModel.episode?.tracks
        var largestId = 0
        var mediaTracks = ArrayList<MediaTrack>()
        // 字幕轨道的id排在已有轨道之后
        largestId = if (tracks != null) tracks.size else 0

        //添加当前选中的字幕轨道
        viewModel.episode?.subtitles?.let {
            for (subtitle in it) {
                LogUtils.d("$subtitle")
                // Only the subtitle matching subtitleSelectedId is sent; with subtitles off (-1)
                // nothing matches and no track list is set.
                if (subtitle.languageId == viewModel.subtitleSelectedId) {
                    mediaTracks.add(
                        MediaTrack.Builder((largestId + 1).toLong(), MediaTrack.TYPE_TEXT)
                            .setName(subtitle.title)
                            .setSubtype(MediaTrack.SUBTYPE_CAPTIONS)
                            .setContentId(subtitle.url)
                            .setLanguage(subtitle.abbreviate)
                            .build()
                    )
                }
            }
        }

        val mediaInfoBuilder: MediaInfo.Builder =
            MediaInfo.Builder(mediaItem.url).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("application/x-mpegURL").setMetadata(mediaMetadata)
                .setStreamDuration(mediaItem.duration * 1000L)

        // Tracks are attached only when a subtitle was added.
        if (mediaTracks.size > 0) {
            mediaInfoBuilder.setMediaTracks(mediaTracks)
        }
        val mediaInfo = mediaInfoBuilder.build()
        return mediaInfo
    }

    /**
     * 切换Fragment
     */
    fun changeFragmentByIndex(position: Int) {
        // Shows tab position in flDetailPager. Out-of-range positions are ignored and reselecting
        // the current fragment does nothing. The previous fragment is hidden rather than removed,
        // so its state survives. mPreClickPosition is updated for every in-range position so saved
        // state holds the last requested tab.
        if (position >= tabFragments.size) return
        mPreClickPosition = position
        var targetFragment = tabFragments[position]
        if (targetFragment != currentFragment) {
            val transaction = supportFragmentManager.beginTransaction()
            currentFragment?.apply { transaction.hide(this) }
            val tag = tabTags[position]
            // After recreation the FragmentManager already holds a restored fragment under this
            // tag; using it instead of the new instance avoids adding a duplicate, and the list
            // entry is replaced with it.
            val foundFragment = supportFragmentManager.findFragmentByTag(tag)
            if (foundFragment != null) {
                tabFragments[position] = foundFragment
                targetFragment = foundFragment
            }
            // First display adds the fragment under its tag so a later lookup finds it; afterwards
            // it is only shown.
            if (!targetFragment.isAdded) {
                transaction.add(R.id.flDetailPager, targetFragment, tag).commit()
            } else {
                transaction.show(targetFragment).commit()
            }
            currentFragment = targetFragment

            // The automatic selection during createTabs is not counted.
            if (isInitTabs) {
                return
            }

            when (currentFragment) {
                is DetailNavSimilarFragment -> {
                    //更多影片tab
                    AnalyticsEvents.FilmDetailActivityEvent(7)
                }

                is DetailNavHighlightsFragment -> {
                    //预告和花絮
                    AnalyticsEvents.FilmDetailActivityEvent(9)
                }

                is DetailNavCommentsFragment -> {
                    //评论tab
                    AnalyticsEvents.FilmDetailActivityEvent(8)
                }

            }

        }
    }

    /**
     * 主视频是否可播放，不可播放需要显示认证图标
     */
    private fun canPlayMain(): Boolean {

        // Returns true, so checkAuthorized hides the auth button and playMainFilm always proceeds.
        return true
    }

    /**
     * 预告片是否可播放
     */
    private fun canPlayTrailer(): Boolean {
        // Returns true, so initViewByData skips the poster load and hides the detail player behind
        // the cover.
        return true
    }


    /**
     * Switches the header between the play and auth buttons and tells the similar tab whether
     * playback is blocked and whether only a trailer exists (no main video).
     */
    private fun checkAuthorized() {
        val isCantPlayMain = !canPlayMain()
        var isPaused = false

        if (isCantPlayMain) {
            binding.llStarPlayBtn.visibility = View.GONE
            (dpPlayer as DetailPlayer).setModuleStopPlay1(true)

            //隐藏解锁按钮
            binding.llPlayAuthBtn.visibility = View.VISIBLE
            binding.llPlayUnlockBtn.visibility = View.GONE
            isPaused = true
        } else {
            binding.llPlayAuthBtn.visibility = View.GONE
        }

        val hasTrailer = !viewModel.hasMainVideo
        detailNavSimilarFragment?.putAuthor(isPaused, hasTrailer)
    }

    /**
     * 主动获取弹幕评论
     */
    private fun checkBulletComments(index: Int) {
        (dpPlayer as DetailPlayer).clearDanmaku(index)
        // Danmaku are loaded in pages of 300 positions. Seeking to 745 checks 600 to 899 in the
        // cached map, and any non-empty slot there counts as loaded; otherwise page (745 + 10) /
        // 300 = 2 is requested. Position 0 is left to queryBulletComments, which fetches page 0
        // itself.
        val from = index / 300 * 300
        val end = from + 300
        // The cache is keyed by episode id, 0 when no episode is set.
        val currentMap = viewModel.bulletCommentsMap[viewModel.episode?.id ?: 0L]
        var finished = false
        if (!currentMap.isNullOrEmpty()) {
            for (i in from until end) {
                val commentsByIndex = currentMap[i]
                if (!commentsByIndex.isNullOrEmpty()) {
                    finished = true
                    break
                }
            }
        }
        if (!finished && index != 0) {
            val page = (index + 10) / 300
            viewModel.getBulletComments(page, 300)
        }

    }

    /**
     * 校验Highlight播放器可见性
     */
    private fun checkHighlightPlayerVisibility() {
        // Pauses the highlights player once it scrolls out of view, only when the current Jzvd is
        // a HighlightPlayer of this activity, the highlights tab is resumed and the state is 1 to
        // 5. It counts as visible while its top is at least toolbar height minus half its height
        // and its bottom at most screen height plus half its height: a 600 px player under a 150
        // px toolbar may rise to top -150. It is never resumed here.
        val targetJzvd = Jzvd.CURRENT_JZVD
        if (targetJzvd != null && targetJzvd is HighlightPlayer) {
            if (detailNavHighlightsFragment != null && detailNavHighlightsFragment!!.isResumed) {
                if (targetJzvd.context == this) {
                    val location = intArrayOf(0, 0)
                    targetJzvd.getLocationInWindow(location) //获取在当前窗口内的绝对坐标
                    val top = location[1]
                    val bottom = top + targetJzvd.height
                    val currentState = targetJzvd.state
                    if (currentState != 0 && currentState <= 5) {
                        val screenHeight =
                            resources.displayMetrics.heightPixels
                        if (top >= (binding.toolbar.height - targetJzvd.height / 2) && bottom <= screenHeight + targetJzvd.height / 2) {
                            return
                        } else {
                            Jzvd.goOnPlayOnPause() // 不可见的时候暂停播放，可见的时候不处理
                        }
                    }
                }
            }
        }
    }

    /** Opens the VIP centre from the pop-up named [pageType]; the purchase result comes back through [registerVip]. */
    private fun goBuyVip(pageType: String) {
        // pageType is only logged; the VIP centre opens the same way for every caller.
        LogUtils.log("goBuyVip===$pageType")
        registerVip?.launch(Intent(this, VIPCenterActivity::class.java))
    }

    /**
     * Switches to quality [position] after [delay] ms (a premium one without VIP shows the VIP toast);
     * [byNoWifi] is kept for the purchase result.
     */
    private fun onConfigStartChangeQuality(position: Int, byNoWifi: Boolean, delay: Long) {
        mTempByNoWifi = byNoWifi
        // getOrNull turns an out-of-range position into not premium instead of throwing.
        val premium = viewModel.episode?.videos?.getOrNull(position)?.premiumProPermission == true
        // Even with delay 0 the switch runs as a posted message, after the current click handling
        // and menu dismissal finish.
        dpPlayer.postDelayed({ viewModel.selectClarity(position, premium) }, delay)
    }

    /** Timer listener of the limited-time VIP film [eid]: shows the time left on ctDetailTime and hides it at the end. */
    private fun MovieResult.MovieBean.createVipFilmListener(eid: Long, activity: FilmDetailActivity) = object : onVipFilmListener {
        // Called on every countdown tick with the formatted remaining time; the label stays
        // visible while ticking.
        override fun onTick(millisUntilFinished: Long, timeConversion: String, id: Long, eid: Long?) {
            activity.binding.ctDetailTime.visibility = View.VISIBLE
            activity.binding.ctDetailTime.text = timeConversion
        }

        override fun onFinish() {
            activity.binding.ctDetailTime.visibility = View.GONE
        }
    }

    /** Pauses the main player once the app bar has scrolled it more than half out of view (portrait only). */
    private fun checkMainPlayerVisibility(verticalOffset: Int) {
        // Only portrait is checked. With a 600 px player, an offset of 301 while playing pauses
        // it; scrolling back does not resume.
        if (DeviceUtils.isLand(this)) return
        if (verticalOffset > dpPlayer.height / 2 && dpPlayer.state == Jzvd.STATE_PLAYING) {
            Jzvd.goOnPlayOnPause()
        }
    }

    /** After a long viewing without a like: plays the like button's animation as the prompt. */
    private fun onSimilarLikeChecked(activity: FilmDetailActivity, similarViewModel: FragmentDetailNavSimilarViewModel) {
        LogUtils.log("onSimilarLikeChecked===${similarViewModel.getMovieId()}")
        activity.binding.lavDetailLikeAnimationView.playAnimation()
    }

    /**
     * 校验游戏广告可见性
     */
    private fun checkMainAdsVisibility(verticalOffset: Int) {
        // Pauses or resumes the detail banner ad by scroll position, in portrait with a visible ad
        // slot only. The threshold uses integer math: with app bar height minus game banner height
        // = 800, 800 / 3 * 2 = 532, so offsets up to 532 resume the ad and deeper ones pause it.
        // adsViewPlaying keeps the last decision for getAdViewState.
        if (DeviceUtils.isLand(this)) return
        //广告被隐藏时直接返回
        if (binding.ctAds.visibility == View.GONE) {
            return
        }
        val height = binding.appBarLayout.height - binding.ctGame.height
        LogUtils.v("onVisibilityChange======abs===${verticalOffset}===height===${height}===abs <= height / 2==${verticalOffset <= height / 3 * 2}")
        if (verticalOffset <= height / 3 * 2) {
            adsViewPlaying = true
            binding.adsView.resume()
        } else {
            adsViewPlaying = false
            binding.adsView.pause()
        }
    }

    /**
     * 检查是否应该更新版本
     */
    private fun checkNeedUpdateApp(): Boolean {
        //1.对比上次服务器返回的版本号和本地的版本号
        //2.如果比本地版本号大，弹窗提示用于升级
        //3.如果上次服务器返回的版本号和本地的版本号相等，则不提示
        val versionBeanCache = NetCacheConfig.getVersionBeanCache()
        // Only a cached updateType of 1 can block. When the installed version code is below the
        // cached one, the forced-update dialog is shown (or left showing) and true stops the
        // download; a missing cached code counts as 0 and never blocks.
        if (versionBeanCache?.updateType == 1) {
            val appVersionCode = AppInfoUtils.getVersionCode(DqApplication.instance)
            LogUtils.i("appVersionCode===$appVersionCode")
            if (appVersionCode < (versionBeanCache.versionCode ?: 0)) {
                if (downNeedUpdateFragment == null) {
                    downNeedUpdateFragment = DownNeedUpdateFragment.newInstance()
                }
                if (downNeedUpdateFragment?.dialog?.isShowing == true) return true
                downNeedUpdateFragment?.show(supportFragmentManager, "DownNeedUpdateFragment")
                AnalyticsEvents.downLimitUpAppVersionEvent(0)
                return true
            }
        }
        return false
    }

    private fun copyLink() {
        val cmb = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Copies viewModel.shareUrl as plain text, then closes the share popup.
        val clipData = ClipData.newPlainText(null, viewModel.shareUrl)
        cmb.setPrimaryClip(clipData)
        this.toast(getString(R.string.share_copy))
        LogUtils.print("分享--  copyLink onSuccess")
        if (mPlayerShareFilmPopWindow?.isShowing == true) {
            mPlayerShareFilmPopWindow?.dismiss()
        }

    }


    /**
     * Rebuilds the tabs for one movie emission: similar, comments, then highlights when titbits
     * exist. A movie without title returns before hideSkeletonView. The selection is restored to
     * mPreClickPosition, and a saved index beyond the new tab count shows no fragment. Afterwards
     * the auth buttons are updated and, for limited VIP films, the first-recharge offer may be
     * queried.
     */
    private fun createTabs(data: MovieResult.MovieBean, dataKey: String) {
        if (data.title == null){
            return
        }
        hideSkeletonView()
        tabFragments.clear()
        tabTags.clear()
        val similarTag = getString(R.string.detail_nav_similar_recommendations)
        tabTags.add(similarTag)
        LogUtils.log("dataKey==" + dataKey)
        // dataKey is the same key under which the movieLiveData observer has just posted a
        // FilmDetailDataEvent for this movie.
        detailNavSimilarFragment = DetailNavSimilarFragment.newInstance(data, dataKey)
        tabFragments.add(detailNavSimilarFragment!!)
        commentNum = data.commentTotal
        val commentsTag = getString(R.string.detail_nav_film_comment)
        tabTags.add(commentsTag)
        tabFragments.add(DetailNavCommentsFragment.newInstance(data.id))
        addTibitsFragment(data)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.65f
        val adapter = DetailNavigatorAdapter(tabTags)
        commonNavigator.adapter = adapter
        // Adjust mode makes the titles share the full indicator width; the adapter keeps the tag
        // list itself, so it redraws changes only after notifyDataSetChanged.
        commonNavigator.isAdjustMode = true
        // A comment count change updates commentNum and rebuilds the titles so the comment tab
        // shows the new number.
        LiveEventBus
            .get<Long>("movie_comment_num_changed")
            .observe(
                this
            ) { value ->
                LogUtils.log("MOVIE_COMMENT_NUM_CHANGED====$value")
                commentNum = value!!
                adapter.notifyDataSetChanged()
            }


        binding.miDetailTitleTabs.navigator = commonNavigator
        mFragmentContainerHelper.attachMagicIndicator(binding.miDetailTitleTabs)
        // The indicator is marked before the fragment is shown, and isInitTabs is cleared only
        // afterwards so this selection is not logged.
        mFragmentContainerHelper.handlePageSelected(mPreClickPosition, false)
        changeFragmentByIndex(mPreClickPosition)
        isInitTabs = false


        checkAuthorized()
        // is_full means playback started straight in fullscreen; the first-recharge query runs
        // only otherwise, for non-VIP users on movieType 2 films of member level 1 or 2.
        val movieStartPlay = intent.getBooleanExtra("is_full", false)
        // movieType 为 2 且 memberLevel 为 1 或 2 时，非会员查询首充状态
        if (viewModel.movie != null && viewModel.movie?.movieType != null && viewModel.movie?.movieType == 2
            && (viewModel.movie?.memberLevel != null && viewModel.movie?.memberLevel == 1
                    || (viewModel.movie?.memberLevel != null && viewModel.movie?.memberLevel == 2))
        ) {
            if (VipHelper.getInstance().isNoVip && !movieStartPlay) {
                viewModel.getFirstRechargeState { }
            }
        }
    }


    /** 下载逻辑：0 电影，1 剧集 */
    private fun downLogic(downLoadType: Int, list: List<MovieResult.EpisodeBean>?) {
        // Opens the download sheet for the type the observers set. 0 (film): multi-language films
        // get the language sheet, others the audio sheet built from the first episode's tracks,
        // returning early when those are null. 1 (episodes): the episodes sheet, flagged as a
        // series drama for movieType 3. Items in state 2 or 4 ignore taps, and rapid taps are
        // dropped.
        LogUtils.d("下载Log","downLogic --")
        when (downLoadType) {
            0 -> {
                if (viewModel.moreLanguageFilm) {
                    val bottomDownloadFragment = BottomFilmLanguageDownloadFragment.newInstance(viewModel.mTimePair.second)
                    bottomDownloadFragment.showEpisodes(supportFragmentManager, list.orEmpty().toMutableList(), object : BottomFilmLanguageDownloadFragment.SelectClickListener{
                        override fun onSelect(
                            videoBean: MovieResult.VideoBean,
                            episodeBean: MovieResult.EpisodeBean,
                            containerLayout: FrameLayout?,
                            avatar: ImageView,
                            imgDownload: ImageView
                        ) {
                            if (episodeBean.state != 2 && episodeBean.state != 4) {
                                // A remembered audio choice applies only to the resolution it was
                                // made with; tapping another resolution forgets it, so an episode
                                // with tracks asks again.
                                if (viewModel.selectAudio != null
                                    && viewModel.selectAudio?.videoBeanSelect != null
                                    && viewModel.selectAudio?.selectTrack != null
                                    && videoBean.resolution != viewModel.selectAudio?.videoBeanSelect?.resolution
                                ) {
                                    viewModel.selectAudio = null
                                }
                                if (!FastClickUtil.isFastClick()) {
                                    LogUtils.d("下载Log","downLogic --电影多语言")
                                    downloadEpisodesSelectAudio(videoBean, containerLayout!!, avatar, imgDownload, episodeBean) //   下载  有音轨选择的地方  展示音轨
                                }
                            }
                        }

                    })
                    // Remembered so downloadFilmAfterSelectAudio and onConfigurationChanged can
                    // reach this sheet.
                    bottomDownloadDialogFragment = bottomDownloadFragment
                } else {
                    // 弹出选择音轨和分辨率的页面
                    val track: List<MovieResult.Track> = viewModel.movie?.episodes?.get(0)?.tracks ?: return

                    val bottomDownloadFragment = BottomFilmAudioDownloadSelectFragment.newInstance(viewModel.mTimePair.second,viewModel.movie?.episodes?.get(0)?.tracks,viewModel.movie?.episodes?.get(0)?.id ?:0)
                    bottomDownloadFragment.show(getSupportFragmentManager(),object : BottomFilmAudioDownloadSelectFragment.BottomFilmAudioDownloadSelectListener{
                        override fun download(
                            trackBean: MovieResult.Track,
                            containerLayout: FrameLayout?,
                            avatar: ImageView,
                            imgDownload: ImageView
                        ) {
                            LogUtils.d("下载Log","downLogic --电影")
                            // After an audio pick the quality sheet opens for the film.
                            downloadFilmAfterSelectAudio(trackBean)
                        }

                    })
                    bottomDownloadDialogFragment = bottomDownloadFragment

                }
            }

            1 -> {
                val movie = viewModel.movie
                val isSeriesDrama = movie?.movieType != null && movie.movieType == 3
                val bottomDownloadFragment = BottomEpisodesDownloadFragment.newInstance(viewModel.mTimePair.second)
                bottomDownloadFragment.show(getSupportFragmentManager(), list, isSeriesDrama, viewModel.movie?.title ?: null,object : BottomEpisodesDownloadFragment.BottomEpisodesDownloadListener{
                    override fun download(
                        videoBean: MovieResult.VideoBean,
                        episodeBean: MovieResult.EpisodeBean,
                        containerLayout: FrameLayout,
                        avatar: ImageView,
                        imgDownload: ImageView
                    ) {
                        if (episodeBean.state != 2 && episodeBean.state != 4) {
                            if (viewModel.selectAudio != null
                                && viewModel.selectAudio?.videoBeanSelect != null
                                && viewModel.selectAudio?.selectTrack != null
                                && videoBean.resolution != viewModel.selectAudio?.videoBeanSelect?.resolution
                            ) {
                                viewModel.selectAudio = null
                            }
                            if (!FastClickUtil.isFastClick()) {
                                LogUtils.d("下载Log","downLogic --剧集")
                                downloadEpisodesSelectAudio(videoBean, containerLayout, avatar, imgDownload, episodeBean) //   下载  有音轨选择的地方  展示音轨
                            }
                        }
                    }

                })
                bottomDownloadDialogFragment = bottomDownloadFragment
            }
        }
    }


    /**
     * Runs the VIP and download check for one episode item. Without tracks the check runs with no
     * audio. With a remembered audio choice, that track and its resolution are reused without
     * asking. Otherwise SelectAudioDialogFragment asks, the choice is remembered when hasSelect is
     * true, and the check runs with the picked track and resolution; the dialog's last flag is
     * true when the episode has more than two videos.
     */
    private fun downloadEpisodesSelectAudio(
        resolution: MovieResult.VideoBean,       //  分辨率信息
        containerLayout: FrameLayout,            //  当前 Item 的 播放 Layout
        avatar: ImageView,                                              //  当前 Item 的 播放 Icon
        imgDownload: ImageView,                                         //  当前 Item 的 播放 下载
        episodeBean: MovieResult.EpisodeBean                     //  当前 Item 的 音轨信息
    ) {
        if (episodeBean.tracks.isNullOrEmpty()) {
            // hasSelectPreAudio reports a remembered track; its resolution replaces the tapped one
            // when present.
            val hasSelectPreAudio = viewModel.selectAudio != null && viewModel.selectAudio?.selectTrack != null
            val isPremiumAudio = resolution.premiumProPermission ?: false
            viewModel.checkDownEpisodesIfNeedVip(
                mActivity = this,
                resolution = viewModel.selectAudio?.videoBeanSelect ?: resolution,
                episodeBean = episodeBean,
                containerLayout = containerLayout,
                avatar = avatar,
                imgDownload = imgDownload,
                audio = null,
                hasSelectPreAudio = hasSelectPreAudio,
                premiumIsSelect = isPremiumAudio
            )
        } else {
            // 已选过音轨时直接沿用之前的选择
            if (viewModel.selectAudio != null && viewModel.selectAudio!!.selectTrack != null) {
                val isPremiumAudio = resolution.premiumProPermission ?: false
                viewModel.checkDownEpisodesIfNeedVip(
                    mActivity = this,
                    resolution = viewModel.selectAudio!!.videoBeanSelect ?: resolution,
                    episodeBean = episodeBean,
                    containerLayout = containerLayout,
                    avatar = avatar,
                    imgDownload = imgDownload,
                    audio = viewModel.selectAudio!!.selectTrack!!,
                    hasSelectPreAudio = true,
                    premiumIsSelect = isPremiumAudio
                )
                return
            }
            // 弹出选择音轨和分辨率的页面
            val bottomDownloadFragment = SelectAudioDialogFragment.newInstance(episodeBean.tracks, viewModel.movieId
                , episodeBean.id ?: 0, resolution, viewModel.movie?.movieType, (episodeBean.videos?.size?:0) > 2)
            selectAudioDialogFragment = bottomDownloadFragment
            // The dialog works on this activity's view model; onDestroy removes it again.
            selectAudioDialogFragment?.setViewModel(viewModel)
            selectAudioDialogFragment?.show(supportFragmentManager, "SelectAudioDialogFragment")
            // 回调函数，获取到这里选择的数据
            selectAudioDialogFragment?.setOnSelectListener(object : SelectAudioDialogFragment.OnSelectListener {
                override fun select(
                    hasSelect: Boolean,                      //  表示是否有选择音轨
                    selectTrack: MovieResult.Track,          //  音轨信息
                    videoBean: MovieResult.VideoBean?        //  分辨率信息
                ) {
                    /**
                     *   回到这就返回了选择的音轨
                     */
                    if (hasSelect) {
                        viewModel.selectAudio = MovieResult.SelectAudio(selectTrack, videoBean)
                    }
                    // hasSelectPreAudio is false because the choice was made just now.
                    viewModel.checkDownEpisodesIfNeedVip(
                        mActivity = this@FilmDetailActivity,
                        resolution = videoBean ?: resolution,
                        episodeBean = episodeBean,
                        containerLayout = containerLayout,
                        avatar = avatar,
                        imgDownload = imgDownload,
                        audio = selectTrack,
                        hasSelectPreAudio = false
                    )
                }
            })
        }
    }

    /**
     * Wires the header buttons, the network listener and the roulette and earn-money entries. The
     * click handlers read viewModel.movie when tapped, so they act only after the movie has
     * loaded.
     */
    override fun initListener() {
        binding.ivEditCommentBtn.click { clickComment() }

        binding.tvDetailHonorTag.click {
            viewModel.movie?.apply {
                honorTag?.apply {
                    // Without a server description the leaderboard text is built from the tag
                    // name.
                    var tagRankDescription = tagRankDescription
                    if (tagRankDescription == null) {
                        tagRankDescription = String.format(getString(R.string.movie_leader_board), name)
                    }
                    // Only tags with an id open the ranking page.
                    id?.let {
                        FilmRankActivity.open(this@FilmDetailActivity, it, tagRankDescription, viewModel.movie?.movieType!!)
                        AnalyticsEvents.FilmDetailActivityEvent(17)
                    }
                }
            }
        }

        // The score sheet is created once per activity and reused.
        binding.llDetailScoreContainer.click {
            if (filmScoreFragment == null) {
                filmScoreFragment =  FilmScoreFragment.newInstance(viewModel.movieId)
            }
            filmScoreFragment?.show(supportFragmentManager, "filmScoreFragment")
            AnalyticsEvents.FilmDetailActivityEvent(15)
        }
        binding.llDetailDownloadGroup.click { viewModel.selectDownload(this) }
        // The Similar tab opens its share sheet on state 2.
        binding.imgShare.click { LiveEventBus.get<Any>("film_detail_share_dialog").post(FilmDetailShareEvent(2)) }

        networkChangeListenHelper = NetworkChangeListenHelper()
        networkChangeListener = object : NetworkChangeListenHelper.NetworkChangeListener {
            override fun onNetworkChange(isNetworkAvailable: Boolean) {
            }

            // Only the Wi-Fi flag is used: it updates viewModel.netState, and the availability
            // callback is ignored.
            override fun onNetworkChange(isWifi: Boolean, isPhone: Boolean) {
                LogUtils.log("netState===isWifi===$isWifi")
                viewModel.netState = isWifi
            }
        }
        akuNetworkCallback = networkChangeListenHelper?.NetworkCallback()
        networkChangeListenHelper?.registerNetworkCallback(networkChangeListener, akuNetworkCallback)

        // Roulette tap: logs the tap and, when the view model holds an activity and a roulette
        // config exists, reports banner event 1 for the config id (0 when absent) and opens the
        // roulette page. hideOrShowRoulette reports event 2 for the same id.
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

        // Earn-money entry: logged-in users open the invite web page built from the invite domain
        // plus the cached config path, and nothing opens without a cached config; logged-out users
        // get the one-key login.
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
    }

    /**
     * Opens the quality sheet for the film after an audio pick. It shares the activity's view
     * model, which onDestroy removes again. Dismissing with true closes the audio sheet too; false
     * brings the audio sheet back, giving a step back from quality to audio. A quality pick runs
     * the film VIP and download check.
     */
    private fun downloadFilmAfterSelectAudio(track: MovieResult.Track?) {
        val seasonId = viewModel.mTimePair.second
        bottomFilmQualityDownloadFragment = BottomFilmQualityDownloadFragment.newInstance(seasonId, track, viewModel.movieId, viewModel.movie?.episodes?.get(0)?.id ?: 0L, viewModel.movie?.movieType)
        // Without a movie or episode list the sheet is built but not shown.
        if (viewModel.movie != null && viewModel.movie?.episodes != null) {
            bottomFilmQualityDownloadFragment?.viewModel = viewModel
            bottomFilmQualityDownloadFragment?.show(supportFragmentManager, object : BottomFilmQualityDownloadFragment.BottomFilmQualityDownloadListener {
                override fun dissmiss(isDismiss: Boolean) {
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

    /**
     * Subscribes to every view model stream and bus event the screen reacts to and registers the
     * VIP result launcher. registerForActivityResult must be called before the activity is
     * started, so this has to stay on the creation path (initData calls it).
     */
    private fun initObserver() {
        // Cast request, checked in order: an ad already played for this film, no cast ad
        // configured, or a consumed skip credit each go straight to the route button; otherwise
        // the cast-ad popup runs first and clicks the button afterwards.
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
            // consumeRewardJump is evaluated last, so a credit is spent only when the ad config
            // allows skipping.
            if (AdsConfigManager.CAST_ADS_PLAYER_BEAN != null && AdsConfigManager.CAST_ADS_PLAYER_BEAN!!.isJumpCount && AdsConfigManager.consumeRewardJump()) {//有跳过使用次数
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
                // Posted to the view so it runs as a later message. earnMoneyIsShow lets onResume
                // and the skeleton observer replay the animation; a parse error leaves the view
                // without animation.
                AnalyticsEvents.inviteEarnEnterEvent(2)
                binding.earnMoneySvga.visibility  = View.VISIBLE
                binding.earnMoneySvga.visibility = View.VISIBLE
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

        // Passing true also reports banner event 2 and the roulette analytics before the
        // visibility update.
        viewModel.mCanShowRouletteLiveData.observe(this) {
            hideOrShowRoulette(true)
        }

        // Binds VipFilmHelper to this activity's lifecycle under vipPageName, the same name used
        // for the countdown timer in initViewByData.
        VipFilmHelper.getInstance().addObserverLife(this, vipPageName)
        //观察到全局的error弹窗
        viewModel.observerPlayerError(this)
        // Adjusts an open share popup only: true passes false to removeFaceAndInsShare, false or
        // null passes true. filmShare reposts the cached value so a freshly opened popup is
        // adjusted too.
        viewModel.isCanShowFaceBookInsLiveData.observe(this) {
            if (it == true) {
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
            // Type 2 and a null type trigger no share; type 4 is the report entry.
            when (it.second?.type) {
                // Pair of share text and chosen platform row: types 0, 1, 3, 5, 6 and 7 go to SMS,
                // Facebook, copy link, Twitter, WhatsApp and Instagram; REPORT_TYPE closes the
                // popup and opens the report screen for this film.
                0 -> sendMessage(it.first)
                1 -> shareFb(it.first)
                3 -> copyLink()
                5 -> shareTwitter(it.first)
                6 -> shareWhatsApp(it.first)
                7 -> shareInstagram(it.first)
                com.nornelix.daqiandy.dialog.PlayerShareFilmPopWindow.REPORT_TYPE -> {
                    mPlayerShareFilmPopWindow?.dismiss()
                    com.nornelix.daqiandy.ui.report.ReportActivity.start(this, com.nornelix.daqiandy.ui.report.ReportActivity.REPORT_TYPE_1, viewModel.movieId)
                }
                else -> {}
            }
        }

        // Each report-type list opens a new report dialog with this activity as listener;
        // resultCallBack forwards the outcome.
        viewModel.reportTypeLiveData.observe(this) {
            mReportVideoFragmentDialog = (
                ReportVideoFragmentDialog.newInstance(
                    this,
                    viewModel.mReportUiEventType,
                    it
                ).apply { show(supportFragmentManager) }
            )

        }

        viewModel.movieLiveData.observe(this) { it ->
            val requestKey = "film_detail_similar_data_" + System.currentTimeMillis()
            // Each movie emission gets a unique key from the current time; the data event is
            // posted under it before createTabs hands the same key to the similar tab, and the
            // header is filled before the tabs.
            LiveEventBus.get<FilmDetailDataEvent>(requestKey).post(FilmDetailDataEvent(it))
            initViewByData(it)
            createTabs(it, requestKey)


        }
        //剧集下载选择回调
        viewModel.filmDownloadLiveData.observe(this) {
            // A second emission within the fast-click window is dropped.
            if (FastClickUtil.isFastClick()) {
                return@observe
            }
            // Type and list are set before the permission check because the generated check may
            // call downloadClick* at once or later from onRequestPermissionsResult.
            permissionSelectType = 0
            permissionSelectData = it
            // Permission set by API level: 32 and lower ask for legacy storage, 34 and higher add
            // READ_MEDIA_VISUAL_USER_SELECTED, and 33 asks for media and notifications.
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
            // Same as the film observer with type 1.
            permissionSelectType = 1
            permissionSelectData = it
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                downloadClickWithPermissionCheck()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                downloadClick34WithPermissionCheck()
            } else {
                downloadClick33WithPermissionCheck()
            }
        }
        viewModel.gDetailPlayerLiveData.observe(this) {
            // true means the player should be visible, so it is inverted for setDetailPlayerGone.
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
        // Toasts the new quality: the label, a space and the data source's current key, with only
        // the part after the label coloured player_speed_txt.
        viewModel.changeClarityLiveData.observe(this) {
            val currentKey = dpPlayer.jzDataSource?.currentKey?.toString()
            (dpPlayer as DetailPlayer).updateClarityTxt() //每次切换清晰度要更新切换按钮上的内容
            val text = getString(R.string.player_toast_change_clarity)
            val builder = SpannableStringBuilder("$text $currentKey")
            builder.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.player_speed_txt)),
                text.length, builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            playerToast(builder)
        }

        // Offers to restart a download; confirming calls resetDownload with the emitted file.
        viewModel.showDialogLiveData.observe(this) { downloadFileBean ->
            CommonDialogFragment.newInstance().show(
                supportFragmentManager, getString(R.string.download_reset),
                null, { viewModel.resetDownload(this, downloadFileBean) }
            )
        }

        registerVip = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPurchaseResult(this, it)
            // On RESULT_OK the toast is hidden and the ad banners are re-evaluated after
            // onPurchaseResult has run.
            if (it.resultCode == Activity.RESULT_OK) {
                hideToast()
                setAdsView()
            }
        }

        viewModel.playPreviewToastLiveData.observe(this) {
            // false hides any player toast. true shows the preview VIP toast with no timeout (-1)
            // and not replaceable; its button opens the VIP page with constraint 4 for member
            // level 1, else 3, and its close hides the toast.
            if (!it) {
                hideToast()
                return@observe
            }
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
            // true means data is ready: the skeleton goes, the roulette is refreshed and the
            // earn-money animation is replayed if it was on; false shows the skeleton.
            if (it) {
                hideSkeletonView()
                hideOrShowRoulette()
                if (earnMoneyIsShow) {
                    binding.earnMoneySvga.visibility  = View.VISIBLE
                    binding.earnMoneySvga.visibility = View.VISIBLE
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
                // true shows the support row and first comment count and hides the second count;
                // onMovieCommentVisible then hides the edit button.
                binding.root.findViewById<View>(R.id.linearlayout_support)?.isVisible = it
                binding.root.findViewById<View>(R.id.comment_num1)?.isVisible = it
                binding.root.findViewById<View>(R.id.comment_num2)?.isVisible = !it
                onMovieCommentVisible(this, it)
            }


        viewModel.filmUnlockStateLivedata.observe(this) {
            LogUtils.log("unlockState===filmUnlockStateLivedata===$it")
            // true clears the lock marks on the player; false shows the unlock label and sets
            // them.
            if (it) {
                setUnlockStrState(false)
            } else {
                LogUtils.log("unlockState===setUnlockStrState===2222")
                binding.ctUnlockStr.isVisible=true
                setUnlockStrState(true)
            }
        }

        viewModel.filmDownloadUnlockStateLivedata.observe(this) {
            // Once the film is unlocked the download flow is run again; an emission while still
            // locked does nothing.
            if (viewModel.filmUnlockState) {
                viewModel.selectDownload(this@FilmDetailActivity)
            }
        }

        // Pair of dialog type and value. The dialog is reused and refreshed; one already showing
        // is left as is, and an attached leftover is removed before showing so show() does not
        // fail. Its click forwards the type to onLimitShowVipClick, and types 0 to 3 each log
        // their own analytics event.
        viewModel.showUnDownDialogLiveData.observe(this) {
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

            if (vipVideoEndDialogFragment?.dialog != null && vipVideoEndDialogFragment?.dialog?.isShowing == true) {
                return@observe
            } else if (vipVideoEndDialogFragment != null && vipVideoEndDialogFragment!!.isAdded) {
                supportFragmentManager.beginTransaction()
                    .remove(vipVideoEndDialogFragment!!)
                    .commit()
            }

            vipVideoEndDialogFragment?.setOnLimitShowVipDialogFragmentListener {
                viewModel.onLimitShowVipClick(this, it.first)
            }
            vipVideoEndDialogFragment?.show(supportFragmentManager, "LimitShowVipDialog")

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
            // After login the roulette, mute state, toast and ad banners are refreshed for the new
            // account.
            hideOrShowRoulette()
            viewModel.getUserVoiceState()
            hideToast()
            setAdsView()
        }
        //可以展示广告弹窗逻辑
        viewModel.adsDailogLiveData.observe(this) {
            // No ad dialog in fullscreen.
            if (dpPlayer.screen == 1) //横屏不展示广告弹窗
                return@observe
            //弹窗
            if (it?.ownerAds != null) {//1 自有广告
                // Own ads: created once and shown immediately. Native manual ads: shown once
                // resumed. Nothing loaded: the view model loads dialog ads instead of showing
                // anything now.
                if (adsDialogFragment == null) {
                    adsDialogFragment = AdsDialogFragment.newInstance(it)
                }
                adsDialogFragment?.setOnClickAdsListener { viewModel.clickAds(this) }
                adsDialogFragment?.show(supportFragmentManager, "adsDialogFragment")
            } else if (YowinNativeManualDialogManager.getInstance().isLoadSuccess) { //2 代码位广告
                if (adsDialogFragment == null) {
                    adsDialogFragment = AdsDialogFragment.newInstance(it!!)
                }
                lifecycleScope.launchWhenResumed {
                    adsDialogFragment?.show(supportFragmentManager, "adsDialogFragment")
                }
            } else if (!YowinNativeManualDialogManager.getInstance().isLoadSuccess) {//3 广告未加载成功
                lifecycleScope.launch {
                    viewModel.loadDialogAds(this@FilmDetailActivity)
                }
            }
        }
        //详情页广告
        viewModel.detailAdsLiveData.observe(this) {
            // Made visible first and hidden again when no own ad exists, so a null emission hides
            // the slot. videoUrl is preferred over the image, and playback resumes once the
            // activity is resumed.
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
                lifecycleScope.launchWhenResumed {
                    binding.adsView.resumePlay()
                }
            }
        }
        //详情页广告提示
        viewModel.showAdsToastLiveData.observe(this) {
            // Three cases: 0 and above show the ad toast with no timeout, values below -1 hide it,
            // and exactly -1 starts the reward ad and then hides the toast.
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
            // Deferred until the activity is resumed.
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
            // updateType 0 means no update; other values open the update dialog unless it is
            // already showing.
            if (it.updateType != 0) {//0 不更新
                if (updateFragment == null) {
                    updateFragment = UpdateFragment.newInstance()
                }
                if (updateFragment != null && updateFragment?.dialog != null && updateFragment?.dialog?.isShowing == true) {//正在弹
                    return@observe
                }
                updateFragment?.showUpdate(supportFragmentManager, it)
            }
        }
        viewModel.updateAppLiveData.observe(this) {
            LogUtils.log("updateAppLiveData===$it")
        }
        viewModel.firstRechargeLIveData.observe(this) {
            // One first-recharge dialog per offer, portrait only. The shown state is saved first,
            // showAllowingStateLoss avoids failing after state was saved, and each dialog is kept
            // for dismissal on rotation.
            if (it != null && it.isNotEmpty()) {
                if (DeviceUtils.isLand(this)) return@observe
                AppConfig.saveFilmDetailRechargeDialogState()
                it.forEach { item ->
                    var firstRechargeFragment = FirstRechargeFragment.newInstance(
                        item.activityId, item.movieImage, item.countdown, discountInfos = item.discountInfos
                    )
                    firstRechargeFragment.setOnDismissListener(object : FirstRechargeFragment.OnRechargeActionListener {
                        override fun onTitleSet(title: String?) {}
                        override fun onMonthSelected(month: Int?) {}
                        override fun close() {
                        AnalyticsEvents.firstRechargeEvent(1, item.activityId)
                    } })
                    firstRechargeFragment.showAllowingStateLoss(
                        supportFragmentManager, "FirstRechargeFragment"
                    )
                    firstRechargeFragmentList.add(firstRechargeFragment)
                    AnalyticsEvents.firstRechargeEvent(3,item.activityId)
                }
            }
        }
    }

    /**
     * Connects player and view model both ways, forces portrait if the activity starts in
     * landscape, and installs the scroll handlers that fade the toolbar and pause players or ads
     * scrolled out of view.
     */
    override fun initView() {


        (dpPlayer as DetailPlayer).viewModel = viewModel
        viewModel.dpPlayer = dpPlayer as DetailPlayer
        dpPlayer.jzVideoListener = jzVideoListener

        if (DeviceUtils.isLand(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding.backCover.click {
            finish()
        }
        binding.llBack.click {
            finish()
        }
        binding.toolbar.alpha = 0f
        binding.toolbar.visibility = View.INVISIBLE

        // lastAbs skips the work when the offset has not changed.
        var lastAbs = -1
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarLayout != null) {

                val abs = abs(verticalOffset)
                if (abs == lastAbs) {
                    return@addOnOffsetChangedListener
                }
                lastAbs = abs
                // Toolbar alpha follows the collapse fraction: with a 600 px scroll range, offset
                // 300 gives 300 / 600 * 255 = 127, alpha 0.498 and a visible toolbar; offset 60
                // gives 25, alpha 0.098, and the toolbar stays invisible below 0.1.
                var alpha = if (abs <= 0) {
                    0
                } else if (abs <= appBarLayout.getTotalScrollRange()) {
                    (abs.toDouble() / appBarLayout.getTotalScrollRange() * 0xff.toDouble()).toInt();
                } else {
                    0xff
                }

                val al = (alpha / 0xff.toFloat())
                if (al < 0.1) {
                    binding.toolbar.visibility = View.INVISIBLE
                } else {
                    binding.toolbar.visibility = View.VISIBLE
                }
                binding.toolbar.alpha = al
                // Fully collapsed tabs get the shadow background, otherwise the detail tab
                // background.
                if (abs >= appBarLayout.getTotalScrollRange()) {
                    binding.miDetailTitleTabs.background = getDrawable(R.drawable.shape_shadow_bg)
                } else {
                    binding.miDetailTitleTabs.background = getDrawable(R.drawable.shape_detail_tab_bg)
                }

                checkMainPlayerVisibility(abs)
                checkMainAdsVisibility(abs)
                // The highlights check runs 100 ms later, outside the offset callback.
                dpPlayer.postDelayed({
                    checkHighlightPlayerVisibility()
                }, 100)

            }
        }
        // Page scrolling checks the highlights player and detects the bottom: scrollY equals child
        // height minus viewport height only at the very end, where the bottom-ads event is posted
        // with whether the similar tab is shown.
        binding.nsvScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                checkHighlightPlayerVisibility()
                /**
                 * 页面滚动到底部时发送底部广告事件
                 */
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    LogUtils.d("nsvScrollView====滑动到底部")
                    LiveEventBus.get<FilmDetailBottomAdsEvent>("film_detail_bottom_ads").post(FilmDetailBottomAdsEvent(1, currentFragment is DetailNavSimilarFragment))
                }
            }
        })
    }

    /**
     * 填充界面元素
     * @param data MovieResult.MovieBean
     */
    private fun initViewByData(data: MovieResult.MovieBean){
        //不能播放预告片时加载海报
        if (!canPlayTrailer()){
            val posterUrl = data.coverHorizontalImage ?: data.coverVerticalImage
            dpPlayer.posterImageView.loadCommonNet(this, posterUrl, com.nornelix.daqiandy.R.drawable.ic_big_img_empty,375)
        }

        val filmName = data.title
        // A movie without title shows an error toast and fills nothing; createTabs stops on the
        // same check.
        if (filmName == null){
            ToastUtils.show(getString(com.nornelix.daqiandy.R.string.player_view_state_data_error))
            return
        }
        val titbits = data.titbits
        // canPlayTrailer() returns true, so this call hides the player and shows the sharp cover.
        setDetailPlayerGone(titbits.isNullOrEmpty() || canPlayTrailer())
        var needLineBreak = true
        binding.tvTitle.text = data.title
        val titleBuilder = SpannableStringBuilder(data.title)
        //原始片名处理，判断是否换行
        val originalTitle = data.originalTitle
        val mScreenWidth = resources.displayMetrics.widthPixels
        val pad = resources.displayMetrics.density * 17
        // Available width is the screen minus 17 dp on each side, e.g. 1080 - 2 * 51 = 978 px at
        // density 3.
        val contentViewWid = mScreenWidth - pad.toInt() * 2
        if (!originalTitle.isNullOrBlank()) {
            val textPaint1 = TextPaint().apply {
                textSize = 20f * resources.displayMetrics.scaledDensity + 0.5f
            }
            val title1WidCount = Layout.getDesiredWidth(data.title, textPaint1)

            val textPaint2 = TextPaint().apply {
                textSize = 20f * resources.displayMetrics.scaledDensity + 0.5f
            }

            val title2WidCount = Layout.getDesiredWidth("  $originalTitle", textPaint2)
            //判断两行的长度，如果在一行则不换行，否则换行
            val totalWidCount = title2WidCount+title1WidCount
                        // Decides whether the original title gets its own line: widths are
                        // measured at 20 sp and the line index of the original title alone (width
                        // / available width) is compared with that of title plus original. With
                        // 978 px, 600 + 300 = 900 gives 0 and 0, so they share a line; 800 + 300 =
                        // 1100 gives 0 and 1, so a line break is used.
                        if ((title2WidCount / contentViewWid).toInt() == (totalWidCount / contentViewWid).toInt()) {
                needLineBreak = false
            }

            val startIndex = titleBuilder.length
            if (needLineBreak){
                titleBuilder.append("\n$originalTitle")
            }else{
                titleBuilder.append("  $originalTitle")
            }
            // The original title is drawn grey at 60% of the title size.
            val endIndex = titleBuilder.length
            //设置原始片名的颜色和大小
            titleBuilder.setSpan(ForegroundColorSpan(resources.getColor(com.nornelix.daqiandy.R.color.grey_detail_vendor)), startIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleBuilder.setSpan(RelativeSizeSpan(0.6f), startIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val seasons = data.seasons
        // A season badge appears only with more than one season.
        if (!seasons.isNullOrEmpty() && seasons.size>1) {
            // 添加新按钮到尾部
            addSeasonButton(titleBuilder, seasons)
            // On first open every season's movie id is mapped to this film with the current time,
            // so initData later redirects any season of the show to the one opened most recently,
            // for 30 days, unless ignore_season_cache is set.
            if (isFirstOpen){
                //首次打开时为每一季缓存当前影片
                val currentTime = System.currentTimeMillis()
                for (seasonBean in seasons) {
                     val key = "last_season" + seasonBean.movieId
                    data.id?.toLong()?.let { SeasonCacheBean(it, currentTime) }?.let { MMKV.defaultMMKV().encode(key, it) }
                }
            }
        }
        binding.tvDetailTitle.maxWidth = contentViewWid
        binding.tvDetailTitle.text = titleBuilder
        // LinkMovementMethod lets the season badge's ClickableSpan receive taps.
        binding.tvDetailTitle.movementMethod = LinkMovementMethod.getInstance()

        //加载评分
        data.score?.let {
            // The score is shown as a float, e.g. 8 becomes "8.0"; without a score the container
            // is hidden.
            binding.tvDetailScore.text = it.toFloat().toString()
            binding.llDetailScoreContainer.visibility =  View.VISIBLE
        }
        if (data.score==null){
            binding.llDetailScoreContainer.visibility =  View.GONE
        }

        data.honorTag?.let {

            binding.tvDetailHonorTag.text = it.description
            binding.tvDetailHonorTag.visibility = View.VISIBLE

        }

        // Level 1 shows the standard badge with an empty click handler, level 2 the premium badge
        // that opens the VIP centre; any other level, including null, hides it.
        when(data.memberLevel?:0){
            1->{
                binding.tipFilmVip.visibility = View.VISIBLE
                binding.tipFilmVip.setImageDrawable(getDrawable(com.nornelix.daqiandy.R.drawable.ic_film_detail_standard_first))
                binding.tipFilmVip.setOnClickListener {
                }
                AnalyticsEvents.filmDetailPageVipEvent(9)
            }
            2->{
                binding.tipFilmVip.visibility = View.VISIBLE
                binding.tipFilmVip.setImageDrawable(getDrawable(com.nornelix.daqiandy.R.drawable.ic_film_detail_premium_exclusive))
                binding.tipFilmVip.setOnClickListener {
                    startActivity(Intent(this@FilmDetailActivity, VIPCenterActivity::class.java))
                }
                AnalyticsEvents.filmDetailPageVipEvent(10)

            }
            else->{
                binding.tipFilmVip.visibility = View.GONE
            }
        }

        // Meta line: the year, then " / " before each country and tag, e.g. "2021 / US / Drama";
        // without a publish time it starts with " / ".
        val strBuilder = StringBuilder()
        data.publishTime?.let {
            val dateParser = SimpleDateFormat("yyyy")
            strBuilder.append(dateParser.format(it))
        }
        data.countries?.forEach {
            strBuilder.append(" / $it")
        }
        data.tags?.forEach {
            strBuilder.append(" / $it")
        }

        binding.tvDetailTags.text = strBuilder
        // Builds one language line: "label ：a / b / " with its last two characters cut, giving
        // "label ：a / b ". Subtitle tags are built afterwards and replace the audio line when
        // present, so one line is shown, subtitles winning.
        var audioTag: String = ""
        val audioTags = data.audioTags
        if (audioTags != null){
            if (audioTags.isNotEmpty()) {
                val builder = StringBuilder()
                builder.append(getString(com.nornelix.daqiandy.R.string.player_audio) + " ：")
                audioTags.forEach {
                    builder.append("$it / ")
                }
                audioTag = builder.toString()
                audioTag = audioTag.substring(0, audioTag.length - 2)
            }
        }

        val subtitleTags = data.subtitleTags
        subtitleTags?.let {
            if (it.isNotEmpty()) {
                val builder = StringBuilder()
                builder.append(getString(com.nornelix.daqiandy.R.string.player_subtitle) + " ：")
                it.forEach { lan ->
                    builder.append(lan + " / ")
                }
                audioTag = builder.toString()
                audioTag = audioTag.substring(0, audioTag.length - 2)
            }
        }
        LogUtils.print("audioTag===$audioTag")
        if (audioTag.isNotEmpty()) {
            binding.root.findViewById<TextView>(R.id.tvDetailAudioTags)?.visibility = View.VISIBLE
            binding.root.findViewById<TextView>(R.id.tvDetailAudioTags)?.text = audioTag
        } else {
            binding.root.findViewById<TextView>(R.id.tvDetailAudioTags)?.visibility = View.GONE
        }

        //开始播放按钮
        binding.llStarPlayBtn.visibility = View.VISIBLE
        // hasMainVideo chooses between the play button and the coming-soon label; the
        // watch-history callback switches the text to resume watching.
        if (viewModel.hasMainVideo) {
            LogUtils.logWithTag(TAG, "影片是否有正片根据上映时间判断 此分支有")
            binding.llStarPlayBtn.isEnabled = true
            binding.tvStartPlayText.visibility = View.VISIBLE
            binding.imgStartPlay.visibility = View.VISIBLE
            binding.tvComingSoonText.visibility = View.GONE
            LogUtils.log("isWatchHistory===111")
            viewModel.initWatchHistory()
            viewModel.isWatchHistory{
                LogUtils.log("isWatchHistory===222===$it")
                if (it){
                    binding.tvStartPlayText.text = getString(com.nornelix.daqiandy.R.string.resume_watching)
                }
            }

        } else {
            LogUtils.logWithTag(TAG, "影片是否有正片根据上映时间判断 此分支无")
            binding.llStarPlayBtn.isEnabled = false
            binding.tvStartPlayText.visibility = View.GONE
            binding.imgStartPlay.visibility = View.GONE
            binding.tvComingSoonText.visibility = View.VISIBLE
            // Server time is local time plus the configured difference; only a release still in
            // the future adds its MM.dd date.
            if (data.publishTime != null && (data.publishTime ?: 0L) >
                System.currentTimeMillis() + AndroidHttpConfig.getDifferenceTime()
            ) {
                val dateParser = SimpleDateFormat("MM.dd")
                val releaseTime = dateParser.format(data.publishTime)
                binding.tvComingSoonText.text = getString(com.nornelix.daqiandy.R.string.player_coming_soon)+"($releaseTime)"
            }
        }
        binding.llStarPlayBtn.click {
            lifecycleScope.launch {
                playAfterDelay()
            }
        }
        binding.llAuthBtn.click {
            val commonDialogFragment = CommonDialogFragment.newInstance()
            commonDialogFragment.show(supportFragmentManager,getString(com.nornelix.daqiandy.R.string.tip_author), null, null, btnCancel = "", btnConfirm = getString(com.nornelix.daqiandy.R.string.tip_konw), isCancelable = true)
        }

        //限时VIP影片，开启倒计时监听
        if ((data.movieType?:0)==2){
            // Limited VIP films (movieType 2) with remaining time start the countdown label; the
            // listener is created once and the timer is keyed by the film id and vipPageName.
            if (data.standardExpireTime!=null && VipFilmHelper.instance.getExpireTime(data.standardExpireTime!!,data.serverTime)>0L){
                if (data.countdownHour!=null&&data.serverTime!=null){
                    val episodeId = data.id
                    if (episodeId!=null){
                            if (onVipFilmListener == null) {
                                onVipFilmListener = data.createVipFilmListener(episodeId, this)
                            }
                            VipFilmHelper.instance.createTimerListener(episodeId, null, onVipFilmListener!!,
                                VipFilmHelper.instance.getExpireTime(data.standardExpireTime!!,data.serverTime),
                                vipPageName,data.standardExpireTime!!,data.countdownHour!!,
                                data.serverTime!!
                            )
                    }
                }
            }

        }

        // While casting the local player is left alone. Otherwise the start episode comes from the
        // extras (episode_id and the position in seconds) or, when that fails, from history.
        if (!dpPlayer.isCastScreen()){
            val episodeId = intent.getLongExtra("episode_id",0)
            val currentPosition = intent.getLongExtra("currentPosition",0L)
            var initHistoryData = false
            if (viewModel.initEpisodeByAppoint(episodeId,(currentPosition / 1000).toInt())){

            }else{
                viewModel.initEpisodeByHistory()
                initHistoryData = true
            }
            val isFull = intent.getBooleanExtra("is_full", false)
            LogUtils.print("noPlayAds====222===isFull==$isFull===viewModel.hasMainVideo===${viewModel.hasMainVideo}")
            // Fullscreen launch with a main film: an empty source is set up and fullscreen entered
            // before playEpisode supplies the real one. When the episode came from history,
            // playback waits for initHistoryData, and every later emission of it calls playEpisode
            // again. Other launches play the trailer.
            if (isFull&&viewModel.hasMainVideo){
                val noPlayAds = intent.getBooleanExtra("no_Play_Ads",false)
                LogUtils.print("noPlayAds====1111===noPlayAds===$noPlayAds")
                viewModel.noPlayAds = noPlayAds
                dpPlayer.setUp(JZDataSource(""), 1, JZMediaExo::class.java)
                dpPlayer.gotoFullscreen()
                if (initHistoryData){
                    viewModel.initHistoryData.observe(this){
                        viewModel.playEpisode()
                    }
                }else{
                    viewModel.playEpisode()
                }
            }else{
                if (canPlayMain()) {
                    viewModel.playTrailer()
                }
            }
        }


        // Share-unlock films replace the play button with the unlock button.
        if (data.unlockPlayback==true){
            binding.llStarPlayBtn.visibility = View.GONE
            binding.llPlayUnlockBtn.visibility = View.VISIBLE
        }

        // After 500 ms the unlock state is checked: movieType 2 asks for the whole film, others
        // for the current episode with its index and counts. When the episode needs share unlock
        // and downloadFilmState gives false, the unlock state is fetched and the play button
        // switches to the unlock animation with watch-now text.
        lifecycleScope.launch {
            delay(500)
            val startEpisodeIndex = viewModel.getEpisodeIndex()
            LogUtils.print("startEpisodeIndex===$startEpisodeIndex")
            val vipFilmHelper: VipFilmHelper = VipFilmHelper.instance
            val downloadState = if (viewModel.movie?.movieType == 2) {
                vipFilmHelper.downloadFilmState(
                    viewModel.movieId,
                    null,
                    serverTime = viewModel.movie?.serverTime ?: System.currentTimeMillis(),
                    countdownHour = viewModel.movie?.countdownHour ?: 0,
                    lastEpisodiIndex = null,
                    startEpisodeIndex = 0,
                    allEpisodeIndex = 0
                )
            }else{
                vipFilmHelper.downloadFilmState(
                    viewModel.movieId,
                    viewModel.episode?.id ?: 0L,
                    serverTime = viewModel.movie?.serverTime ?: System.currentTimeMillis(),
                    countdownHour = viewModel.movie?.countdownHour ?: 0,
                    lastEpisodiIndex = viewModel.movie?.lastEpisodeCount,
                    startEpisodeIndex = startEpisodeIndex,
                    allEpisodeIndex = viewModel.movie?.episodes?.size ?: 0
                )
            }

            LogUtils.print("unlockState===setUnlockStrState===33333====downloadState===$downloadState===getUnlockState==${getUnlockState(startEpisodeIndex)}")
            if (getUnlockState(startEpisodeIndex) && !downloadState) {
                viewModel.getFilmUnlockState()
                binding.imgStartPlay.visibility = View.GONE
                LogUtils.print("unlockState===setUnlockStrState===33333")
                binding.lavUnlockAnimationView.visibility = View.VISIBLE
                binding.tvStartPlayText.text = getString(com.nornelix.daqiandy.R.string.watch_now)

            }
        }

        // Unlock button: unlocked films play directly, locked ones open the share sheet whose
        // onShared unlocks the film, and logged-out users get the login first.
        binding.llPlayUnlockBtn.click {
            if (viewModel.isLogin()){
                if (viewModel.filmUnlocked){
                    adsState(false)
                    viewModel.clickPlayBtn()
                }else{
                    shareUnlockFragment = ShareUnlockFragment.newInstance(viewModel.movie?.coverVerticalImage,viewModel.movie?.title,viewModel.movieId,1)
                    shareUnlockFragment?.onShared = { viewModel.unlockFilm() }
                    shareUnlockFragment?.show(supportFragmentManager,"shareUnlockFragment")
                }
            }else{
                onKeyLoginUnlock()
            }
        }
    }

    private fun onPremiumVipClick(view: View) {
        AnalyticsEvents.filmDetailPageVipEvent(11)
        PremiumVipFilmActivity.start(this)
    }

    private fun onBlankClick(view: View) {}

    /**
     * Whether the first-recharge dialog applies to episode index. Series types 1 and 3 at member
     * level 1 or 2 limit it to the last lastEpisodeCount episodes: with 40 episodes and 5 last,
     * indexes 0 to 34 give false and 35 to 39 go on. Other types need member level 1 or 2. The
     * result is then whether the user has no VIP.
     */
    internal fun isShowFirstRechargeDialog(index: Int?): Boolean {
        if ((viewModel.movie?.movieType == 1 || viewModel.movie?.movieType == 3)
            && (viewModel.movie?.memberLevel == 1 || viewModel.movie?.memberLevel == 2)
        ) {
            // 仅最后若干集需要判断
            if (viewModel.movie?.lastEpisodeCount != null && viewModel.movie?.lastEpisodeCount != 0) {
                if (index!! < (viewModel.movie?.episodes?.size ?: 0) - viewModel.movie?.lastEpisodeCount!!) {
                    return false
                }
            }
        } else if (viewModel.movie?.memberLevel != 2 && viewModel.movie?.memberLevel != 1) {
            return false
        }
        return VipHelper.getInstance().isNoVip()
    }

    private fun showInviteScorePopWindow(similarViewModel: FragmentDetailNavSimilarViewModel) {
        // Portrait only and never after destroy; the popup's callback is empty.
        if (!isDestroyed && !DeviceUtils.isLand(this)) {
            val window = InviteScorePopWindow(this)
            window.show(
                binding.rootView,
                viewModel.movie?.coverHorizontalImage,
                viewModel.movie?.title
            ) {
            }
        }
    }

    private fun playerToast(content: CharSequence, delay: Long = 4000L, replaceAble: Boolean = true) {
        // Toasts appear only in fullscreen (screen 1); in portrait this does nothing. The default
        // timeout is 4000 ms.
        if (dpPlayer.screen == 1) {
            dpPlayer.playToast(content, delay, replaceAble)
        }
    }

    private fun queryBulletComments(position: Int) {
        // Prefetch: page 0 at position 0, then page (position + 10) / 300 whenever position % 300
        // is 290, ten positions before that page starts; at 590 page 2 (600 to 899) is requested.
        if (position == 0 || position % 300 == 290) {
            // 在每段末尾提前请求下一段弹幕
            viewModel.getBulletComments((position + 10) / 300, 300)
        }

        // Danmaku cached for this episode at exactly the current position are added to the screen.
        val bulletCommentsMap = viewModel.bulletCommentsMap
        val currentId = viewModel.episode?.id ?: 0L
        var models = bulletCommentsMap[currentId]

        if (!models.isNullOrEmpty()) {
            var result = models[position]
            if (result != null) {
                (dpPlayer as DetailPlayer).addDanmaku(result)
            }
        }
    }

    private fun resetSpeedList() {
        // Selects only 1.0x; speedList[3] is that entry in the list's order, so reordering the
        // list means changing the index.
        speedList.forEach { it.isSelected = it.text == "1.0x" }
        binding.dpPlayer.updateSpeedText(speedList[3].speed, speedList[3].text)
    }

    /**
     * Copies the launch extras into the saved state so getSavedInstanceStateId can rebuild the
     * intent, and stores isFirstOpen as false; history_time and no_Play_Ads are not included.
     */
    private fun saveInstanceAllIntentId(outState: Bundle) {
        LogUtils.log("TAG,saveInstanceAllIntentId-------走存储")
        LogUtils.log("TAG,saveInstanceAllIntentId--电影ID:${intent.getLongExtra("film_id", 0L)}-")
        outState.putInt(PRE_CLICK_POSITION, mPreClickPosition)
        outState.putBoolean(IS_FIRST_OPEN, false)
        outState.putLong("film_id", intent.getLongExtra("film_id", 0L))
        outState.putBoolean("is_full", intent.getBooleanExtra("is_full", false))
        outState.putLong("episode_id", intent.getLongExtra("episode_id", 0L))
        outState.putLong("currentPosition", intent.getLongExtra("currentPosition", 0L))
        outState.putBoolean("player_release", intent.getBooleanExtra("player_release", true))
        outState.putInt("home_open", intent.getIntExtra("home_open", 0))
        outState.putBoolean("ignore_season_cache", intent.getBooleanExtra("ignore_season_cache", false))
    }

    /**
     * Only audio rows backed by a MovieResult.Track act. The view model records the new track,
     * subtitles are turned off in the previous track's list, the episode replays at the current
     * position, and each track's selected flag is set by matching language.
     */
    private fun selectAudio(audio: TrackBean, existIndividualVideoId: Long) {
        val track = audio.obj
        if (track is MovieResult.Track) { //单独的音轨
            AnalyticsEvents.PlayerWindowEvent(12)
            LogUtils.logWithTag("player：", "本次播放的是单独视频，须重新请求播放URL == 可能有之前已经有缓存存着了")

            // 重点：记录切换的音频ID
            viewModel.onChangeTrack(track)
            setSubtitleOff(existIndividualVideoId)

            viewModel.resetExistIndividualVideoId(audio)
            viewModel.playEpisode(
                null, dpPlayer.getCurrentPositionWhenPlaying(), true
            )
            (dpPlayer as DetailPlayer).setSubtitleViewVisible(false)

            // 重点：更新切换音频ID的选中状态
            val episode = viewModel.episode ?: return
            episode.tracks?.forEach { list ->
                list.isSelected = list.languageId == track.languageId
            }
        }
    }

    /**
     * Selects languageId in the view model, then mirrors the choice in the episode: inside the
     * track whose id is existIndividualVideoId when there is one, otherwise in the episode's own
     * subtitles.
     */
    private fun selectSubtitle(languageId: Long?, existIndividualVideoId: Long) {
        AnalyticsEvents.PlayerWindowEvent(13)

        viewModel.onChangeSubtitle(languageId, existIndividualVideoId)
        val episode = viewModel.episode ?: return

        if (existIndividualVideoId != -1L) {
            episode.tracks?.forEach { track ->
                if (track.languageId == existIndividualVideoId) {
                    // 重点：更新选中的字幕ID
                    track.subtitles?.forEach { list ->
                        list.isSelected =
                            list.languageId == languageId
                    }
                }
            }
            return
        }
        episode.subtitles?.forEach { list -> list.isSelected = list.languageId == languageId }
    }

    /**
     * Members lose both banners and the ad stops; non-members are left unchanged.
     */
    private fun setAdsView() {
        if (VipHelper.getInstance().isMember()) {
            binding.ctAds.visibility = View.GONE
            binding.ctGame.visibility = View.GONE
            binding.adsView.pause()
        }
    }

    /**
     * Swaps player and cover. Hiding the player loads the cover sharp at full opacity; showing it
     * loads a blurred cover (radius 10, sampling 3) at 0.74 behind it. Nothing reloads when the
     * visibility already matches.
     */
    private fun setDetailPlayerGone(isGone: Boolean) {
        val imgUrl = viewModel.movie?.coverVerticalImage
            ?: viewModel.movie?.coverHorizontalImage
        if (isGone) {
            if (dpPlayer.visibility != View.INVISIBLE) {
                dpPlayer.visibility = View.INVISIBLE
                imgUrl?.run {
                    binding.sdvDetailCover.loadCommonNet(
                        this@FilmDetailActivity, this, R.drawable.ic_big_img_empty, 375
                    )
                    binding.sdvDetailCover.alpha = 1f
                }
            }
        } else {
            if (dpPlayer.visibility != View.VISIBLE) {
                dpPlayer.visibility = View.VISIBLE
                imgUrl?.run {
                    val newUrl = ImageLoadUtil.createScaleUrl(this@FilmDetailActivity, this, 375)
                    Glide.with(this@FilmDetailActivity).load(newUrl)
                        .apply(RequestOptions.bitmapTransform(BlurTransformation(10, 3)))
                        .into(binding.sdvDetailCover)
                    binding.sdvDetailCover.alpha = 0.74f
                }
            }
        }
    }

    /**
     * Hides subtitles and records OFF_LANGUAGE_ID; each stored subtitle is marked selected only if
     * its languageId equals that id, in the selected track's list or in the episode's list.
     */
    private fun setSubtitleOff(existIndividualVideoId: Long) {
        (dpPlayer as DetailPlayer).setSubtitleViewVisible(false)
        viewModel.subtitleSelectedId = OFF_LANGUAGE_ID
        val episode = viewModel.episode ?: return
        if (existIndividualVideoId != -1L) {
            episode.tracks?.forEach { track ->
                if (track.languageId == existIndividualVideoId) {
                    track.subtitles?.forEach { subtitle ->
                        subtitle.isSelected = subtitle.languageId == OFF_LANGUAGE_ID
                    }
                }
            }
        } else {
            episode.subtitles?.forEach { subtitle ->
                subtitle.isSelected = subtitle.languageId == OFF_LANGUAGE_ID
            }
        }
    }

    /**
     * true disables the VIP search entry and shows the lock mark, false enables it and hides the
     * mark; runs on the main dispatcher.
     */
    private fun setUnlockStrState(isUnlock: Boolean) {
        LogUtils.logMessage("unlockState===setUnlockStrState===$isUnlock")
        lifecycleScope.launch(Dispatchers.Main) {
            //显示解锁标记时 手动禁用VIP查询入口
            if (isUnlock) {
                dpPlayer.isVipSearch.isSelected = false
                dpPlayer.isVipSearch.isEnabled = false
                dpPlayer.statusBar.statusLockView.visibility = View.VISIBLE

            } else {
                dpPlayer.isVipSearch.isEnabled = true
                dpPlayer.statusBar.statusLockView.visibility = View.GONE
            }
        }
    }

    /**
     * Same pattern for the unlock-time label.
     */
    private fun setUnlockTimeState(isUnlock: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (isUnlock) {
                dpPlayer.isVipSearch.isEnabled = false
                dpPlayer.statusBar.unlockTime.visibility = View.VISIBLE

            } else {
                dpPlayer.isVipSearch.isEnabled = true
                dpPlayer.statusBar.unlockTime.visibility = View.GONE
            }
        }
    }

    /**
     * callbackManager is created once because onActivityResult forwards results to it; a new
     * dialog is made and registered for every share. shareContent becomes the hashtag and shareUrl
     * the link; when the dialog cannot show link content nothing happens.
     */
    private fun shareFb(shareContent: String) {
        LogUtils.log("分享--  shareFb")
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create()
        }
        shareDialog = ShareDialog(this)
        @Suppress("UNCHECKED_CAST")
        shareDialog!!.registerCallback(callbackManager!!, facebookCallback as FacebookCallback<Sharer.Result>)
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            val content = ShareLinkContent.Builder()
                .setShareHashtag(ShareHashtag.Builder().setHashtag(shareContent).build())
                .setContentUrl(Uri.parse(viewModel.shareUrl))
                .build()
            shareDialog!!.show(content)
        }
    }

    private fun shareInstagram(shareContent: String) {
        // Without the app installed a centred install hint names it and the popup stays open.
        if (!ShareUtil.isInstalled(this, ShareUtil.RSharePlatform.Instagram)) {
            LogUtils.logMessage("Instagram 客户端未安装.")
            toastCenter(String.format(getString(R.string.share_install_tip), "Instagram"))
            return
        }
        LogUtils.log("分享--  shareInstagram")
        ShareUtil.shareInstagram(this, null, shareContent)
        if (mPlayerShareFilmPopWindow?.isShowing == true) {
            mPlayerShareFilmPopWindow?.dismiss()
        }
    }

    override val player: DetailPlayer
        get() = dpPlayer as DetailPlayer

    /**
     * Like shareInstagram: an install hint when the app is missing, otherwise share and close the
     * popup.
     */
    private fun shareTwitter(shareContent: String?) {
        if (!ShareUtil.isInstalled(this, ShareUtil.RSharePlatform.Twitter)) {
            LogUtils.log("分享--  Twitter 客户端未安装.")
            val tip = getString(R.string.share_install_tip)
            toastCenter(
                tip?.let { String.format(it, "Twitter") }
            )
        } else {
            LogUtils.log("分享--  Twitter shareTwitter")
            ShareUtil.shareTwitter(this, null, shareContent)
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


    private fun showSkeletonView() {
        // Reuses an existing skeleton; the first call binds it to rootView with a 1000 ms shimmer.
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
     * true resumes the detail banner ad, false pauses it.
     */
    fun adsState(statusUnChange: Boolean) {
        if (statusUnChange) {
            binding.adsView.resume()
        } else {
            binding.adsView.pause()
        }
    }

    fun clickComment() {
        viewModel.openComment(this@FilmDetailActivity)
    }

    override fun setUserState(state: FilmUserStateBean?) {

    }

    override fun onProgress(duration: Long, current: Long, isLand: Boolean?) {
    }

    /**
     * Storage variant for API 32 and lower. All three variants run the same guards: no main video,
     * no list yet, or a forced update stop before downLogic.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun downloadClick() {
        if (!viewModel.hasMainVideo)return
        if (!::permissionSelectData.isInitialized)return
        if (checkNeedUpdateApp()) {
            return
        }
        downLogic(permissionSelectType, permissionSelectData)
    }

    @NeedsPermission(
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS
    )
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
    fun downloadClick34() {
        if (!viewModel.hasMainVideo)return
        if (!::permissionSelectData.isInitialized)return
        if (checkNeedUpdateApp()) {
            return
        }
        downLogic(permissionSelectType, permissionSelectData)
    }

    /**
     * Resumes the banner ad only in portrait, only when ActivityTracker reports this class as
     * current, only with the ad slot visible and one of the playing flags set.
     */
    fun getAdViewState() {
        if (DeviceUtils.isLand(this@FilmDetailActivity)) {
            return
        }
        val activity = ActivityTracker.currentActivityRef?.get()
        val currentActivityName = activity?.javaClass?.simpleName
        if (currentActivityName != "FilmDetailActivity") {
            LogUtils.print("onVisibilityChange======不可见")
            return
        }
        val viewGone = binding.ctAds.visibility == View.GONE
        if (viewGone) return
        LogUtils.print("onVisibilityChange======adsViewPlaying===$adsViewPlaying")
        if (adsViewPlaying || adsViewFullPlaying) {
            adsViewFullPlaying = false
            adsState(true)
        }
    }

    /**
     * Whether the episode at index needs share unlock. Series types 1 and 3 at member level 1 lock
     * only the last lastEpisodeCount episodes (with 40 and 5, indexes below 35 are free);
     * movieType 2 at level 1 is checked as a whole; any other film returns false. A candidate is
     * locked when the film allows share unlock and the user has no VIP.
     */
    fun getUnlockState(index: Int?): Boolean {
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
        return viewModel.movie?.shareUnlock == true && VipHelper.instance
            .isNoVip
    }

    /**
     * Writes the saved extras back into the intent so later reads see the original launch values;
     * it also sets isFirstOpen to true.
     */
    fun getSavedInstanceStateId(savedInstanceState: Bundle) {
        mPreClickPosition = savedInstanceState.getInt(PRE_CLICK_POSITION, mPreClickPosition)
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

    /**
     * Latest movie from movieLiveData, null before the first load.
     */
    fun getMovieData(): MovieResult.MovieBean? {
        return viewModel.movieLiveData.value
    }

    fun getVipVideoEndDialogFragment(): LimitShowVipDialogFragment? {
        return vipVideoEndDialogFragment
    }

    /**
     * isEvent also reports banner event 2 and roulette analytics. Logged-in VIP users never see
     * the roulette; others see it when ROULETTE_CAN_SHOW is set, with the config image loaded as a
     * GIF.
     */
    fun hideOrShowRoulette(isEvent: Boolean = false) {
        if (isEvent) {
            AdsConfigManager.mRouletteConfig?.let {
                viewModel.reportAdEventBanner(it.id ?: 0L, 2)
            }

            AnalyticsEvents.rouletteOrLuckBoxEvent(0, true)
        }
        if (viewModel.isLogin() && !VipHelper.getInstance().isNoVip()) {
            binding.roulette.visibility = View.GONE
            binding.roulette.visibility = View.GONE
        } else {
            if (AdsConfigManager.ROULETTE_CAN_SHOW) {
                binding.roulette.visibility = View.VISIBLE
                binding.roulette.visibility = View.VISIBLE
                AdsConfigManager.mRouletteConfig?.let {
                    Glide.with(this).asGif().load(it.imageUrl).into(binding.roulette)
                    Glide.with(this).asGif().load(it.imageUrl).into(binding.roulette)
                }
            } else {
                binding.roulette.visibility = View.GONE
                binding.roulette.visibility = View.GONE
            }

        }
    }

    /**
     * Creation-time setup. Manual ads load first, the base class runs, and the view model gets
     * this activity before any request. home_open 0 logs an entry event, 2 turns off the update
     * request and checks for an update now. The film id may be redirected by the season cache,
     * then the movie, ad, VIP and roulette requests start and initObserver subscribes.
     */
    override fun initData() {
        LogUtils.d("initData-----调用--------")
        //初始化广告
        NativeAdsInitializer.loadManualAds(this@FilmDetailActivity)
        super.initData()
        viewModel.setActivity(this)
        viewModel.setWatchTimeInviteUser(PhoneDataFeatureManager.getInstance().movieLookingTimes)
        val openIntent = intent.getIntExtra("home_open", 0)
        val historyTime = intent.getLongExtra("history_time", 0L)
        viewModel.setHistoryTime(historyTime)
        // true by default; home_open 2 sets false, which makes onRestart check for updates again.
        viewModel.setUpdateRequest(true)
        when (openIntent) {
            0 -> {
                AnalyticsEvents.FilmDetailActivityEvent(14)
            }

            2 -> {
                viewModel.setUpdateRequest(false)
                viewModel.updateVersion(this)
            }
        }

        var movieId: Long = intent.getLongExtra("film_id", 0L)
        // 季剧集 缓存判断
        val ignoreSeasonCache = intent.getBooleanExtra("ignore_season_cache", false)
        if (!ignoreSeasonCache) {
            val lastBean = MMKV.defaultMMKV().decodeParcelable(
                "last_season${movieId}",
                SeasonCacheBean::class.java
            )
            // Entries younger than 2,592,000,000 ms (30 × 24 × 3600 × 1000, i.e. 30 days) redirect
            // to the season stored there; older ones are ignored.
            if (lastBean != null && (System.currentTimeMillis() - lastBean.time) < 2592000000L) {
                movieId = lastBean.movieId
            }
        }
        viewModel.getUserVoiceState()
        viewModel.setMovieId(movieId)
        viewModel.getMovie(intent, movieId.toString())
        viewModel.initEpisodeByCastScreenState()
        viewModel.saveFilmDetailEnter(this, movieId.toString())
        viewModel.getCurrentViewAllAds()
        viewModel.getFilmDetailAdsConfig()

        viewModel.getAdState()
        viewModel.getPlayPauseAdState()
        viewModel.getVipInfo()
        viewModel.geFullAd45State()
        viewModel.getVipPermissionAllList()

        initObserver()

        //请求滚轮状态
        if (VipHelper.getInstance().isNoVip() || !viewModel.isLogin()) {
            // Roulette state is fetched only for non-VIP or logged-out users, the ones who can see
            // it.
            viewModel.getRouletteIsShowState()
        }

        //请求赚钱等于状态
        viewModel.getEarnMoneyLiveDataIsShowState()
    }

    override fun initEpisode(index: Int?) {
        viewModel.changeEpisodeFormDetailNavSimilarFragment(index)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results go to the Facebook callback manager first so share outcomes reach
        // facebookCallback.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Rotation handler. Entering landscape dismisses every portrait sheet and dialog, shows the
     * player, posts share state 1 and hides the banner. Returning to portrait resumes ads, closes
     * fullscreen popups, restores the play text and banner, hides and pauses the player unless
     * casting or on a trailer, then may show the daily lead ad, saves watch history, may prompt a
     * like, syncs the episode into the similar tab and shows the game banner.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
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
            // Posts share state 1 to the share-dialog bus; the share button in initListener posts
            // 2.
            LiveEventBus.get<Any>("film_detail_share_dialog")
                    .post(FilmDetailShareEvent(1))

            binding.adsView.visibility = View.GONE

        } else {
            // Back in portrait a paused banner ad may resume.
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
            if (!dpPlayer.isCastScreen() && !viewModel.isTrailer) {

                // The portrait page shows the cover; playback pauses unless casting or a trailer
                // is running.
                setDetailPlayerGone(true)
                Jzvd.goOnPlayOnPause()
            }

            viewModel.getAdsLeadDialogData()?.let {
                LogUtils.log("adsLeadDialogData===AdsConfigManager.getFilmDetailLeadTime()===${AdsConfigManager.getFilmDetailLeadTime()}")
                //当前时间已经弹过提示了，这次提示无效
                if (AdsConfigManager.getFilmDetailLeadTime() != 0L &&
                        DateUtil.isSameDataTime(System.currentTimeMillis(), AdsConfigManager.getFilmDetailLeadTime())) {
                    // These plain returns inside let leave onConfigurationChanged itself, so when
                    // the lead ad is skipped for the day, for members or for a short watch time,
                    // the history save, episode sync and game banner below are skipped as well;
                    // only return@let continues.
                    return
                }
                if (VipHelper.instance.isMember) {
                    return
                }
                // Watch time in seconds against leadDialogTime, e.g. 90 s with a setting of 120
                // returns.
                val watchTime = viewModel.getWatchTime() / 1000
                LogUtils.log("adsLeadDialogData===watchTime===${watchTime}s ===viewModel.leadDialogTime===${viewModel.leadDialogTime}")
                // 观看时长小于弹窗设置
                if (watchTime <= viewModel.leadDialogTime) {
                    return
                }

                // Created once with the first lead data.
                if (adsLeadDialogFragment == null) {
                    adsLeadDialogFragment = AdsDialogFragment.newInstance(it)
                }
                // 弹窗已在显示时只跳过本段
                if (adsLeadDialogFragment?.dialog != null && adsLeadDialogFragment?.dialog?.isShowing != false) {
                    // An already showing dialog skips only the rest of this block; the steps after
                    // it still run.
                    return@let
                }
                adsLeadDialogFragment?.setOnClickAdsListener(object : AdsDialogFragment.OnClickAdsListener {
                    override fun click(bannerData: BannerBean?) {
                        viewModel.clickAds(bannerData, this@FilmDetailActivity, registerVip, true)

                    }
                })
                // The show time is saved before showing, so the once-a-day limit holds even if the
                // dialog is closed at once.
                AdsConfigManager.saveFilmDetailLeadTime()
                adsLeadDialogFragment?.show(supportFragmentManager, "adsLeadDialogFragment")
            }

            if (!viewModel.isTrailer) {
                val watchTime = viewModel.getWatchTime()
                viewModel.saveWatchHistory((dpPlayer.currentPositionWhenPlaying / 1000).toInt())
                viewModel.stopTimer()
                viewModel.stopInviteTimer()

                // After more than 5 minutes (300,000 ms) of watching, a film not liked (isLike 0)
                // plays the like animation one second later.
                if (watchTime > 5 * 60 * 1000) {
                    detailNavSimilarFragment?.let { it ->
                        if (!it.isDetached && it.isAdded) {
                            detailNavSimilarFragment?.viewModel?.let {
                                val likeData = it.likeLiveData.value
                                if (likeData != null && likeData.isLike == 0) {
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

            // A negative index means no real-time episode; the episode sync and game banner are
            // skipped.
            if (realTimeEpisode.index < 0)
                return

            val selectedData = EpisodeSelectedData(realTimeEpisode.index
                    , realTimeEpisode.eid
                    , realTimeEpisode.time)
            detailNavSimilarFragment?.refreshEpisode(true, selectedData)

            LogUtils.log("game====11111===${viewModel.gameBannerVisible}")

            // The game banner replaces the detail ad only when enabled and loaded; its aspect
            // ratio comes from width and height, e.g. 640 and 360 give "640:360".
            if (viewModel.gameBannerVisible) {
                if (viewModel.gameBannerState == null || viewModel.gameBannerState?.enable != true || viewModel.gameBanner == null) {
                    return
                }
                LogUtils.log("game====2222")
                binding.ctAds.visibility = View.GONE
                binding.ctGame.visibility = View.VISIBLE
                binding.adsView.pause()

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
        // The tab index and launch extras are restored before super.onCreate so the setup it runs
        // sees them; a fresh start resets both fields.
        savedInstanceState?.let {
            mPreClickPosition = it.getInt(PRE_CLICK_POSITION, 0)
            isFirstOpen = it.getBoolean(IS_FIRST_OPEN)
            LogUtils.logWithTag(TAG, "savedInstanceState != nul--------走重新初始化")
            getSavedInstanceStateId(it)
        } ?: run {
            mPreClickPosition = 0
            isFirstOpen = true
        }
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        // The fullscreen state is saved before super.onPause. The current position goes into the
        // intent so a recreated activity resumes there, watch history is saved unless a trailer
        // plays, and the banner ad pauses.
        binding.dpPlayer.saveFullScreenState()
        super.onPause()
        viewModel.isResumed = false
        viewModel.watchTimePause()
        dpPlayer.stopBrandsVideo()
        intent.putExtra(
            "currentPosition",
            viewModel.dpPlayer.getCurrentPositionWhenPlaying()
        )
        if (!viewModel.isTrailer) viewModel.saveWatchHistory((dpPlayer.currentPositionWhenPlaying / 1000).toInt())
        binding.adsView.pause()
    }

    /**
     * Stops cast tracking when casting, detaches the view model from the sheets, unregisters the
     * network callbacks, releases the player and dismisses every dialog still showing.
     */
    override fun onDestroy() {
        super.onDestroy()

        AnalyticsEvents.FilmDetailActivityEvent(13)

        LogUtils.log("网络注册 ----  回收Activity $akuNetworkCallback")

        if (dpPlayer.isCastScreen()) {
            CastScreenManager.stopTrack()
        }
        selectAudioDialogFragment?.removeViewModel()
        bottomFilmQualityDownloadFragment?.removeViewModel()

        networkChangeListener = null
        networkChangeListenHelper?.stopListening()
        networkChangeListenHelper?.unregisterCallback(akuNetworkCallback)


        mReportVideoFragmentDialog?.mReportVideoFragmentDialogListener = null
        mReportVideoFragmentDialog?.dialog?.let {
            if (it.isShowing()) {
                mReportVideoFragmentDialog?.dismiss()
            }
        }
        mReportVideoFragmentDialog = null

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

    override fun setMovieList(list: ArrayList<MovieResult.MovieBean>?) {
        (dpPlayer as DetailPlayer).recommends = list
    }

    fun onKeyLoginUnlock() {
        LoginModelModel.instance.oneKeyLogin(this@FilmDetailActivity)
    }

    @OnPermissionDenied(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Logged-in users see a denial toast; logged-out users get the login instead.
     */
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
    fun onPermissionDenied2() {
        toast(getString(R.string.permission_denied))
    }

    @OnPermissionDenied(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        Manifest.permission.POST_NOTIFICATIONS)
    fun onPermissionDenied34() {
        toast(getString(R.string.permission_denied))
    }

    @OnNeverAskAgain(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Permanent denial: a dialog explains and on confirm opens this app's system settings page
     * through a package URI; cancel behaves like onPermissionDenied.
     */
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
                    val uri: Uri = Uri.fromParts("package",
                        AppInfoUtils.getPackageName(this@FilmDetailActivity), null)
                    intent.data = uri
                    startActivity(intent)
                }
            },
            btnConfirm = getString(R.string.permission_setting)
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
    /**
     * Same dialog for the API 33 permission set.
     */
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
            btnConfirm = getString(R.string.permission_setting)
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
    /**
     * Same dialog for the API 34 permission set.
     */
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
            btnConfirm = getString(R.string.permission_setting)
        )
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the PermissionsDispatcher helper, which runs downloadClick*, the denial or
        // the never-ask callbacks for the request.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onRestart() {
        super.onRestart()
        // Re-checks the app version on every restart when the entry turned off the initial update
        // request (home_open 2).
        if (!viewModel.updateRequest) {
            viewModel.updateVersion(this@FilmDetailActivity)
        }
    }

    /**
     * Restarts the brand video, marks the view model resumed, refreshes the roulette, replays the
     * earn-money animation when it was shown, and resumes the banner ad when allowed.
     */
    override fun onResume() {
        super.onResume()
        dpPlayer.restartBrandsVideo()
        viewModel.setResumed(true)
        viewModel.watchTimePause()
        hideOrShowRoulette()
        if (earnMoneyIsShow) {
            binding.earnMoneySvga.visibility = View.VISIBLE
            binding.earnMoneySvga.visibility = View.VISIBLE
            SVGAParser.shareParser().decodeFromAssets(
                "svga/money.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        binding.earnMoneySvga.visibility = View.VISIBLE
                        binding.earnMoneySvga.visibility = View.VISIBLE
                        binding.earnMoneySvga.setImageDrawable(
                            SVGADrawable(videoItem))
                        binding.earnMoneySvga.startAnimation()
                        binding.earnMoneySvga.setImageDrawable(
                            SVGADrawable(videoItem))
                        binding.earnMoneySvga.startAnimation()
                    }

                    override fun onError() {}
                })
        }
        getAdViewState()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        saveInstanceAllIntentId(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Episode switch from the similar tab: clears the lock mark, computes the download state for
     * the episode (index 0 when null) in a coroutine, then runs checkEpisodeUnlock on the main
     * thread; an exception is logged and nothing else happens.
     */
    override fun playEpisode(index: Int?) {
        setUnlockStrState(false)
        lifecycleScope.launch {
            try {
                var downloadFilmStates = false
                downloadFilmStates = VipFilmHelper.getInstance().downloadFilmState(
                    viewModel.movieId,
                    viewModel.movie?.episodes?.get(index ?: 0)?.id ?: -1L,
                    viewModel.movie?.serverTime ?: System.currentTimeMillis(),
                    viewModel.movie?.countdownHour ?: 0, viewModel.movie?.lastEpisodeCount,
                    index ?: 0,
                    viewModel.movie?.episodes?.size ?: 0
                )
                withContext(Dispatchers.Main) {
                    checkEpisodeUnlock(index, downloadFilmStates)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                LogUtils.logException(e)
            }
        }
    }


    // 举报结果回调
    override fun resultCallBack(reportTypeBean: ReportTypeBean, description: String, uiEventType: Int) {
        viewModel.reportFilm(reportTypeBean, description, uiEventType)
    }

    override fun resumePlayer() {
        // No local resume while casting.
        if (dpPlayer.isCastScreen()) {
            return
        }
        super.resumePlayer()
    }

    override fun refresh() {
        viewModel.selectDownload(this)
    }

    fun sendMessage(shareContent: String) {
        // SMS sharing needs the telephony feature; smsto: with sms_body lets the user pick the
        // recipient. Without telephony a toast explains.
        if (packageManager?.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) == true) {
            LogUtils.d("分享--  sendMessage====SMS HERE")
            val uriSms = Uri.parse("smsto:")
            val smsIntent = Intent(Intent.ACTION_SENDTO, uriSms)
            smsIntent.putExtra("sms_body", shareContent)
            startActivity(smsIntent)
            if (mPlayerShareFilmPopWindow?.let { it.isShowing == true } == true) {
                mPlayerShareFilmPopWindow?.dismiss()
            }
        } else {
            LogUtils.d("分享--  sendMessage====NO SMS HERE")
            toast(getString(R.string.share_no_sms))
        }
    }

    /**
     * Shows the cast-ad popup below the player's screen view; block runs when the popup starts the
     * ad.
     */
    fun showCastAdPopWindow(block: () -> Unit) {
        CastAdPopWindow(this, object : CastAdPopWindowListener {
            override fun castAdPopWindowListenerStarAdPlayer() {
                block()
            }
        }).showAsDropDown(binding.dpPlayer.binding.screen, 0, 0)


        AnalyticsEvents.rewardTopViewEvent(4, 0)
    }


    /**
     * Tab titles and indicator for MagicIndicator; the comment tab appends the comment count.
     */
    inner class DetailNavigatorAdapter(val tags: List<String>) : CommonNavigatorAdapter() {
        override fun getCount() = tags.size

        override fun getIndicator(context: Context?): IPagerIndicator {
            val indicator = MyLinePagerIndicator(context)
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            // Indicator 55 dp wide, 2 dp tall with 2 dp corners, 3 dp from the bottom, filled with
            // a gradient between the two tab line colours.
            indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
            indicator.lineWidth = UIUtil.dip2px(context, 55.0).toFloat()
            indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
            indicator.startInterpolator = DecelerateInterpolator()
            indicator.endInterpolator = DecelerateInterpolator(3.0f)
            indicator.setColors(
                resources.getColor(R.color.yellow_nav_text_selected),
                resources.getColor(R.color.yellow_indicator_end)
            )
            indicator.setGradientColors(
                this@FilmDetailActivity.getCompatColor(R.color.film_detail_tab_line_start),
                this@FilmDetailActivity.getCompatColor(R.color.film_detail_tab_line_end)
            )
            indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
            return indicator
        }

        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
            val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
            val title = tags[index]

            simplePagerTitleView.run {

                this.text = title
                // With commentNum 1234 the title becomes the comment label, a space and the
                // formatted count, the part after the label grey and 11 sp; with 0 comments the
                // plain title is used.
                if (title == getString(R.string.detail_nav_film_comment) && commentNum > 0) {
                    var message =
                        getString(R.string.sport_video_comment) + " " + commentNum.commentConversion()
                    val spannableString = SpannableString(message)
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor("#92929B")),
                        getString(R.string.sport_video_comment).length,
                        message.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        AbsoluteSizeSpan(
                            (this@FilmDetailActivity.resources.displayMetrics.scaledDensity * 11 + 0.5F).toInt()
                        ),
                        getString(R.string.sport_video_comment).length,
                        message.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    this.text = spannableString
                } else {
                    this.text = title
                }
                // Titles are 14 sp with 12 dp side padding; minScale 1.0 keeps unselected titles
                // at full size.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                normalColor = this@FilmDetailActivity.resources.getColor(R.color.film_detail_tab_text_unselect)
                selectedColor = this@FilmDetailActivity.resources.getColor(R.color.film_detail_tab_text_select)
                setPaddingLeftAndRight(Utils.dp2px(12.0f).toInt())
                minScale = 1.0f
                click(DetailTitleClickListener(this@FilmDetailActivity, index))
            }
            return simplePagerTitleView
        }


    }

    @OnShowRationale(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Rationale for legacy storage: cancel aborts the request, confirm continues it.
     */
    fun showRationalePermission(request: PermissionRequest) {
        CommonDialogFragment.newInstance().show(
            supportFragmentManager,
            getString(R.string.permission_tip10),
            { request.cancel() },
            { request.proceed() },
            btnConfirm = getString(R.string.permission_show)
        )
    }

    @OnShowRationale(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.POST_NOTIFICATIONS
    )
    /**
     * Same rationale for the API 33 permission set.
     */
    fun showRationalePermission33(request: PermissionRequest) {
        CommonDialogFragment.newInstance().show(
            supportFragmentManager,
            getString(R.string.permission_tip10),
            { request.cancel() },
            { request.proceed() },
            btnConfirm = getString(R.string.permission_show)
        )
    }

    @OnShowRationale(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        Manifest.permission.POST_NOTIFICATIONS
    )
    /**
     * Same rationale for the API 34 permission set.
     */
    fun showRationalePermission34(request: PermissionRequest) {
        CommonDialogFragment.newInstance().show(
            supportFragmentManager,
            getString(R.string.permission_tip10),
            { request.cancel() },
            { request.proceed() },
            btnConfirm = getString(R.string.permission_show)
        )
    }
}
