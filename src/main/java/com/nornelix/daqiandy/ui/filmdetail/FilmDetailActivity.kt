package com.nornelix.daqiandy.ui.filmdetail

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.ethanhua.skeleton.SkeletonScreen
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.widget.ShareDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.SpeedBean
import com.nornelix.daqiandy.databinding.ActivityFilmDetailBinding
import com.nornelix.daqiandy.dialog.PlayerEpisodeSelectPopWindow
import com.nornelix.daqiandy.dialog.PlayerFilmSelectPopWindow
import com.nornelix.daqiandy.dialog.PlayerShareFilmPopWindow
import com.nornelix.daqiandy.dialog.PlayerTrackSelectPopWindow
import com.nornelix.daqiandy.member.onVipFilmListener
import com.nornelix.daqiandy.ui.charactertopic.share.ShareFragment
import com.nornelix.daqiandy.ui.charactertopic.share.ShareUnlockFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomFilmQualityDownloadFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomSelectSeasonsFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavHighlightsFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavSimilarFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.FilmScoreFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.FilmUnlockFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.FirstRechargeFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.FullScreenLoginFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.SelectAudioDialogFragment
import com.nornelix.daqiandy.ui.filmdetail.helper.BasePlayerMvvmActivity
import com.nornelix.daqiandy.ui.report.ReportVideoFragmentDialog
import com.nornelix.daqiandy.ui.report.ReportVideoFragmentDialogListener
import com.nornelix.daqiandy.ui.update.DownNeedUpdateFragment
import com.nornelix.daqiandy.ui.update.UpdateFragment
import com.nornelix.daqiandy.ui.vip.LimitShowVipDialogFragment
import com.nornelix.daqiandy.utils.net.NetworkChangeListenHelper
import com.nornelix.daqiandy.widgets.ads.AdsDialogFragment
import com.nornelix.daqiandy.widgets.ads.max.MaxAdsDialogFragment

