/*
 * Drives the "Mine" screen: it holds the signed-in user, watch history, watch lists, collections,
 * liked videos, VIP, invite, ad and game data as LiveData for the screen to observe, and opens the
 * activities its entries lead to. The screen triggers loaders; each runs through the base class's
 * `launch`, asks a repository or local store, shapes the rows into item beans and posts them with
 * `postValue`, so results can arrive from background threads. `isLogin` steers most loaders
 * between a signed-in request and a guest request or local-database fallback, so `loadLocalUser`
 * should run before them. A shared `Timer` ticks every three seconds once a carousel list has
 * loaded, and helper methods animate currency amounts and pulse a view.
 */
package com.nornelix.daqiandy.ui.mine

import app.ads.BannerClickHandler
import app.analytics.AnalyticsEvents
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.User
import com.nornelix.base.bean.UserDetailMsgBean
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.utils.GameUtil
import com.nornelix.daqiandy.ui.web.WebViewActivity
import app.util.DeviceInfo
import com.nornelix.daqiandy.bean.AdsMaxStateBean
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.BuyVipTipContentBean
import com.nornelix.daqiandy.bean.Collection
import com.nornelix.daqiandy.bean.FilmLibrary
import com.nornelix.daqiandy.bean.GameBean
import com.nornelix.daqiandy.bean.InviteUserCenterConfig
import com.nornelix.daqiandy.bean.LikeVideoBean
import com.nornelix.daqiandy.bean.MultipleDownloadItem
import com.nornelix.daqiandy.bean.PremiumFilmBean
import com.nornelix.daqiandy.bean.ThematicCollectionBean
import com.nornelix.daqiandy.bean.UpgradeRemindBean
import com.nornelix.daqiandy.bean.VipPermission
import com.nornelix.daqiandy.bean.VipReportBean
import com.nornelix.daqiandy.bean.WatchHistoryBean
import com.nornelix.daqiandy.bean.WatchHistoryType
import com.nornelix.daqiandy.bean.WatchListBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.event.VipUserInfoEvent
import com.nornelix.daqiandy.requestBody.HistoryBody
import com.nornelix.daqiandy.requestBody.LibraryBody
import com.nornelix.daqiandy.requestBody.PageSizeBody
import com.nornelix.daqiandy.requestBody.WatchLibListBody
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.room.entity.PlayerHistoryEntity
import com.nornelix.daqiandy.ui.charactertopic.CharacterTopicActivity
import com.nornelix.daqiandy.ui.collection.CollectionActivity
import com.nornelix.daqiandy.ui.collection.CollectionRepository
import com.nornelix.daqiandy.ui.download.DownloadRepository
import com.nornelix.daqiandy.ui.download.DownloadViewModel
import com.nornelix.daqiandy.ui.downloadcache.DownloadCacheActivity
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailRepository
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.filmlibrary.FilmLibraryActivity
import com.nornelix.daqiandy.ui.filmlibrary.FilmLibraryRepository
import com.nornelix.daqiandy.ui.history.WatchHistoryRepository
import com.nornelix.daqiandy.ui.homepage.HomepageRepository
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.ui.message.MessageActivity
import com.nornelix.daqiandy.ui.rewardcenter.RewardCenterViewModel
import com.nornelix.daqiandy.ui.shortplay.ShortVideoPlayActivity
import com.nornelix.daqiandy.ui.usermessage.UserMessageActivity
import com.nornelix.daqiandy.ui.videofeature.VideoFeatureActivity
import com.nornelix.daqiandy.ui.vip.VipRepository
import com.nornelix.daqiandy.ui.watchlist.WatchlistRepository
import com.nornelix.daqiandy.ui.watchlist.WatchlistActivity
import com.nornelix.daqiandy.utils.highlightKeyword
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import app.util.CurrencyFormatter
import ads.AdsConfigManager
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.config.NetCacheConfig
import manager.LoginAdManager
import ads.SettingsManager
import com.nornelix.base.ResState
import personal.LikeRepository
import com.nornelix.daqiandy.commonrepository.AdsRepository
import repository.GameRepository
import app.textspan.ColorUtils
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import source.PageSourceHelper
import app.storage.UserStorage
import com.nornelix.daqiandy.dataplatform.DataPlatformManager
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.member.VipHelper
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.random.Random

/**
 * Holds per-screen state for its lifetime; `isLogin` and `vip` are set only by `loadLocalUser` and
 * `loadUserInfoStep`, and the error callback passed to each `launch` here only logs.
 */
class MineViewModel : BaseViewModel() {

    companion object {
        const val TAG = "MineViewModel"
        /** The location of the Mine ad slot's config and its self-operated ads. */
        const val OWN_AD_LOCATION = 1056
    }

    private val mineRepository by lazy { MineRepository() }
    private val watchHistoryRepository by lazy { WatchHistoryRepository() }
    private val downloadRepository by lazy { DownloadRepository() }
    private val filmLibraryRepository by lazy { FilmLibraryRepository() }
    private val collectionRepository by lazy { CollectionRepository() }
    val watchListRepository by lazy { WatchlistRepository() }
    /**
     * A `RewardCenterViewModel` instance, used here only for its invite config requests.
     */
    private val inviteRepository by lazy { RewardCenterViewModel() }
    private val gameRepository by lazy { GameRepository() }
    private val adsRepository by lazy { AdsRepository() }
    private val likeRepository by lazy { LikeRepository() }

    private val homepageRepository by lazy {
        HomepageRepository()
    }
    private val vipRepository by lazy {
        VipRepository()
    }
    private val filmDetailRepository by lazy { FilmDetailRepository() }

    /**
     * True once a server or local history row exists; the guest path posts false when the local
     * row fails its checks.
     */
    var hasWatchHistory = MutableLiveData(false)
    val user: MutableLiveData<User> = MutableLiveData()
    /**
     * Rows for the history strip: type 1 wraps a server `WatchHistoryBean`, type 2 wraps a local
     * `PlayerHistoryEntity` and type 0 carries no data.
     */
    var watchHistoryTypes = MutableLiveData<List<WatchHistoryType>>()
    /**
     * Replaced, not merged, by each signed-in history load.
     */
    var watchHistoryBeans: List<WatchHistoryBean> = arrayListOf()
    var userDetailMsg: MutableLiveData<UserDetailMsgBean> = MutableLiveData()
    var unreadMessageCount = UnPeekLiveData<Int>()
    var unreadAdminMsgCount = UnPeekLiveData<Int>()

    /**
     * Java callers reach the getter as `isLoginValue()` rather than the default `isLogin()`.
     */
    @get:JvmName("isLoginValue")
    var isLogin = false

    //默认为VIP
    var vip: Boolean = true
    /**
     * Preview rows for the film-library strip: type 1 items plus a trailing type 0 item, or a lone
     * type 0 item for a short guest list.
     */
    var watchLibs = MutableLiveData<List<WatchListBean>>()
    var collectionPreview = MutableLiveData<List<ThematicCollectionBean>>()
    /**
     * Carousel rows built when the user's own collection list is empty; they also start the timer.
     */
    var collectionsLiveData = MutableLiveData<List<ThematicCollectionBean>>()
    var collectionItems: MutableList<ThematicCollectionBean> = mutableListOf()
    /**
     * Carousel rows built from a watch-list fallback request, filled only when that request
     * returns at least three rows.
     */
    var watchLibsLiveData = MutableLiveData<List<WatchListBean>>()
    var watchLibItems: MutableList<WatchListBean> = mutableListOf()
    var likeVideos = MutableLiveData<List<LikeVideoBean>>()
    var flag = false

    var downloading = MutableLiveData<Boolean>()

    /**
     * Holds the last game list, with the configured top game first; `gamesLiveData` is posted this
     * same list object.
     */
    var games: MutableList<GameBean> = arrayListOf()

    var gamesLiveData = MutableLiveData<List<GameBean>>()
    var needRefresh = false

    var adsEnabled = MutableLiveData<Boolean>()

    var banner: BannerBean? = null

    var vipReport = MutableLiveData<VipReportBean>()

    var adsLoaded = false

    /**
     * Posted by `checkVipAds` on the signed-in path, while `buyVipTipLiveData` below is posted by
     * `loadBuyVipTip` on the guest path; both come from the same repository call.
     */
    var buyVipTipEvent = UnPeekLiveData<BuyVipTipContentBean>()
    var buyVipTipLiveData = MutableLiveData<BuyVipTipContentBean>()

    /**
     * Posted by `loadVipStateStep` and by `loadVipReport` when no VIP report is shown.
     */
    var vipPermissions = UnPeekLiveData<List<VipPermission>>()
    /**
     * First value is `AppConfig.isDownloadEnabled()`, second is whether any stored download has
     * state 2; both false when the user has no stored downloads.
     */
    var downloadState = UnPeekLiveData<Pair<Boolean, Boolean>>()
    /**
     * Receives 0, 1, 2, … from the timer thread, one value every 3000 ms.
     */
    val timerTick = MutableLiveData<Int>()
    var timer: Timer? = null
    var timerTask: TimerTask? = null
    /**
     * Not reset by `stopTimer`, so a restarted timer goes on counting from where it stopped.
     */
    var timerCount = 0//计时器每3秒执行一次

    /**
     * Carries `LoginAdManager.isLoginAdOpen()` as read by `loadLoginAd`.
     */
    var loginAdEvent = UnPeekLiveData<Boolean>()

    var firstVisit = MutableLiveData<Boolean>(true)
    var visitedKeys: MutableSet<String> = mutableSetOf()
    var requesting = AtomicBoolean(false)

    /**
     * Premium films fetched after `checkDownloadState` has posted true to `downloadAlert`.
     */
    var premiumFilms = MutableLiveData<List<PremiumFilmBean>>()
    var downloadAlert = MutableLiveData<Boolean>()

    /**
     * Set from the 1056 ads bean whenever that bean is non-null; `adsVisible` mirrors its `enable`
     * flag.
     */
    var adsMaxState: AdsMaxStateBean? = null
    var adsVisible = MutableLiveData(false)
    var inviteConfig = MutableLiveData<InviteUserCenterConfig>()
    /**
     * Set on the first `pulseView` call and not assigned anywhere else, so it keeps later pulses
     * from starting.
     */
    var animatorSet: AnimatorSet? = null
    /**
     * Posted with the data of a successful upgrade-remind request, which may be null.
     */
    var upgradeRemind = MutableLiveData<UpgradeRemindBean>()


    /**
     * A signed-in user only gets the `function_developing` toast; a guest is sent to one-key
     * login.
     */
    fun isLoginRequired(context: FragmentActivity) {
        if (isLogin) {
            toastCenterStr.value = context.getString(R.string.function_developing)
        } else {
            LoginModelModel.getInstance().oneKeyLogin(context)
        }
    }

    fun loginThen(context: FragmentActivity, callback: () -> Unit) {
        // Seeded from the current time and shifted by 1 so a zero draw is never used; e.g. a draw
        // of -42 gives 43.
        val requestCode =
            abs(Random(System.currentTimeMillis().toInt()).nextInt()) + 1

        val data = LiveDataBus.get().with("login_success", Int::class.java)
        // The observer is tied to the activity's lifecycle and runs the callback only for a
        // `login_success` value equal to this call's code, so logins started elsewhere don't
        // trigger it; each call adds another observer.
        data.observe(context) {
            LogUtils.logDebug("requestCode===$requestCode  it=$it")
            if (it == requestCode) {
                callback.invoke()
            }
        }
        // The code is handed to the login flow so that its success post can be matched above.
        LoginModelModel.getInstance().oneKeyLogin(context, requestCode)
    }

    /**
     * Opens the watch-list activity with argument 1; `openWatchlistHistory` below uses 0.
     */
    fun openWatchlistMain(activity: FragmentActivity?) {
        activity?.let {
            WatchlistActivity.start(it, 1)
        }
    }

    fun openWatchlistHistory(activity: FragmentActivity?) {
        activity?.let {
            WatchlistActivity.start(it, 0)
        }
    }

    fun startTimer() {
        // One timer at a time: repeated carousel loads call this and must not stack schedules.
        if (timer != null) return
        timer = Timer()
        // A `TimerTask` cannot be scheduled again once cancelled, so `stopTimer` nulls it and a
        // fresh one is made here.
        if (timerTask == null) {
            timerTask = object : TimerTask() {
                override fun run() {
                    // Posts the current count and then increments it, so the first tick sends 0;
                    // `postValue` is used because this runs on the timer's thread.
                    timerTick.postValue(timerCount++)
                }
            }
        }
        // First tick fires at once, then every three seconds.
        timer?.schedule(timerTask, 0L, 3000L)
    }

    fun openCollection(context: FragmentActivity) {
        // Signed-in users get the click report and the collection screen; guests go to one-key
        // login instead.
        if (isLogin) {
            AnalyticsEvents.reportMineItemClick(4)
            CollectionActivity.start(context)
        } else {
            LoginModelModel.getInstance().oneKeyLogin(context)
        }
    }

    fun handleCodeResult(resultCode: Int, requestCode: Int) {
        // Stops the timer only when both the result code and the request code are 8; any other
        // pair is ignored.
        if (resultCode == 8) {
            if (requestCode == 8) {
                stopTimer()
            }
        }
    }

    fun loadHomeData() {
        launch(
            {
            },
            {
                LogUtils.logDebug("MineVM error=$it")
            },
            { },
            false,
            false
        )
    }

    /**
     * Target type 1 opens the video-feature page and 2 the character-topic page, both with
     * `targetId`; a null bean or any other type opens nothing.
     */
    fun openCollectionItem(context: Context?, bean: ThematicCollectionBean) {
        val mediaBean = bean.bean
        when (mediaBean?.targetType) {
            1 -> {
                VideoFeatureActivity.start(context, mediaBean.targetId)
            }

            2 -> {
                CharacterTopicActivity.start(context, mediaBean.targetId)
            }
        }
    }