import net.lucode.hackware.magicindicator.FragmentContainerHelper

    /**
     * 电影详情
     */
    class FilmDetailActivity : BasePlayerMvvmActivity<ActivityFilmDetailBinding, FilmDetailViewModel>(),
        DetailNavSimilarFragment.DetailBridge, ReportVideoFragmentDialogListener {

        internal val TAG: String = FilmDetailActivity::class.java.simpleName
        /**
         * This is created lazily on first access and kept across configuration changes. It may
         * only be read once the activity is attached, not from field initializers.
         */
        override val viewModel: FilmDetailViewModel by viewModels()
        internal val mFragmentContainerHelper = FragmentContainerHelper()
        private val tabFragments = mutableListOf<Fragment>()
        private val tabTags = mutableListOf<String>()
        private var firstRechargeFragmentList: MutableList<FirstRechargeFragment> = mutableListOf()

        private var isInitTabs = false

        companion object {
            const val FILM_ID = "film_id"
            const val EPISODE_ID = "episode_id"
            const val LAST_SEASON = "last_season"

            /**
             * These must stay distinct, since callers tell a fresh download from a restart by this
             * value alone.
             */
            const val DOWNLOAD_START = 0
            const val DOWNLOAD_RESTART = 1

            /**
             * These private names can only be read inside this class, so renaming a value affects
             * no other file.
             */
            private const val IS_FULL = "is_full"

            /**
             * This lives in the companion object, so one value is shared by every instance of this
             * activity in the process. It outlives any single screen and is not reset when the
             * activity is recreated.
             */
            private var IS_FULL_LOGIN = true

            private const val PLAYER_RELEASE = "player_release"
            private const val HISTORY_TIME = "history_time"
            private const val CURRENTPOSITION = "currentPosition"
            private const val NO_PLAY_ADS = "no_Play_Ads"
            private const val HOME_OPEN = "home_open"

            private const val IGNORE_SEASON_CACHE = "ignore_season_cache"
        }

        private var vipVideoEndDialogFragment: LimitShowVipDialogFragment? = null

        private var networkChangeListenHelper: NetworkChangeListenHelper? = null
        private var networkChangeListener: NetworkChangeListenHelper.NetworkChangeListener? = null

        /**
         * Unlike the companion constants, this is an instance property, so each activity holds its
         * own copy of the same string.
         */
        private val PRE_CLICK_POSITION: String = "pre_click_position"

        private var mPreClickPosition = 0

        /**
         * This is an instance property like PRE_CLICK_POSITION, not a const, so it cannot be used
         * where a compile-time constant is required.
         */
        private val IS_FIRST_OPEN: String = "is_first_open"
        private var isFirstOpen = false
        private val OFF_LANGUAGE_ID = 0L
        private var isNoWifi: Int = 0

        private var updateFragment: UpdateFragment? = null

        private var commentNum = 0L
        // unlock
        private var unlockTime = 0L
        private var vipPageName = ""

        private var permissionSelectType = 0

        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException. Check
         * ::permissionSelectData.isInitialized first when the assignment may not have happened
         * yet.
         */
        lateinit var permissionSelectData: List<MovieResult.EpisodeBean>

        // 倍速播放
        private val speedList = mutableListOf<SpeedBean>()

        /**
         * Navigation
         */
        private var detailNavHighlightsFragment: DetailNavHighlightsFragment? = null
        // 喜欢页面
        private var detailNavSimilarFragment: DetailNavSimilarFragment? = null

    private var bottomSelectSeasonsFragment: BottomSelectSeasonsFragment? = null
    // 下载选择 视频清晰度
    private var bottomFilmQualityDownloadFragment: BottomFilmQualityDownloadFragment? = null
    private var bottomDownloadDialogFragment: BottomSheetDialogFragment? = null

    private var currentFragment: Fragment? = null
    private var skeletonScreen: SkeletonScreen? = null
    private var mTempByNoWifi = false

    // 视屏青屏需要登录 fragment
    private var fullScreenLoginFragment: FullScreenLoginFragment? = null

    // 视频评分
    private var filmScoreFragment: FilmScoreFragment? = null

    // 关闭广告，解锁弹窗
    private var filmUnlockFragment: FilmUnlockFragment? = null

    // 分享广告，解锁弹窗
    private var shareUnlockFragment: ShareUnlockFragment? = null

    private var adsDialogFragment: AdsDialogFragment? = null
    private var maxAdsDialogFragment: MaxAdsDialogFragment? = null

    private var adsLeadDialogFragment: AdsDialogFragment? = null


    // 分享视频奖励的 广告
    private var shareFilmUnlockFragment: ShareFragment? = null

    private var mPlayerFilmSelectPopWindow: PlayerFilmSelectPopWindow? = null

    // 集数选择 popwindow
    private var mPlayerEpisodeSelectPopWindow: PlayerEpisodeSelectPopWindow? = null

    private var mPlayerShareFilmPopWindow: PlayerShareFilmPopWindow? = null

    private var mReportVideoFragmentDialog: ReportVideoFragmentDialog? = null

    private var selectAudioDialogFragment: SelectAudioDialogFragment? = null


    private var trackPopWindow: PlayerTrackSelectPopWindow? = null

    /**
     * An ActivityResultLauncher must be registered before the activity reaches STARTED.
     * Registering it later throws, so assign it early in the lifecycle.
     */
    private var registerVip: ActivityResultLauncher<Intent>? = null

    // 广告是否在播放中
    private var adsViewPlaying = false

    private var downNeedUpdateFragment: DownNeedUpdateFragment? = null
    /**
     * This object overrides no members, so every callback falls back to the interface's default
     * behavior.
     */
    private val jzVideoListener = object : JzVideoListener {
    }
    private val facebookCallback = object : FacebookCallback<Sharer.Result> {
        override fun onSuccess(result: Sharer.Result) {
        }

        override fun onCancel() {
        }

        override fun onError(error: FacebookException) {
        }
    }
    private var shareDialog: ShareDialog? = null
    /**
     * The Facebook SDK delivers share results to the registered callback only if activity results
     * are forwarded to this manager.
     */
    private var callbackManager: CallbackManager? = null
    private var akuNetworkCallback: NetworkChangeListenHelper.NetworkCallback? = null
    private var adsViewFullPlaying = false
    private var onVipFilmListener: onVipFilmListener? = null

    private var earnMoneyIsShow = false
}