    /**
     * Cancels and nulls both objects, which lets `startTimer` pass its guard and build a new task
     * next time.
     */
    fun stopTimer() {
        timer?.let {
            it.cancel()
            timer = null
        }
        timerTask?.let {
            it.cancel()
            timerTask = null
        }
    }

    /**
     * Animates a fraction from 0 to 1 over `duration` ms and lets `updateNumberText` turn each
     * frame into a formatted amount.
     */
    fun animateNumber(
        textView: TextView,
        startValue: Double,
        endValue: Double,
        duration: Long = 2000
    ) {
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = duration
        valueAnimator.addUpdateListener { animation ->
            updateNumberText(startValue, endValue, textView, animation)
        }
        valueAnimator.start()
    }

    fun openDownloadCache(context: FragmentActivity) {
        if (isLogin.not()) {
            LoginModelModel.getInstance().oneKeyLogin(context)
            return
        }
        AnalyticsEvents.reportMineItemClick(9)
        DownloadCacheActivity.start(context, DownloadCacheActivity.getDefaultTab())
    }

    fun onDownloadItemsChanged(items: List<MultipleDownloadItem>?) {
    }

    private fun updateNumberText(startValue: Double, endValue: Double, textView: TextView, animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        // Linear interpolation: start 10, end 30 and progress 0.25 give 10 + 20 × 0.25 = 15.
        val currentAmountDouble = startValue + (endValue - startValue) * progress
        // The amount is formatted with `formatCurrencyDown` and then given its money unit before
        // it is set on the view.
        val content = CurrencyFormatter.formatCurrencyDown(currentAmountDouble, DqApplication.getInstance())
        textView.text = CurrencyFormatter.getMoneyUnitForText(DqApplication.getInstance(), content)
    }

    private fun updateFormattedText(startValue: Double, endValue: Double, textView: TextView, base: String, animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        val currentAmountDouble = startValue + (endValue - startValue) * progress
        // 动画未结束时只显示整数部分
        val amount = if (progress < 1.0f) {
            // E.g. 15.7 mid-animation shows as 15 formatted; the last frame, with progress at 1,
            // shows the exact end value.
            CurrencyFormatter.formatCurrencyDown(currentAmountDouble.toInt().toDouble(), DqApplication.getInstance())
        } else {
            CurrencyFormatter.formatCurrencyDown(currentAmountDouble, DqApplication.getInstance())
        }
        val content = CurrencyFormatter.getMoneyUnitForText(DqApplication.getInstance(), amount)
        // `base` must be a format string with a slot for the formatted amount, which is filled
        // here.
        textView.text = String.format(base, content)
        // Re-styles the text so the amount string is marked with the two colours passed here.
        textView.highlightKeyword(
            content,
            ColorUtils.getColor(DqApplication.getInstance(), R.color.white),
            ColorUtils.getColor(DqApplication.getInstance(), R.color.color_FDFF00)
        )
    }

    /**
     * Same frame driver as `animateNumber`, but each frame goes through `updateFormattedText`, so
     * the amount is shown inside `base` and highlighted.
     */
    fun animateFormattedNumber(
        textView: TextView,
        startValue: Double,
        endValue: Double,
        base: String,
        duration: Long = 2000
    ) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            addUpdateListener { updateFormattedText(startValue, endValue, textView, base, it) }
            start()
        }
    }

    /**
     * Guests go through `isLoginRequired`, which with `isLogin` false starts one-key login.
     */
    fun openFilmLibrary(context: FragmentActivity) {
        if (isLogin.not()) {
            isLoginRequired(context)
            return
        }
        AnalyticsEvents.reportMineItemClick(3)
        FilmLibraryActivity.start(context)
    }

    /**
     * Nothing happens when the agent flag did not change; otherwise a live `MainActivity` is told
     * to refresh its agent state, and any other activity is ignored.
     */
    fun updateMainVipState(
        activity: FragmentActivity?,
        preUserIsAgent: Boolean,
        userIsAgent: Boolean
    ) {
        if (preUserIsAgent == userIsAgent) {
            return
        }
        if (activity is MainActivity && !activity.isFinishing) {
            activity.viewModel.refreshAgentState()
        }
    }


    /**
     * Guests go to one-key login; signed-in users get the click report and the message screen.
     */
    fun openMessages(context: FragmentActivity) {
        if (isLogin.not()) {
            LoginModelModel.getInstance().oneKeyLogin(context)
            return
        }
        AnalyticsEvents.reportMineItemClick(8)
        MessageActivity.start(context)
    }

    /**
     * Shows a value at once, formatted the same way as the last frame of `animateNumber`.
     */
    fun setNumberText(textView: TextView, value: Double) {
        val currencyFormatter = CurrencyFormatter
        var b = currencyFormatter.formatCurrencyDown(value, DqApplication.getInstance())
        b = currencyFormatter.getMoneyUnitForText(DqApplication.getInstance(), b)
        textView.text = b
    }

    fun pulseView(view: View) {
        // Returns at once after the first call, so the pulse plays once per view model.
        if (animatorSet != null) return

        val scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f).apply {
            duration = 500
            startDelay = 500
        }
        val scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f).apply {
            duration = 500
            startDelay = 500
        }

        val scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1f).apply {
            duration = 500
        }
        val scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1f).apply {
            duration = 500
        }

        animatorSet = AnimatorSet().apply {
            play(scaleUpX).with(scaleUpY)
            // Timeline: 500 ms delay, 500 ms growing to 1.2×, then 500 ms shrinking back once
            // `scaleUpX` ends; 1.5 s in all.
            play(scaleDownX).with(scaleDownY).after(scaleUpX)

            // 监听动画结束
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                }
            })

            start()
        }
    }


    //去玩
    fun launchGame(gameBean: GameBean, context: Context?) {
        launch(
            {
                // The game's page with the ad id and the common parameters; in the system browser
                // when the game asks for it, else in the app's web page.
                val url = GameUtil.getUrl(context, gameBean.h5_url) ?: return@launch
                if (gameBean.jump_type == GameBean.GAME_JUMP_TYPE_SYSTEM) {
                    DeviceInfo.openUrl(context, url)
                } else {
                    WebViewActivity.start(context, url, gameBean.name)
                }
            },
            {
                LogUtils.logDebug("MineVM error=$it")
            },
            { },
            false,
            false
        )
    }


    fun loadAdConfig(context: Context) {
        launch(
            {
            },
            {
                LogUtils.logDebug("MineVM error=$it")
            },
            { },
            false,
            false
        )
    }

    /**
     * Reports the click with its position and a type 1 data-platform event for the movie id before
     * opening the player.
     */
    fun playWatchHistory(context: Context, position: Int, watchHistoryBean: WatchHistoryBean) {
        AnalyticsEvents.reportMineItemClick(10, position)
        DataPlatformManager.getInstance().reportEvent(1, watchHistoryBean.mid.toString())
        // Movie type 4 goes to the short-video player with the episode id; any other type opens
        // film detail at the saved second, so `eid` and `seconds` must be non-null there.
        if (watchHistoryBean.movieType != 4) {
            val source = PageSourceHelper.getSource()
            FilmDetailActivity.open(
                context,
                watchHistoryBean.mid,
                true,
                watchHistoryBean.eid!!,
                watchHistoryBean.seconds!!,
                ignoreSeasonCache = true,
                historyTime = watchHistoryBean.seconds ?: 0L
            )
        } else {
            ShortVideoPlayActivity.start(
                context,
                watchHistoryBean.mid,
                watchHistoryBean.eid!!
            )
        }
    }

    /**
     * Local-history twin of `playWatchHistory`: a null entity does nothing, type 4 opens the
     * short-video player, other types open film detail at `playTime`.
     */
    fun openPlayerHistory(context: Context, entity: PlayerHistoryEntity?) {
        if (entity == null) {
            return
        }
        DataPlatformManager.getInstance().reportEvent(1, entity.movieId.toString())
        if (entity.movieType == 4) {
            ShortVideoPlayActivity.start(context, entity.movieId, entity.eid)
        } else {
            val source = PageSourceHelper.getSource()
            FilmDetailActivity.open(
                context,
                entity.movieId,
                true,
                entity.eid,
                entity.playTime.toLong(),
                ignoreSeasonCache = true,
                historyTime = entity.playTime.toLong()
            )
        }
    }

    /**
     * Guests and users for whom `isNoVip()` holds get false; everyone else gets true at once,
     * before the premium-film request runs.
     */
    fun checkDownloadState() {
        if (isLogin.not()) {
            downloadAlert.postValue(false)
            return
        }
        if (VipHelper.getInstance().isNoVip()) {
            downloadAlert.postValue(false)
            return
        }
        // The alert goes true ahead of the request; an empty row list turns it back to false,
        // while a failed request leaves it true.
        downloadAlert.postValue(true)
        launch(
            {
                checkDownloadStateStep()
            },
            {
                LogUtils.logDebug("checkDownloadState=$it")
            },
            { },
            false,
            false
        )
    }

    /**
     * Builds the premium-film query from the client type, package name, privacy lock mode,
     * optional rating and app market.
     */
    private suspend fun checkDownloadStateStep() {
        val params: HashMap<String, String> = HashMap()
        params["clientType"] = "1"
        params["packageName"] = AppInfoUtils.getPackageName(DqApplication.getInstance())
        params["disablePage"] = "false"
        val mode = User.getUserPrivacyLockStatus()
        params["mode"] = mode.toString()
        // The rating is sent only when one is stored, as an integer string.
        User.getUserPrivacyRating()?.let {
            params["rating"] = it.toInt().toString()
        }
        params["appMarket"] = AppInfoUtils.getAppMarket(DqApplication.getInstance())
            .toString()
        val res = vipRepository.getPremiumFilmList(params)
        if (res is ResState.Success) {
            val rows = res.data?.rows
            // Non-empty rows go to `premiumFilms`; the alert stays as it was.
            if (!rows.isNullOrEmpty()) {
                premiumFilms.postValue(rows.toMutableList())
            } else {
                downloadAlert.postValue(false)
            }
        }
    }

    /**
     * Guests get the guest watch-list request; signed-in users get their first five library films.
     */
    fun loadFilmLibrary() {
        if (isLogin.not()) {
            loadUnLoginWatchLibs()
            return
        }
        launch(
            {
                loadFilmLibraryStep()
            },
            {
                LogUtils.logDebug("loadFilmLibrary=$it")
            },
            { },
            false
        )
    }

    /**
     * Asks for page 1 with five rows and wraps each row as a type 1 `WatchListBean`.
     */
    private suspend fun loadFilmLibraryStep() {
        val libraryBody = LibraryBody(1, 5)
        val res = filmLibraryRepository.getFilmLibrary(libraryBody)
        if (res is ResState.Success) {
            val listDates = mutableListOf<WatchListBean>()
            val bean = res.data
            bean?.rows?.let {
                for (obj in it) {
                    listDates.add(WatchListBean(1, obj))
                }
                // A trailing type 0 item is added, so three films give four items; only a
                // non-empty result is posted to `watchLibs`.
                listDates.add(WatchListBean(0, null))
                if (it.isNotEmpty()) {
                    watchLibs.postValue(listDates)
                }
            }
            // An empty row list, or a missing body or rows, falls back to `setWatchLibList`; the
            // list passed on holds just the type 0 item when rows were empty and nothing when rows
            // were missing.
            bean?.rows?.let {
                if (it.isEmpty()) {
                    setWatchLibList(listDates)
                }
            } ?: setWatchLibList(listDates)
        } else if (res is ResState.Error) {
            LogUtils.logInfo("loadProjectTree: ResState.===" + res.exception)
            toastStr.postValue(res.exception.msg)
        }
    }

    /**
     * Runs the watch-list fallback request in its own coroutine with the preview list built by the
     * caller.
     */
    fun setWatchLibList(listDates: List<WatchListBean>) {
        launch(
            {
                setWatchLibListStep(listDates)
            },
            {
                LogUtils.logDebug("fetchWatchLibs=$it")
            },
            { },
            false,
            false
        )
    }

    /**
     * Requests page 1 of twelve watch-list films in the current privacy lock mode; an empty or
     * missing result posts nothing.
     */
    private suspend fun setWatchLibListStep(listDates: List<WatchListBean>) {

        val mode: Int = User.getUserPrivacyLockStatus()
        val libListBody = WatchLibListBody(page = 1, size = 12, mode = mode)
        val res = watchListRepository.getWatchLibList(libListBody)
        if (res is ResState.Success) {
            val filmList = res.data?.rows
            if (!filmList.isNullOrEmpty()) {
                // With one or two films the caller's preview list goes to `watchLibs` instead of a
                // carousel.
                if (filmList.size < 3) {
                    watchLibs.postValue(listDates)
                    return
                }
                val libs = mutableListOf<WatchListBean>()
                for (lib in filmList) {
                    // Each film keeps only its two cover images, score and title; the other
                    // `FilmLibrary` fields are null and the flag false.
                    libs.add(
                        WatchListBean(
                            1,
                            FilmLibrary(
                                lib.coverHorizontalImage,
                                lib.coverVerticalImage,
                                null,
                                null,
                                null,
                                null,
                                lib.score,
                                lib.title,
                                null,
                                null,
                                false
                            )
                        )
                    )
                }
                // Appends to `watchLibItems`, so rows from earlier loads stay in front of these.
                watchLibItems.addAll(libs)
                watchLibsLiveData.postValue(libs)
                // A carousel with at least three rows starts the three-second ticker.
                startTimer()
            }
        } else if (res is ResState.Error) {
            toastStr.postValue(res.exception.msg)
        }
    }

    /**
     * Collection twin of `setWatchLibList`, called when the user's own collection list is empty or
     * missing.
     */
    fun loadCollectionList(collectList: List<ThematicCollectionBean>) {
        launch(
            {
                loadCollectionListStep(collectList)
            },
            {
                LogUtils.logDebug("error=$it")
            },
            { },
            false
        )
    }

    /**
     * Twelve collection rows in the privacy lock mode; fewer than three post the caller's preview
     * list to `collectionPreview`, otherwise each row becomes a type 1 `Collection` with a single
     * cover.
     */
    private suspend fun loadCollectionListStep(collectList: List<ThematicCollectionBean>) {
        val mode: Int = User.getUserPrivacyLockStatus()
        val libListBody = WatchLibListBody(page = 1, size = 12, mode = mode)
        val res = watchListRepository.getWatchCollectionList(libListBody)
        if (res is ResState.Success) {
            val filmList = res.data?.rows
            if (!filmList.isNullOrEmpty()) {
                if (filmList.size < 3) {
                    collectionPreview.postValue(collectList)
                    return
                }
                val libs = mutableListOf<ThematicCollectionBean>()
                for (lib in filmList) {
                    libs.add(
                        ThematicCollectionBean(
                            1,
                            Collection(listOf(lib.coverImage ?: ""), null, null, null, null, false)
                        )
                    )
                }
                collectionItems.addAll(libs)
                collectionsLiveData.postValue(libs)
                startTimer()
            }
        } else if (res is ResState.Error) {
            toastStr.postValue(res.exception.msg)
        }
    }


    /**
     * Guests get an empty list at once; signed-in users get the first ten liked videos.
     */
    fun loadLikedVideos() {
        if (isLogin.not()) {
            likeVideos.postValue(ArrayList())
            return
        }
        launch(
            {
                loadLikedVideosStep()
            },
            {
                LogUtils.logDebug("error=$it")
            },
            { },
            false,
            false
        )
    }

    private suspend fun loadLikedVideosStep() {
        val params: HashMap<String, String> = HashMap()
        params["page"] = "1"
        params["size"] = "10"
        // The stored user must exist here; its uid is sent both as the owner and as the current
        // user.
        params["uid"] = UserStorage.getUser()!!.uid.toString()
        params["currUid"] = UserStorage.getUser()!!.uid.toString()
        // A new random UUID each call, so no two requests carry the same parameters.
        params["cache"] = UUID.randomUUID().toString()
        params["mode"] = User.getUserPrivacyLockStatus().toString()
        User.getUserPrivacyRating()?.let {
            params["rating"] = it.toInt().toString()
        }
        params["appMarket"] = AppInfoUtils.getAppMarket(DqApplication.getInstance()).toString()
        val res = likeRepository.getLikeVideos(params)
        if (res is ResState.Success) {
            val rows = res.data?.rows
            // Every path, empty rows and failed requests included, posts a list, so the observer
            // always gets a value.
            if (!rows.isNullOrEmpty()) {
                val liveVideos = rows.toMutableList()
                likeVideos.postValue(liveVideos)
            } else {
                likeVideos.postValue(arrayListOf())
            }
        } else {
            likeVideos.postValue(arrayListOf())
        }
    }


    /**
     * Fetches the buy-VIP tip for the guest path into `buyVipTipLiveData`; a null body posts
     * nothing.
     */
    fun loadBuyVipTip() {
        launch(
            {
                loadBuyVipTipStep()
            },
            {
                LogUtils.logDebug("loadBuyVipTip=$it")
            },
            { },
            false,
            false
        )
    }


    private suspend fun loadBuyVipTipStep() {
        val res = mineRepository.getLoginBugVipTipContent()
        if (res is ResState.Success) {
            res.data?.let {
                buyVipTipLiveData.postValue(it)
            }
        }
    }


    /**
     * Guests read the last local play record; signed-in users fetch their history with a default
     * `HistoryBody`.
     */
    fun loadWatchHistory() {
        if (isLogin.not()) {
            loadUnLoginWatchHistory()
            return
        }
        val pageSizeBody = HistoryBody()
        launch(
            {
                loadWatchHistoryStep(pageSizeBody)
            },
            {
                LogUtils.logDebug("error=$it")
            },
            { },
            false
        )
    }

    /**
     * Missing rows leave every LiveData untouched; otherwise each row becomes a type 1 item and
     * `hasWatchHistory` follows whether the list is empty.
     */
    private suspend fun loadWatchHistoryStep(pageSizeBody: HistoryBody) {

        val result = watchHistoryRepository.getWatchHistory(pageSizeBody)
        if (result is ResState.Success) {
            result.data?.let {
                it.rows?.let {
                    // Cast to the concrete list type the field is then assigned.
                    watchHistoryBeans = it as MutableList<WatchHistoryBean>
                    if (watchHistoryBeans.isEmpty()) {
                        hasWatchHistory.postValue(false)
                    } else {
                        hasWatchHistory.postValue(true)
                    }
                    val watchs = arrayListOf<WatchHistoryType>()
                    for (bean in watchHistoryBeans) {
                        watchs.add(WatchHistoryType(1, bean))
                    }
                    watchHistoryTypes.postValue(watchs)
                }
            }
        } else if (result is ResState.Error) {
            LogUtils.logInfo("loadProjectTree: ResState.===" + result.exception)
            toastStr.postValue(result.exception.msg)
        }
    }


    /**
     * Guests get false; signed-in users read ad config 1064.
     */
    fun loadAdsState() {
        if (isLogin.not()) {
            adsEnabled.postValue(false)
            return
        }
        launch(
            {
                loadAdsStateStep()
            },
            {
                LogUtils.logDebug("loadAdsState=$it")
            },
            { },
            false,
            false
        )
    }

    private suspend fun loadAdsStateStep() {
        // A null bean returns without posting; an enabled bean also triggers the game list load.
        val bean = AdsConfigManager.getAdsBean(1064, false, false, false) ?: return
        adsEnabled.postValue(bean.enable)
        if (bean.enable) {
            loadGames()
        }
    }

    /**
     * Fetches the upgrade reminder with the client type and channel.
     */
    fun loadAdsPopup() {
        launch(
            {
                loadAdsPopupStep()
            },
            {
                LogUtils.logDebug("loadAdsState=$it")
            },
            { },
            false,
            false
        )
    }

    private suspend fun loadAdsPopupStep() {
        val params: HashMap<String, String> = hashMapOf()
        params["clientType"] = "1"
        params["channel"] = AppInfoUtils.getChannel(DqApplication.getInstance())
        val res = vipRepository.getUpgradeRemind(params)
        if (res is ResState.Success) {
            upgradeRemind.postValue(res.data)
        }
    }


    /**
     * 加载未登录的播放历史
     */
    fun loadUnLoginWatchHistory() {
        // Reads the newest guest play record from the local Room database; no network request.
        launch(
            {
                loadUnLoginWatchHistoryStep()
            },
            {
                LogUtils.logDebug("loadUnLoginWatchHistory=$it")
            },
            { },
            false,
            false
        )
    }

    private suspend fun loadUnLoginWatchHistoryStep() {
        val historyDao = AppDatabase.getInstance(DqApplication.getInstance()).playerHistoryDao()
        val bean: PlayerHistoryEntity? = historyDao.queryUnLoginLastBean()
        LogUtils.logDebug("home history===$bean")
        // All must hold: a non-null, non-empty movie name, a non-zero total time, less than 95%
        // watched and a horizontal cover. E.g. total 1000 with play 940 passes (950 > 940); play
        // 960 fails and posts false.
        if (bean != null && (bean.movieName?.length
                ?: 0) > 0 && bean.totalTime != 0 && (bean.totalTime * 0.95 > bean.playTime)
            && (bean.coverHorizontalImage != null)
        ) {
            LogUtils.logInfo("getUnLoginWatchHistory===" + bean.movieName)
            hasWatchHistory.postValue(true)
            val watchs = arrayListOf<WatchHistoryType>()
            // A type 2 item for the record followed by a type 0 item.
            watchs.add(WatchHistoryType(2, entity = bean))
            watchs.add(WatchHistoryType(0))
            watchHistoryTypes.postValue(watchs)
            return
        }
        hasWatchHistory.postValue(false)
    }


    /**
     * Guest collection carousel, called by `loadCollections` for guests.
     */
    fun loadWatchLibs() {
        launch(
            {
                loadWatchLibsStep()
            },
            {
                LogUtils.logDebug("loadWatchLibs=$it")
            },
            { },
            false
        )
    }

    /**
     * Builds the guest query: client type, page 1, size 12, privacy mode, optional rating,
     * optional secure mode and app market.
     */
    private suspend fun loadWatchLibsStep() {

        val params: HashMap<String, Any?> = HashMap()
        params["clientType"] = "1"
        params["page"] = 1
        params["size"] = 12
        params["mode"] = User.getUserPrivacyLockStatus()

        User.getUserPrivacyRating()?.let {
            params["rating"] = it.toInt().toString()
        }
        PhoneDataFeatureManager.getInstance().getSecureMode()?.let {
            params["secure"] = it.toInt().toString()
        }
        params["appMarket"] = AppInfoUtils.getAppMarket(DqApplication.getInstance())
        val res = watchListRepository.getGuestCollections(params)
        if (res is ResState.Success) {
            val rows = res.data?.rows
            if (!rows.isNullOrEmpty()) {
                // One or two rows post a single type 0 item to `collectionPreview` and skip the
                // carousel.
                if (rows.size < 3) {
                    val previewList = mutableListOf(
                        ThematicCollectionBean(0, null),
                    )
                    collectionPreview.postValue(previewList)
                    return
                }
                val libs = mutableListOf<ThematicCollectionBean>()
                for (lib in rows) {
                    libs.add(
                        ThematicCollectionBean(
                            1,
                            Collection(listOf(lib.coverImage ?: ""), null, null, null, null, false)
                        )
                    )
                }
                // Appends to `collectionItems`, posts only this load's rows and starts the ticker.
                collectionItems.addAll(libs)
                collectionsLiveData.postValue(libs)
                startTimer()
            }
        } else if (res is ResState.Error) {
            toastStr.postValue(res.exception.msg)
        }
    }


    /**
     * Guest film-library request used by `loadFilmLibrary` when `isLogin` is false.
     */
    fun loadUnLoginWatchLibs() {
        launch(
            {
                loadUnLoginWatchLibsStep()
            },
            {
                LogUtils.logDebug("loadUnLoginWatchLibs=$it")
            },
            { },
            false,
            false
        )
    }

    private suspend fun loadUnLoginWatchLibsStep() {
        val params: HashMap<String, Any?> = HashMap()
        params["clientType"] = "1"
        params["page"] = 1
        params["size"] = 12
        params["mode"] = User.getUserPrivacyLockStatus()
        User.getUserPrivacyRating()?.let {
            params["rating"] = it.toInt().toString()
        }
        PhoneDataFeatureManager.getInstance().getSecureMode()?.let {
            params["secure"] = it.toInt().toString()
        }
        params["appMarket"] = AppInfoUtils.getAppMarket(DqApplication.getInstance())
        val res = watchListRepository.getGuestWatchLibs(params)
        if (res is ResState.Success) {
            val rows = res.data?.rows
            if (!rows.isNullOrEmpty()) {
                // One or two rows post a single type 0 item to `watchLibs`; three or more fill the
                // carousel like `setWatchLibListStep`.
                if (rows.size < 3) {
                    val previewList = mutableListOf<WatchListBean>()
                    previewList.add(WatchListBean(0, null))
                    watchLibs.postValue(previewList)
                    return
                }
                val libs = mutableListOf<WatchListBean>()
                for (lib in rows) {
                    libs.add(
                        WatchListBean(
                            1,
                            FilmLibrary(
                                lib.coverHorizontalImage,
                                lib.coverVerticalImage,
                                null,
                                null,
                                null,
                                null,
                                lib.score,
                                lib.title,
                                null,
                                null,
                                false
                            )
                        )
                    )
                }
                watchLibItems.addAll(libs)
                watchLibsLiveData.postValue(libs)
                startTimer()
            }
        } else if (res is ResState.Error) {
            toastStr.postValue(res.exception.msg)
        }
    }


    /**
     * Guests go to `loadWatchLibs`; signed-in users get the first five of their own collections.
     */
    fun loadCollections() {
        if (isLogin.not()) {
            loadWatchLibs()
            return
        }
        val pageSizeBody = PageSizeBody(1, 5)
        launch(
            {
                loadCollectionsStep(pageSizeBody)
            },
            {
                LogUtils.logDebug("loadCollections=$it")
            },
            { },
            false
        )
    }

    /**
     * Wraps each collection as a type 1 item plus a trailing type 0 item and posts it to
     * `collectionPreview` only when there is at least one collection.
     */
    private suspend fun loadCollectionsStep(pageSizeBody: PageSizeBody) {
        val res = collectionRepository.getCollectionList(pageSizeBody)
        if (res is ResState.Success) {
            val listDates = mutableListOf<ThematicCollectionBean>()
            val bean = res.data
            bean?.rows?.let {
                for (collection in it) {
                    val item = ThematicCollectionBean(1, collection)
                    listDates.add(item)
                }
                listDates.add(ThematicCollectionBean(0, null))
                if (it.isNotEmpty()) {
                    collectionPreview.postValue(listDates)
                }
            }
            // Empty or missing rows fall back to `loadCollectionList`, as `loadFilmLibraryStep`
            // does for films.
            bean?.rows?.let {
                if (it.isEmpty()) {
                    loadCollectionList(listDates)
                }
            } ?: run {
                loadCollectionList(listDates)
            }
        } else if (res is ResState.Error) {
            LogUtils.logInfo("loadProjectTree: ResState.===" + res.exception)
            toastStr.postValue(res.exception.msg)
        }
    }


    /**
     * Decides whether the invite entry is shown and, if so, loads its user-centre config.
     */
    fun loadInviteConfig() {
        launch(
            {
                loadInviteConfigStep()
            },
            {
                LogUtils.logDebug("loadInviteConfig=$it")
            },
            { },
            false,
            false
        )
    }

    private suspend fun loadInviteConfigStep() {
        // 10 × 60 × 1000 = 600 000 ms, passed to the cache lookup as its validity window.
        val cacheValidTime = 10 * 60 * 1000L // 10分钟（毫秒）
        val cachedConfig =
            NetCacheConfig.getInviteConfig(cacheValidTime)

        // A non-null cached config skips the network request altogether; a hidden entry then does
        // nothing more.
        if (cachedConfig != null) {
            val entryVisible: Boolean = cachedConfig.entryVisible == true
            // A visible entry goes on to the user centre's entry config, which inviteConfig's observer shows.
            if (entryVisible) loadInviteUserCenter()
            return
        }

        val channel = AppInfoUtils.getChannel(DqApplication.getInstance())
        // The channel must be non-null here.
        val res = inviteRepository.getInviteConfig(channel!!)

        if (res is ResState.Success) {
            res.data?.let {
                // Stamped with the fetch time before saving, so the cache lookup can later measure
                // its age against the window above.
                it.cacheTime = System.currentTimeMillis()
                NetCacheConfig.saveInviteConfig(it)
                val entryVisible: Boolean = it.entryVisible == true
                if (entryVisible) loadInviteUserCenter()
            }
        }
    }

    /**
     * The channel is read from the app metadata before the coroutine starts and is used only on
     * the guest path.
     */
    fun loadInviteUserCenter() {
        val channel = AppInfoUtils.getMetaData(DqApplication.getInstance(), "UMENG_CHANNEL")

        launch(
            {
                loadInviteUserCenterStep(channel)
            },
            {
                LogUtils.logDebug("loadInviteUserCenter=$it")
            },
            { },
            false,
            false
        )
    }

    private suspend fun loadInviteUserCenterStep(channel: String?) {
        val res =
            if (isLogin) {
                // Signed-in users need no channel; guests require a non-null one.
                inviteRepository.getInviteUserCenterConfig()
            } else {
                inviteRepository.getGuestInviteUserCenterConfig(channel!!)
            }

        if (res is ResState.Success) {
            res.data?.let {
                inviteConfig.postValue(it)
            }
        }
    }

    fun loadLoginAd() {
        launch(
            {
                loadLoginAdStep()
            },
            {
                LogUtils.logDebug("loadLoginAd=$it")
            },
            { },
            false,
            false
        )
    }

    /**
     * Only reads the login-ad flag and forwards it; no request is made.
     */
    private suspend fun loadLoginAdStep() {
        val preIsOpenLoginAd = LoginAdManager.isLoginAdOpen()

        loginAdEvent.postValue(preIsOpenLoginAd)
    }


    /**
     * A stored user marks the session signed-in and sets `vip` from whether it has VIP info;
     * `user` is set synchronously, so this must run on the main thread. With no stored user
     * `isLogin` and `vip` keep their values.
     */
    fun loadLocalUser(activity: FragmentActivity?) {
        val localUser = UserStorage.getUser()
        if (localUser != null) {
            isLogin = true
            vip = localUser.vipInfos != null
            user.value = localUser
        }
    }


    /**
     * Guests get the buy-VIP tip and the VIP permission list; signed-in users get a full profile
     * refresh.
     */
    fun loadUserInfo(activity: FragmentActivity?) {
        if (!isLogin) {
            loadBuyVipTip()
            launch(
                {
                    loadVipStateStep()
                },
                {
                    LogUtils.logDebug("loadVipState=$it")
                },
                { },
                false,
                false
            )
            return
        }
        launch(
            {
                loadUserInfoStep(activity)
            },
            {
                LogUtils.logDebug("loadUserInfo=$it")
            },
            { },
            false
        )
    }


    /**
     * Merges the profile into the stored user, saves it, tells `MainActivity` about agent changes,
     * posts the user, detail and unread counts, then loads the VIP tip and report in the same
     * coroutine.
     */
    private suspend fun loadUserInfoStep(activity: FragmentActivity?) {
        val res = mineRepository.getUserProfile()
        if (res is ResState.Success) {
            val userDetailMsgBean = res.data ?: return
            val user = UserStorage.getUser() ?: return
            // Compared before `vipInfos` is overwritten below; a changed VIP type posts a
            // `VipUserInfoEvent` on the `vip_user_pre_info` bus.
            if (user.vipInfos?.vipType != userDetailMsgBean.vipInfo?.vipType) {
                LiveEventBus.get("vip_user_pre_info", VipUserInfoEvent::class.java)
                    .post(VipUserInfoEvent(true))
            }
            user.userImg = userDetailMsgBean.userImg
            userDetailMsgBean.gender?.let {
                user.gender = it.toInt()
            }
            user.nickname = userDetailMsgBean.nickname.toString()
            userDetailMsgBean.level?.let {
                user.level = it.toInt()
            }
            user.status = userDetailMsgBean.status!!
            user.vipInfos = userDetailMsgBean.vipInfo
            UserStorage.saveUser(user)
            user.mobile = userDetailMsgBean.mobile
            user.fansCount = userDetailMsgBean.fansCount
            user.followedCount = userDetailMsgBean.followedCount
            user.registerTime = userDetailMsgBean.registerTime
            user.userPrivacyLockStatus =
                userDetailMsgBean.userSecrecyConfig?.userPrivacyLockStatus
            user.rating = userDetailMsgBean.userSecrecyConfig?.rating

            // Captured before the overwrite so `updateMainVipState` can see whether the agent flag
            // changed; a missing flag counts as false.
            val preIsAgent: Boolean = user.isAgent
            user.isAgent = userDetailMsgBean.isAgent ?: false
            user.expireDays = userDetailMsgBean.expireDays
            user.hasOpenedVip = userDetailMsgBean.hasOpenedVip
            UserStorage.saveUser(user)
            updateMainVipState(activity, preIsAgent, userDetailMsgBean.isAgent ?: false)

            this.user.postValue(user)
            vip = userDetailMsgBean.vipInfo != null
            this.userDetailMsg.postValue(userDetailMsgBean)
            unreadMessageCount.postValue(userDetailMsgBean.unreadMessageCount)
            userDetailMsgBean.unreadAdminMsgCount?.let {
                unreadAdminMsgCount.postValue(it.toInt())
            }

            // These run one after the other, so the VIP report waits for the tip request to
            // finish.
            checkVipAds()
            loadVipReport()
        } else if (res is ResState.Error) {
            LogUtils.logInfo("loadProjectTree: ResState.===" + res.exception)
            toastStr.postValue(res.exception.msg)
        }
    }

    fun checkLogin(activity: FragmentActivity) {
        if (!isLogin) return
    }


    private suspend fun loadVipStateStep() {
        // Same permission request as the fallback at the end of `loadVipReport`, with an empty
        // argument.
        val res = vipRepository.getVipPremiumPermissionList("")
        if (res is ResState.Success) {
            res.data?.let {
                vipPermissions.postValue(it as MutableList<VipPermission>)
            }
        }
    }

    /**
     * 获取购买VIP提示内容
     */
    suspend fun checkVipAds() {
        val res = mineRepository.getLoginBugVipTipContent()
        if (res is ResState.Success) {
            res.data?.let {
                buyVipTipEvent.postValue(it)
            }
        }
    }

    /**
     * 广告开启时优先加载VIP报告，否则加载VIP权益
     */
    suspend fun loadVipReport() {
        // Only users for whom `isNoVip()` is false, with ad config 1073 enabled, try the report; a
        // failed report falls through to the permission list.
        if (!VipHelper.getInstance().isNoVip()) {
            val adsState = AdsConfigManager.getAdsBean(1073)
            if (adsState != null && adsState.enable) {
                val params: HashMap<String, String> = HashMap()
                params["clientType"] = "1"
                params["channel"] = AppInfoUtils.getChannel(DqApplication.getInstance())
                val res = vipRepository.getVipReport(params)
                if (res is ResState.Success) {
                    vipReport.postValue(res.data)
                    return
                }
            }
        }
        val res = vipRepository.getVipPremiumPermissionList("")
        if (res is ResState.Success) {
            res.data?.let {
                vipPermissions.postValue(it as MutableList<VipPermission>)
            }
        }
    }

    /**
     * Returns at once for premium VIP users, so neither `adsVisible` nor the own ad is posted for
     * them.
     */
    fun checkAdsEnabled(context: Context) {

        if (VipHelper.getInstance().isVipPremium()) {
            return
        }

        launch(
            {
                checkAdsEnabledStep()
            },
            {
                LogUtils.logDebug("checkAdEnabled=$it")
            },
            { },
            false,
            false
        )
    }

    /**
     * A null bean for 1056 leaves `adsMaxState` and `adsVisible` untouched and ends here.
     */
    private suspend fun checkAdsEnabledStep() {
        val maxState = AdsConfigManager.getAdsBean(1056)

        maxState?.let {
            adsMaxState = maxState.changeAdsMaxStateBean()
            adsVisible.postValue(maxState.enable)
        }
        // The slot's self-operated ad, picked by the configured shares.
        if (maxState?.enable != true) return
        val res = adsRepository.getAdsBannerList(hashMapOf<String, String?>("locationId" to OWN_AD_LOCATION.toString()))
        // A failed request or a list of only nulls leaves no ads, so null is posted and any
        // earlier own ad is cleared.
        val ads = (res as? ResState.Success)?.data?.filterNotNull()
        val ad = if (ads.isNullOrEmpty()) null else AdsConfigManager.getSelfAdsBean(ads)
        ownAdLiveData.postValue(ad)
        // The show event is reported only when an ad was picked.
        if (ad != null) AnalyticsEvents.reportAdEvent(1)
    }

    /** The self-operated ad of the Mine ad slot, while its config (1056) is on. */
    val ownAdLiveData = MutableLiveData<BannerBean?>()

    /** A tap on the own ad: reported, then its target opened. */
    fun clickOwnAd(context: Context, ad: BannerBean) {
        AnalyticsEvents.reportAdEvent(2)
        // The banner click is reported to the data platform only when the ad has an id.
        ad.id?.let { DataPlatformManager.getInstance().reportBannerClick(it, 1) }
        BannerClickHandler.handleBannerClick(context, ad)
    }


    fun loadGames() {
        launch(
            {
                loadGamesStep()
            },
            {
                LogUtils.logDebug("error=$it")
            },
            { },
            false,
            false
        )
    }

    /**
     * Fetches games for the channel, client type and package name and moves the configured top
     * game to the front.
     */
    private suspend fun loadGamesStep() {

        val params: HashMap<String, String> = HashMap()
        params["channel"] = AppInfoUtils.getChannel(DqApplication.getInstance())
        params["clientType"] = "1"
        params["packageName"] = AppInfoUtils.getPackageName(DqApplication.getInstance())
        val res = gameRepository.getGames(params)
        if (res is ResState.Success) {
            res.data?.let {
                val list = it.toMutableList()
                val targetID = SettingsManager.getTopGameId()
                // E.g. ids [5, 7, 9] with top id 9 become [9, 5, 7]; an id not in the list leaves
                // the order as is.
                val index = list.indexOfFirst { game -> game.id == targetID }
                if (index != -1) {
                    // 找到目标元素
                    val targetElement = list[index]
                    list.removeAt(index)
                    // 将目标元素移到列表开头
                    list.add(0, targetElement)
                }
                // Cleared before refilling, so `games` holds only the latest result.
                games.clear()
                games.addAll(list)
                gamesLiveData.postValue(games)
            }
        } else if (res is ResState.Error) {
            LogUtils.logDebug("error=${res.exception.msg}")
        }
    }


    /**
     * Guests are skipped; the stored user is read on the calling thread and handed to the
     * coroutine.
     */
    fun refreshDetail(activity: FragmentActivity) {
        //游客不请求
        if (isLogin.not()) {
            return
        }
        LogUtils.logDebug("startDownloadingState==" + DownloadViewModel.getStartDownloadingState())
        val d = UserStorage.getUser()
        launch(
            {
                refreshDetailStep(activity, d)
            },
            {
                LogUtils.logDebug("error=$it")
            },
            { },
            false
        )
    }

    private suspend fun refreshDetailStep(activity: FragmentActivity, u: User?) {

        // The stored user must be non-null; the repository result is cast to a list of
        // `FilmEntity`.
        val res = downloadRepository.getDownloadFilms(activity, u!!.uid)

        val list = res as MutableList<FilmEntity>?
        if (!list.isNullOrEmpty()) {
            // Items with state 2 set the second flag: states 2, 3, 3 give (isDownloadEnabled,
            // true).
            val tasking = list.filter { item ->
                item.state == 2
            }
            val flag = tasking.isNotEmpty()
            val f = AppConfig.isDownloadEnabled()
            downloadState.postValue(Pair(f, flag))
            return
        }
        // No stored downloads give (false, false) whatever the download config says.
        downloadState.postValue(Pair(false, false))
    }

    /**
     * Guests go to one-key login; signed-in users get the click report and the user message
     * screen.
     */
    fun openUserMessage(context: Activity) {
        if (isLogin.not()) {
            LoginModelModel.getInstance().oneKeyLogin(context)
            return
        }
        AnalyticsEvents.reportMineItemClick(2)
        UserMessageActivity.start(context)
    }

    private fun reportMovieEvent(id: Long, type: Int = 1) {
        DataPlatformManager.getInstance().reportEvent(type, id.toString())
    }
}
