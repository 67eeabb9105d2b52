package com.nornelix.daqiandy.ui.filmdetail

import app.analytics.AnalyticsEvents
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.storage.UserStorage
import app.util.DeviceInfo
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.User
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.SingleLiveEvent
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.bean.ActivitiesBean
import com.nornelix.daqiandy.bean.AdsBean
import com.nornelix.daqiandy.bean.AdsMaxStateBean
import com.nornelix.daqiandy.bean.AdsStateBean
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.BulletCommentBean
import com.nornelix.daqiandy.bean.DownloadFileBean
import com.nornelix.daqiandy.bean.EpisodeSelectedData
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.PlatformBean
import com.nornelix.daqiandy.bean.PlayerBufferBean
import com.nornelix.daqiandy.bean.ReportTypeBean
import com.nornelix.daqiandy.bean.SpeedBean
import com.nornelix.daqiandy.bean.TrackBean
import com.nornelix.daqiandy.bean.VersionBean
import com.nornelix.daqiandy.bean.VideoBean
import com.nornelix.daqiandy.commonrepository.AdsRepository
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.dataplatform.DataPlatformManager
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.bean.LocalVipPermissions
import com.nornelix.daqiandy.requestBody.ActivitiesBody
import com.nornelix.daqiandy.requestBody.FilmCanDownloadBody
import com.nornelix.daqiandy.requestBody.DownloadBody
import com.nornelix.daqiandy.download.DownloadTaskManager
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.requestBody.FilmStartPlayBody
import com.nornelix.daqiandy.requestBody.FilmUnlockBody
import com.nornelix.daqiandy.requestBody.FilmUnlockStateBody
import com.nornelix.daqiandy.requestBody.MovieIdBody
import com.nornelix.daqiandy.requestBody.SaveWatchHistoryBody
import com.nornelix.daqiandy.requestBody.SendBulletCommentBody
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.PlayerHistoryEntity
import com.nornelix.daqiandy.ui.download.DownloadRepository
import com.nornelix.daqiandy.ui.rewardcenter.RewardCenterRepository
import com.nornelix.daqiandy.requestBody.TaskScreenBody
import com.nornelix.daqiandy.ui.report.ReportRepository
import com.nornelix.daqiandy.ui.setting.SettingRepository
import com.nornelix.daqiandy.widgets.player.LocalPlayer
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Film detail / player screen: loads the film, its episodes and the play URL per episode,
 * resolution and language, trailers, recommendations and bullet comments; keeps the player state
 * (current episode, resolution, subtitle, trailer or main video, watch time); records watch
 * history, start of play and entering the detail; checks unlock, VIP and download rights; holds
 * the ad states of the screen.
 */
class FilmDetailViewModel : BaseViewModel() {

    private val detailRepository by lazy { FilmDetailRepository() }
    private val adsRepository by lazy { AdsRepository() }
    private val settingRepository by lazy { SettingRepository() }
    private val reportRepository by lazy { ReportRepository() }
    private val downloadRepository by lazy { DownloadRepository() }
    private val vipRepository by lazy { com.nornelix.daqiandy.ui.vip.VipRepository() }

    fun getMDetailRepository(): FilmDetailRepository = detailRepository

    // ---- screen and player ----

    private var mActivity: Activity? = null

    /** The detail screen, while it lives. */
    val activity: Activity? get() = mActivity

    fun setActivity(activity: Activity) {
        mActivity = activity
    }

    /** The screen's player (set by the screen once its layout is bound). */
    lateinit var dpPlayer: LocalPlayer

    fun getDetailPlayer(): LocalPlayer = dpPlayer

    /** True while the screen is resumed. */
    @set:JvmName("setResumedValue")
    var isResumed = false

    fun setResumed(resumed: Boolean) {
        isResumed = resumed
    }

    var netState = true
    var noPlayAds = false
    var castScreenFilmTime = 0L

    /** The position (ms) playing when the player last stopped or failed. */
    var mPositionWhenPlaying: Long? = null

    // ---- film and episode ----

    private var mMovieId = 0L
    val movieId: Long get() = mMovieId

    fun setMovieId(movieId: Long) {
        mMovieId = movieId
    }

    var movie: MovieResult.MovieBean? = null
    var episode: MovieResult.EpisodeBean? = null
    @get:JvmName("episodeIndexValue")
    var episodeIndex = 0

    /** The play URL answer of the current episode (or trailer). */
    var currentMovie: VideoBean? = null

    /** True while a trailer / titbit plays instead of an episode. */
    var isTrailer = false

    /** The index of the playing resolution in the current episode's videos. */
    var resolutionIndex: Int? = null
    var isCurrentResolution = false

    @set:JvmName("setSubtitleSelectedIdValue")
    var subtitleSelectedId: Long? = null

    fun setSubtitleSelectedId(id: Long?) {
        subtitleSelectedId = id
    }

    var selectedTrack: MovieResult.Track? = null
    var selectedSubtitle: MovieResult.Subtitle? = null
    var selectAudio: MovieResult.SelectAudio? = null
    private var existIndividualVideoId: Long? = null

    private var historyTime = 0L
    private var watchTimeInviteUser = 0L
    private var firstLoad = true
    private var autoPlay: Boolean? = null
    private var paused = false
    private var fullScreen = false
    private var playbackStarted = false
    private var episodeEnded = false
    private var historyEntity: PlayerHistoryEntity? = null
    private var seasonEpisodes: List<MovieResult.EpisodeBean>? = null
    private var recommendList: List<MovieResult.MovieBean>? = null
    private var skipEnd = false
    private var fiveMinReported = false

    /** Where the next episode start begins (ms), from the intent or the watch history. */
    private var pendingStartPosition: Long? = null

    /** Bullet comments per episode id, per second of the episode. */
    val bulletCommentsMap = HashMap<Long, HashMap<Int, List<BulletCommentBean>>>()

    val movieLiveData = MutableLiveData<MovieResult.MovieBean>()
    val episodeLiveData = MutableLiveData<EpisodeSelectedData?>()
    val initHistoryData = MutableLiveData<Boolean>()
    val gDetailPlayerLiveData = MutableLiveData<Boolean>()
    val skeletonViewLiveData = MutableLiveData<Boolean>()
    val changeClarityLiveData = MutableLiveData<Int>()
    val resetSpeedListLiveData = MutableLiveData<Boolean>()
    val showPlayerToastLiveData = MutableLiveData<PlayerToast>()
    val hidePlayerToastLiveData = MutableLiveData<Boolean>()
    val playPreviewToastLiveData = MutableLiveData<Boolean>()
    val castLiveData = MutableLiveData<Boolean>()

    /** A text shown on the player for [time] ms. */
    data class PlayerToast(val text: CharSequence, val time: Long)

    /** The cast-ad pop-up asks the screen for the user's premium state. */
    fun interface ThrowingScreenClickCallback {
        fun currentSvipStatus(): Boolean
    }

    // ---- unlock, VIP, login ----

    var filmUnlockState = false
    val filmUnlocked: Boolean get() = filmUnlockState
    val filmUnlockStateLivedata = MutableLiveData<Boolean>()
    val filmDownloadUnlockStateLivedata = MutableLiveData<Boolean>()
    val showUnDownDialogLiveData = MutableLiveData<Pair<Int, Long>>()
    val firstRechargeLIveData = MutableLiveData<List<ActivitiesBean>?>()
    val loginLiveData = SingleLiveEvent<Int>()
    val onLoginVipLiveData = MutableLiveData<Boolean>()
    val versionLiveData = MutableLiveData<VersionBean>()
    val updateAppLiveData = MutableLiveData<Boolean>()
    private val vipLiveData3 = MutableLiveData<Boolean>()

    @get:JvmName("isLoginValue")
    val isLogin: Boolean get() = isLogin()

    @set:JvmName("setUpdateRequestValue")
    var updateRequest = true

    fun setUpdateRequest(request: Boolean) {
        updateRequest = request
    }

    // ---- share, report ----

    var shareUrl: String? = null
    var hasNetGetCanShowFaceBookIns = false
    val isCanShowFaceBookInsLiveData = MutableLiveData<Boolean>()
    val mShareThirdPlatformUnPeekLiveData = MutableLiveData<Pair<String, PlatformBean?>>()
    val reportTypeLiveData = MutableLiveData<List<ReportTypeBean>>()
    var mReportUiEventType = 0

    // ---- downloads ----

    var moreLanguageFilm = false

    /** Download times of the user: (used, left). */
    var mTimePair: Pair<Int, Int> = Pair(0, 0)
    val filmDownloadLiveData = MutableLiveData<MutableList<MovieResult.EpisodeBean>>()
    val episodesDownloadLiveData = MutableLiveData<MutableList<MovieResult.EpisodeBean>>()
    val showDialogLiveData = MutableLiveData<DownloadFileBean>()
    var downloadVipFragment: com.nornelix.daqiandy.ui.filmdetail.frg.BottomDownloadNeedVipFragment? = null
    var bottomDownloadAdFragment: DialogFragment? = null
    var bottomDownloadNeedVipFragment: DialogFragment? = null
    var pendingVideoBean: MovieResult.VideoBean? = null
    var pendingAdContainer: FrameLayout? = null
    var pendingImageView1: ImageView? = null
    var pendingImageView2: ImageView? = null
    var pendingTrack: MovieResult.Track? = null
    private var pendingDownload: DownloadFileBean? = null

    // ---- ads ----

    val adRepoFlag = AtomicBoolean(false)
    val adsDailogLiveData = MutableLiveData<AdsBean?>()
    val detailAdsLiveData = MutableLiveData<AdsBean?>()
    val showAdsToastLiveData = MutableLiveData<Int>()
    val mCanShowEarnMoneyLiveData = MutableLiveData<Boolean>()
    val mCanShowRouletteLiveData = MutableLiveData<Boolean>()
    var playPauseAds: AdsMaxStateBean? = null
    var leadDialogTime = 0L
    var gameBannerVisible = false
    var gameBannerState: AdsStateBean? = null
    var gameBanner: BannerBean? = null
    private var adsLeadDialogData: AdsBean? = null
    private var previewAdState: AdsStateBean? = null
    private var adsMaxState: AdsMaxStateBean? = null
    private var adsWhiteList: List<Long>? = null
    private var fullScreenAdsState: Int? = null
    private var fullScreen45MinAdsState: Int? = null
    private var adShown: Boolean? = null
    private var adsPlaying = false
    private var playingFlag = false
    private var rewardFinished = false
    private var rewardAdsShownAt = -1

    // ---- watch time ----

    private var startTime = 0L
    private var playStartTime = 0L
    private var watchTime = 0L

    // ---------------------------------------------------------------- loading

    private fun baseParams(context: Context): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["clientType"] = "1"
        map["packageName"] = AppInfoUtils.getPackageName(context)
        map["channel"] = AppInfoUtils.getChannel(context)
        map["mode"] = User.getUserPrivacyLockStatus().toString()
        User.getUserPrivacyRating()?.toInt()?.let { map["rating"] = it.toString() }
        PhoneDataFeatureManager.getInstance().getSecure()?.let { map["secure"] = it.toString() }
        return map
    }

    /** Loads film [movieId] (the screen's intent carries the other extras). */
    fun getMovie(intent: Intent?, movieId: String) {
        val context = DqApplication.getAppContext()
        skeletonViewLiveData.postValue(false)
        launch({
            val map = baseParams(context)
            map["id"] = movieId
            when (val result = detailRepository.getMovie(map)) {
                is ResState.Success -> {
                    val data = result.data ?: return@launch
                    movie = data
                    if (episode == null) {
                        episode = data.episodes?.getOrNull(episodeIndex) ?: data.episodes?.firstOrNull()
                    }
                    shareUrl = ServerConfig.domain.createShareUrl() + "movie/" + movieId
                    movieLiveData.postValue(data)
                    skeletonViewLiveData.postValue(true)
                    getRecommend()
                }

                is ResState.Error -> toastStr.postValue(result.exception.msg)
            }
        }, {
            toastStr.postValue(it.msg)
        })
    }

    private fun getRecommend() {
        val id = movieId
        launch({
            val result = detailRepository.getRecommend(id)
            if (result is ResState.Success) recommendList = result.data
        })
    }

    /** The recommended films (shown at the end of a film). */
    fun getPlayer(): List<MovieResult.MovieBean>? = recommendList

    /** Loads the episodes of season [seasonId], then runs [callback]. */
    fun loadEpisodes(seasonId: Long, callback: () -> Unit) {
        val context = DqApplication.getAppContext()
        launch({
            val map = baseParams(context)
            map["id"] = seasonId.toString()
            val result = detailRepository.getMovie(map)
            if (result is ResState.Success) {
                seasonEpisodes = result.data?.episodes
                callback()
            }
        })
    }

    fun getSeasonEpisodes(): List<MovieResult.EpisodeBean>? = seasonEpisodes

    fun hasEpisodes(): Boolean = !movie?.episodes.isNullOrEmpty()

    val hasMainVideo: Boolean get() = hasEpisodes()

    fun hasNextEpisode(): Boolean = episodeIndex + 1 < (movie?.episodes?.size ?: 0)

    fun hasClarityOptions(): Boolean = (episode?.videos?.size ?: 0) > 1

    fun isFirstLoad(): Boolean = firstLoad

    fun isEpisodeEnded(): Boolean = episodeEnded

    fun isPlaybackStarted(): Boolean = playbackStarted

    fun getEpisodeIdOrZero(): Long = episode?.id ?: 0L

    /** Size (bytes) of the video playing, when known. */
    fun getVideoSizeOrNull(): Long? = currentMovie?.size

    fun getIsDownloaded(): Boolean? = currentMovie?.isPreview

    /** Seconds left of the VIP preview of the film. */
    fun getEpisodeId2(): Long {
        val expire = movie?.standardExpireTime ?: return 0L
        return ((expire - System.currentTimeMillis()) / 1000).coerceAtLeast(0L)
    }

    /** The episode shown now, as the episode list marks it. */
    fun getRealTimeEpisode(): EpisodeSelectedData {
        val eid = episode?.id ?: return EpisodeSelectedData(-1, 0L, 0)
        return EpisodeSelectedData(episodeIndex, eid, ((dpPlayerPosition()) / 1000).toInt())
    }

    private fun dpPlayerPosition(): Long =
        if (this::dpPlayer.isInitialized) dpPlayer.currentPositionWhenPlaying else 0L

    fun getEpisodeIndex(): Int = episodeIndex

    /** Index of [bean] in [list] (0 when absent). */
    fun getEpisodeIndex2(bean: MovieResult.EpisodeBean, list: List<MovieResult.EpisodeBean>): Int =
        list.indexOfFirst { it.id == bean.id }.coerceAtLeast(0)

    fun changeEpisode(index: Int?) {
        val episodes = movie?.episodes ?: return
        val i = index ?: return
        if (i !in episodes.indices) return
        episodeIndex = i
        episode = episodes[i]
        episodeLiveData.postValue(EpisodeSelectedData(i, episodes[i].id ?: 0L, 0))
    }

    fun changeEpisodeFormDetailNavSimilarFragment(index: Int?) {
        changeEpisode(index)
    }

    fun updateEpisodesDataToAdapter() {
        val eid = episode?.id ?: return
        episodeLiveData.postValue(EpisodeSelectedData(episodeIndex, eid, (dpPlayerPosition() / 1000).toInt()))
    }

    /**
     * Plays episode [index] (the current one when null) from [position] ms: loads its URL for the
     * chosen resolution and language and hands it to the player, then runs [onSetUp].
     */
    fun playEpisode(index: Int? = null, position: Long = 0L, isReplay: Boolean = false, onSetUp: () -> Unit = {}) {
        if (index != null) changeEpisode(index)
        val ep = episode ?: return
        isTrailer = false
        firstLoad = false
        episodeEnded = false
        val start = if (position > 0) position else pendingStartPosition ?: 0L
        pendingStartPosition = null
        mPositionWhenPlaying = start
        val context = DqApplication.getAppContext()
        launch({
            val map = baseParams(context)
            map["movieId"] = movieId.toString()
            map["episodeId"] = (ep.id ?: 0L).toString()
            val videos = ep.videos
            resolutionIndex?.let { i -> videos?.getOrNull(i)?.resolution?.let { map["resolution"] = it.toString() } }
            selectedTrack?.languageId?.let { map["languageId"] = it.toString() }
            when (val result = detailRepository.getVideo(map)) {
                is ResState.Success -> {
                    val data = result.data ?: return@launch
                    currentMovie = data
                    val url = data.videoUrl ?: return@launch
                    if (!this@FilmDetailViewModel::dpPlayer.isInitialized) return@launch
                    // While casting, the episode plays on the device.
                    if (dpPlayer.isCastScreen()) {
                        castScreenFilmTime = start
                        dpPlayer.playOnCast(url, movie?.title, start)
                        playbackStarted = true
                        return@launch
                    }
                    // Keyed by the resolution asked for (else the episode's first), which the player's quality label shows.
                    val quality = (resolutionIndex?.let { videos?.getOrNull(it) } ?: videos?.firstOrNull())?.resolutionDescription
                    val source = if (quality == null) cn.jzvd.JZDataSource(url, movie?.title ?: "")
                    else cn.jzvd.JZDataSource(linkedMapOf<String, Any>(quality to url), movie?.title ?: "")
                    dpPlayer.setUp(source, dpPlayer.screen, com.nornelix.daqiandy.widgets.player.JZMediaExo::class.java)
                    onSetUp()
                    dpPlayer.seekToInAdvance = start
                    dpPlayer.startVideo()
                    playbackStarted = true
                    gDetailPlayerLiveData.postValue(true)
                    playPreviewToastLiveData.postValue(data.isPreview == true)
                }

                is ResState.Error -> toastStr.postValue(result.exception.msg)
            }
        }, {
            toastStr.postValue(it.msg)
        })
    }

    /** Plays the next episode; false when there is none. */
    fun playNextEpisode(): Boolean {
        if (!hasNextEpisode()) return false
        playEpisode(episodeIndex + 1)
        sendUserAction(true)
        return true
    }

    fun clickPlayBtn() {
        playEpisode()
        sendUserAction(false)
    }

    /** Reports the episode that starts now, played on its own ([autoPlay]) or by the user. */
    private fun sendUserAction(autoPlay: Boolean) {
        val context = DqApplication.getAppContext()
        val eid = (episode?.id ?: return).toInt()
        launch({ reportUserAction(context, this@FilmDetailViewModel, autoPlay, eid) {} })
    }

    /** Plays the film's trailer (first titbit) from [position] ms. */
    fun playTrailer(position: Long = 0L, isReplay: Boolean = false) {
        val titbit = movie?.titbits?.firstOrNull() ?: return
        val context = DqApplication.getAppContext()
        isTrailer = true
        launch({
            val map = baseParams(context)
            map["titbitsVideoId"] = (titbit.id ?: 0L).toString()
            map["movieId"] = movieId.toString()
            val result = detailRepository.getVideoTidbits(map)
            if (result is ResState.Success) {
                val url = result.data?.videoUrl ?: return@launch
                if (!this@FilmDetailViewModel::dpPlayer.isInitialized) return@launch
                dpPlayer.setUp(cn.jzvd.JZDataSource(url, getTitbitTitle(titbit)), dpPlayer.screen,
                    com.nornelix.daqiandy.widgets.player.JZMediaExo::class.java)
                dpPlayer.seekToInAdvance = position
                if (getAutoPlayState() != false) {
                    dpPlayer.startVideo()
                    onTrailerPlayStarted()
                }
            }
        })
    }

    fun getTitbitTitle(titbit: MovieResult.TitbitBean?): String = titbit?.name ?: movie?.title ?: ""

    fun switchTrailerSource(source: cn.jzvd.JZDataSource, seekPosition: Long) {
        if (!this::dpPlayer.isInitialized) return
        dpPlayer.changeUrl(source, seekPosition)
    }

    fun onTrailerPlayStarted() {
        isTrailer = true
        firstLoad = false
    }

    /** Plays [url] on the connected cast device; without one the cast flow (ad, device picker) starts. */
    fun playOnCastScreen(url: String, title: String?) {
        castScreenFilmTime = 0L
        if (!this::dpPlayer.isInitialized || !dpPlayer.playOnCast(url, title)) castLiveData.postValue(true)
    }

    /** The cast device finished an episode: the next one goes to it (playEpisode casts while connected). */
    fun castNextEpisode(device: Any?) {
        playNextEpisode()
    }

    /** Casting started: the reward centre's projection task is reported for a signed-in user. */
    fun startProjectionScreen() {
        if (!isLogin()) return
        launch({ RewardCenterRepository().saveTaskScreen(TaskScreenBody()) })
    }

    fun initEpisodeByCastScreenState() {
        castScreenFilmTime = 0L
    }

    /** Picks episode [episodeId] at [seconds]; false when the film has no such episode. */
    fun initEpisodeByAppoint(episodeId: Long, seconds: Int): Boolean {
        val episodes = movie?.episodes ?: return false
        val i = episodes.indexOfFirst { it.id == episodeId }
        if (episodeId == 0L || i < 0) return false
        changeEpisode(i)
        pendingStartPosition = seconds * 1000L
        return true
    }

    /** Picks the episode of the watch history, then posts [initHistoryData]. */
    fun initEpisodeByHistory() {
        launch({
            val history = loadHistory()
            history?.let {
                changeEpisode(it.index)
                pendingStartPosition = it.playTime * 1000L
            }
            initHistoryData.postValue(history != null)
        })
    }

    private suspend fun loadHistory(): PlayerHistoryEntity? {
        val dao = AppDatabase.getInstance(DqApplication.getAppContext()).playerHistoryDao()
        historyEntity = dao.queryLatest(historyUid(), movieId)
        return historyEntity
    }

    fun initWatchHistory() {
        launch({ loadHistory() })
    }

    /** Tells [callback] whether the film has a watch history. */
    fun isWatchHistory(callback: (Boolean) -> Unit) {
        launch({
            callback(historyTime > 0 || loadHistory() != null)
        })
    }

    fun setHistoryTime(time: Long) {
        historyTime = time
    }

    fun deleteLocalHistory() {
        launch({
            val dao = AppDatabase.getInstance(DqApplication.getAppContext()).playerHistoryDao()
            dao.queryLatest(historyUid(), movieId)?.let { dao.delete(it) }
            historyEntity = null
        })
    }

    /** The uid the history rows are kept under (0 signed out), as the home history bar reads them. */
    private fun historyUid(): Long = UserStorage.getUser()?.uid ?: 0L

    /**
     * Saves the watch history at [seconds] of the current episode, locally and on the server; it
     * runs in the process scope, so leaving the screen doesn't cancel it.
     */
    fun saveWatchHistory(seconds: Int) {
        val m = movie ?: return
        val ep = episode ?: return
        val context = DqApplication.getAppContext()
        launch(androidx.lifecycle.ProcessLifecycleOwner.get(), {
            val dao = AppDatabase.getInstance(context).playerHistoryDao()
            val old = dao.queryLatest(historyUid(), movieId)
            val entity = PlayerHistoryEntity(
                id = old?.id ?: 0L, uid = historyUid(), movieId = movieId, eid = ep.id ?: 0L,
                index = episodeIndex, playTime = seconds, updateTime = System.currentTimeMillis(),
                movieName = m.title, totalTime = ep.duration ?: 0, movieType = m.movieType ?: 0,
                coverHorizontalImage = m.coverHorizontalImage
            )
            if (old == null) dao.insert(entity) else dao.update(entity)
            if (isLogin()) {
                detailRepository.saveWatchHistory(
                    SaveWatchHistoryBody(
                        seconds = seconds, eid = (ep.id ?: 0L).toString(), mid = movieId.toString(),
                        watchTime = watchTime / 1000, networkStatus = if (netState) 1 else 0,
                        channelName = AppInfoUtils.getChannel(context), countryCode = null,
                        deviceId = AppInfoUtils.getDeviceId(context) ?: "",
                        packageName = AppInfoUtils.getPackageName(context), guid = null,
                        languageId = selectedTrack?.languageId ?: -1,
                        resolution = resolutionIndex?.let { ep.videos?.getOrNull(it)?.resolution } ?: -1
                    )
                )
            }
        })
    }

    fun saveFilmStartPlay(context: Context, movieId: String) {
        val id = movieId.toLongOrNull() ?: return
        launch({ detailRepository.saveFilmStartPlay(FilmStartPlayBody(id)) })
    }

    fun saveFilmDetailEnter(context: Context, movieId: String) {
        val id = movieId.toLongOrNull() ?: return
        launch({ detailRepository.saveFilmDetailEnter(FilmStartPlayBody(id)) })
    }

    /** Queues the viewing time of the current episode for the data platform. */
    fun saveDataPlatForm() {
        val seconds = getWatchTime() / 1000
        if (seconds <= 0) return
        DataPlatformManager.getInstance().saveFilmOrAdViewingTimeEventDataPlatForm(
            playStartTime, movieId, episode?.id, if (isTrailer) 2 else 1, if (fullScreen) 1 else 0,
            seconds, movie?.title
        )
    }

    // ---------------------------------------------------------------- player state

    fun setAutoPlay2(auto: Boolean) {
        autoPlay = auto
    }

    fun getAutoPlayState(): Boolean? = autoPlay

    fun setPaused2(pause: Boolean) {
        paused = pause
    }

    fun setFullScreen(full: Boolean) {
        fullScreen = full
    }

    fun isNetworkConnected(): Boolean = netState || utils.NetworkUtils.isConnected(DqApplication.getAppContext())

    /** The player stopped ([stopped] true) or plays again. */
    fun playerStopState(stopped: Boolean) {
        if (stopped) {
            watchTimePause()
            episodeEnded = true
        } else {
            episodeEnded = false
            startTimer()
        }
    }

    /** Playback progress [progress] %: after five minutes watched the film is reported once. */
    fun progress(progress: Int, activity: Activity) {
        if (playStartTime == 0L) startTimer()
        if (fiveMinReported || isTrailer || getWatchTime() < FIVE_MINUTES) return
        fiveMinReported = true
        val id = movieId
        launch({ detailRepository.saveWatchHistoryFiveMin(MovieIdBody(id)) })
    }

    private fun startTimer() {
        if (playStartTime == 0L) playStartTime = System.currentTimeMillis()
        startTime = System.currentTimeMillis()
    }

    fun setStartTime(time: Long) {
        startTime = time
    }

    fun getStartTime(): Long = startTime

    fun setPlayStartTime(time: Long) {
        playStartTime = time
    }

    fun getPlayStartTime(): Long = playStartTime

    /** Time (ms) watched on this screen. */
    fun getWatchTime(): Long = watchTime + if (startTime > 0) System.currentTimeMillis() - startTime else 0L

    fun watchTimePause() {
        watchTime = getWatchTime()
        startTime = 0L
    }

    fun stopTimer() {
        watchTimePause()
    }

    fun stopInviteTimer() {
        watchTimeInviteUser = 0L
    }

    fun setWatchTimeInviteUser(times: Long) {
        watchTimeInviteUser = times
    }

    fun clearVideoCache() {
        currentMovie = null
    }

    // ---------------------------------------------------------------- resolution, tracks, subtitles

    fun onChangeClarity(index: Int) {
        resolutionIndex = index
        // Posted once the new video is set up, so the label reads its key.
        playEpisode(null, dpPlayerPosition(), false) { changeClarityLiveData.postValue(index) }
    }

    /** Picks resolution [index]; a premium one needs VIP. */
    fun selectClarity(index: Int, premium: Boolean) {
        if (premium && VipHelper.instance.isNoVip()) {
            playPreviewToastLiveData.postValue(true)
            return
        }
        onChangeClarity(index)
    }

    /** Marks in [videos] which entry plays now. */
    fun getCurrentResolution(videos: List<MovieResult.VideoBean>) {
        val i = resolutionIndex
        isCurrentResolution = i != null && i in videos.indices
        videos.forEachIndexed { n, v -> v.isSelected = n == i }
    }

    /**
     * Runs [callback] once the VIP permissions are known: the list of every VIP type is fetched once
     * (VipConfig keeps it, and the user's own type's list, whose quality permission 1007 VipHelper
     * reads); then the current episode's resolutions from that limit on are marked premium, the
     * lowest never.
     */
    fun getVipPermissionAllList(callback: () -> Unit = {}) {
        launch({
            if (!VipHelper.instance.permissionsFlag.get()) {
                val result = vipRepository.getVipPremiumPermissionListAll()
                if (result is ResState.Success) {
                    val all = result.data.orEmpty()
                    val vipType = UserStorage.getUser()?.vipInfos?.vipType ?: 0
                    VipConfig.savePermissionListAll(LocalVipPermissions(all))
                    VipConfig.savePermissionList(LocalVipPermissions(all.filter { (it.vipType ?: 0) == vipType }))
                    VipHelper.instance.permissionsFlag.set(true)
                }
            }
            val limit = VipHelper.instance.vipPermissionValue
            val videos = episode?.videos.orEmpty()
            val lowest = videos.minOfOrNull { it.resolution ?: 0 }
            videos.forEach { it.premiumProPermission = limit >= 0 && (it.resolution ?: 0) >= limit && it.resolution != lowest }
        }, finally = { callback() })
    }

    fun onChangeTrack(track: MovieResult.Track) {
        selectedTrack = track
    }

    fun resetExistIndividualVideoId(audio: TrackBean) {
        existIndividualVideoId = if ((audio.obj as? MovieResult.Track)?.existIndividualVideo == true) audio.id else null
    }

    fun onChangeSubtitle(languageId: Long?, existIndividualVideoId: Long?) {
        subtitleSelectedId = languageId
        selectedSubtitle = episode?.subtitles?.firstOrNull { it.languageId == languageId }
    }

    // ---------------------------------------------------------------- bullet comments

    /** Loads page [page] ([size] seconds) of the current episode's bullet comments. */
    fun getBulletComments(page: Int, size: Int) {
        val eid = episode?.id ?: return
        launch({
            val map = HashMap<String, String>()
            map["movieId"] = movieId.toString()
            map["episodeId"] = eid.toString()
            map["page"] = page.toString()
            map["size"] = size.toString()
            val result = detailRepository.getBulletCommentsList(map)
            if (result is ResState.Success) {
                val byTime = bulletCommentsMap.getOrPut(eid) { HashMap() }
                result.data?.groupBy { it.timepoint ?: 0 }?.forEach { (t, list) -> byTime[t] = list }
            }
        })
    }

    /** Sends bullet comment [text]; [onSent] runs when the server took it. */
    fun sendBulletCommentRequest(text: String, onSent: () -> Unit) {
        val eid = episode?.id ?: return
        val second = (dpPlayerPosition() / 1000).toInt()
        launch({
            val result = detailRepository.sendBulletComment(SendBulletCommentBody(movieId, eid, text, second))
            if (result is ResState.Success) onSent()
            else if (result is ResState.Error) toastStr.postValue(result.exception.msg)
        })
    }

    /** Loads whether the user is silenced for comments. */
    fun getUserVoiceState(showToast: Boolean = false) {
        if (!isLogin()) return
        launch({
            val result = settingRepository.getUserVoiceState()
            if (result is ResState.Success) result.data?.let {
                UserStorage.saveVoiceState(it)
                setSilenced(it)
            }
        })
    }

    // ---------------------------------------------------------------- toasts on the player

    /** [text] followed by the clickable [action] that runs [onClick]. */
    private fun actionToast(text: String, action: String, onClick: () -> Unit): CharSequence {
        val builder = SpannableStringBuilder("$text $action")
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, text.length + 1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /** Offers to skip the ending of [episode]: the next episode then starts at the ending time. */
    fun createSkipToast(context: Context, landscape: Boolean, episode: MovieResult.EpisodeBean?): CharSequence =
        actionToast(
            context.getString(R.string.player_toast_skip_end),
            context.getString(R.string.player_toast_skip_end_action)
        ) { skipEnd = true }

    /** Skipping the ending is on: offers to cancel it. */
    fun createCancelSkipToast(context: Context, landscape: Boolean): CharSequence =
        actionToast(
            context.getString(R.string.player_toast_cancel_skip_end),
            context.getString(R.string.player_toast_cancel_skip_end_action)
        ) { skipEnd = false }

    /** Whether the next episode starts at the ending time of this one. */
    val isSkipEnd: Boolean get() = skipEnd

    fun createSpeedToast(context: Context, speed: SpeedBean): CharSequence =
        SpannableStringBuilder(context.getString(R.string.player_toast_speed_value, speed.text))

    fun createShowAdsToast(context: Context, seconds: Int): CharSequence =
        SpannableStringBuilder(context.getString(R.string.player_toast_ads_countdown, seconds.toString()))

    /** The preview ends soon: [onOpen] opens the VIP page. */
    fun createVipToast(context: Context, onOpen: () -> Unit, onClose: () -> Unit): CharSequence =
        actionToast(
            context.getString(R.string.player_toast_vip_preview),
            context.getString(R.string.player_toast_vip_preview_action),
            onOpen
        )

    // ---------------------------------------------------------------- unlock and VIP

    /** Asks whether the film (or episode [episodeId]) is unlocked; [unlockState] runs after. */
    fun getFilmUnlockState(episodeId: Long? = null, unlockState: () -> Unit = {}) {
        val id = movieId
        launch({
            val result = detailRepository.getFilmUnlockState(FilmUnlockStateBody(id, episodeId))
            filmUnlockState = result is ResState.Success && result.data?.unlockState == true
            filmUnlockStateLivedata.postValue(filmUnlockState)
            unlockState()
        })
    }

    /** The film was shared to unlock it: the server unlocks it, then the unlock state is asked again (a refusal is told). */
    fun unlockFilm() {
        launch({
            when (val result = detailRepository.setFilmUnlock(FilmUnlockBody(movieId))) {
                is ResState.Success -> getFilmUnlockState()
                is ResState.Error -> toastStr.postValue(result.exception.msg)
            }
        })
    }

    /** Tells [callback] whether a first-recharge offer is shown instead. */
    fun getFirstRechargeState(callback: (Boolean) -> Unit) {
        if (!VipHelper.instance.isNoVip()) {
            callback(false)
            return
        }
        val context = DqApplication.getAppContext()
        launch({
            val deviceId = DeviceInfo.getDeviceId()
            val result = detailRepository.getActivities(
                ActivitiesBody(deviceId, AppInfoUtils.getChannel(context), FIRST_RECHARGE_POS, deviceId)
            )
            val offers = if (result is ResState.Success) result.data else null
            firstRechargeLIveData.postValue(offers)
            callback(!offers.isNullOrEmpty())
        }, {
            callback(false)
        })
    }

    /** Tells [callback] the unlock time of episode [index], by the film's level and hours where the episode names none (-1: no limit). */
    fun getEpisodeTime(index: Int?, callback: (Long) -> Unit) {
        val ep = index?.let { movie?.episodes?.getOrNull(it) }
        val level = ep?.memberLevel ?: movie?.memberLevel
        callback(if (level == null || level == 0 || !VipHelper.instance.isNoVip()) -1L else (ep?.standardExpireTime ?: movie?.countdownHour?.toLong() ?: 0L))
    }

    fun oneKeyLogin(activity: FragmentActivity, loginDepth: () -> Unit) {
        if (isLogin()) loginDepth() else loginLiveData.postValue(1)
    }

    fun login(activity: FragmentActivity, type: Int) {
        if (isLogin()) onLoginVipLiveData.postValue(true) else LoginModelModel.getInstance().oneKeyLogin(activity)
    }

    fun refreshVipState(activity: FragmentActivity) {
        vipLiveData3.postValue(!VipHelper.instance.isNoVip())
    }

    fun getVipLiveData3(): MutableLiveData<Boolean> = vipLiveData3

    fun getVipInfo() {
        vipLiveData3.postValue(!VipHelper.instance.isNoVip())
    }

    fun getCurrentSvipStatus(): Boolean = VipHelper.instance.isVipPremium()

    fun isVipUser(): Boolean = !VipHelper.instance.isNoVip()

    fun isVipChecked(): Boolean = VipHelper.instance.isReady()

    fun isShowingAds(): Boolean = adsPlaying

    fun toVipPage(activity: Activity, seekConstraint: Int) {
        onLoginVipLiveData.postValue(false)
        showUnDownDialogLiveData.postValue(Pair(seekConstraint, movieId))
    }

    /** The limit dialog's "join premium" button (dialog [type]): opens the VIP centre. */
    fun onLimitShowVipClick(activity: Activity, type: Int) {
        activity.startActivity(android.content.Intent(activity, com.nornelix.daqiandy.ui.vip.VIPCenterActivity::class.java))
    }

    fun updateVersion(activity: Activity) {
        val context = activity.applicationContext
        launch({
            val result = settingRepository.checkAppVersion(
                "1", AppInfoUtils.getVersionCode(context), AppInfoUtils.getChannel(context), null
            )
            if (result is ResState.Success) result.data?.let { versionLiveData.postValue(it) }
        })
    }

    // ---------------------------------------------------------------- downloads

    /** Opens the download choice: the whole film or its episodes. */
    fun selectDownload(activity: FragmentActivity, fromPlayer: Boolean = false) {
        val m = movie ?: return
        val episodes = m.episodes?.toMutableList() ?: return
        val ep = episode ?: episodes.firstOrNull() ?: return
        launch({
            val result = detailRepository.getFilmCanDownload(FilmCanDownloadBody(ep.id ?: 0L, movieId))
            if (result is ResState.Success && result.data == true) {
                if (m.movieType == 2) episodesDownloadLiveData.postValue(episodes)
                else filmDownloadLiveData.postValue(episodes)
            } else {
                toastStr.postValue((result as? ResState.Error)?.exception?.msg ?: activity.getString(R.string.download_no_resource))
            }
        })
    }

    fun checkDownMovieIfNeedVip(
        activity: FragmentActivity,
        videoBean: MovieResult.VideoBean,
        containerLayout: FrameLayout?,
        avatar: ImageView,
        imgDownload: ImageView,
        track: MovieResult.Track?
    ) {
        if (videoBean.premiumProPermission == true && VipHelper.instance.isNoVip()) {
            showUnDownDialogLiveData.postValue(Pair(2, movieId))
            return
        }
        movie?.episodes?.firstOrNull()?.let { saveDownload(activity, it, videoBean, track) }
    }

    fun checkDownEpisodesIfNeedVip(
        mActivity: FragmentActivity,
        resolution: MovieResult.VideoBean,
        episodeBean: MovieResult.EpisodeBean,
        containerLayout: FrameLayout?,
        avatar: ImageView,
        imgDownload: ImageView,
        audio: MovieResult.Track?,
        hasSelectPreAudio: Boolean,
        premiumIsSelect: Boolean = false
    ) {
        if ((premiumIsSelect || resolution.premiumProPermission == true) && VipHelper.instance.isNoVip()) {
            showUnDownDialogLiveData.postValue(Pair(2, movieId))
            return
        }
        saveDownload(mActivity, episodeBean, resolution, audio)
    }

    /**
     * Saves the picked video of [ep] as a download row (type 2 a film, 1 a series episode grouped
     * under the film), reports it to the server and starts DownloadService with it.
     */
    private fun saveDownload(activity: FragmentActivity, ep: MovieResult.EpisodeBean, video: MovieResult.VideoBean, track: MovieResult.Track?) {
        val m = movie ?: return
        val context = activity.applicationContext
        val series = m.movieType == 2
        val subtitles = track?.subtitles ?: ep.subtitles
        val subtitle = subtitles?.firstOrNull { it.isDefault == true } ?: subtitles?.firstOrNull()
        val film = FilmEntity(
            userId = UserStorage.getUser()?.uid ?: 0L, movieId = movieId.toString(), type = if (series) 1 else 2,
            total = video.size ?: 0L, downloadPosition = 0L, episodeId = (ep.id ?: 0L).toString(), title = m.title.orEmpty(),
            state = DownloadTaskManager.STATE_WAITING, size = video.size, number = ep.number,
            movieParentId = if (series) movieId else null, taskId = null, languageId = track?.languageId?.toInt(),
            resolution = video.resolution, abbreviate = track?.abbreviate, playingPosition = null, localPath = "",
            progressPosition = null, titleHasEncode = false, localFileName = "", speed = "", movieType = m.movieType ?: 0,
            seasonNumber = m.seasonNumber, downVideoUrl = null, duration = ep.duration?.toLong(),
            coverVerticalImage = m.coverVerticalImage, coverHorizontalImage = m.coverHorizontalImage,
            publishTime = m.publishTime?.toString(), languageName = track?.languageName, eid = ep.id,
            totalNumber = m.totalNumber ?: 1, playTime = 0L, cacheTime = System.currentTimeMillis(),
            subtitleId = subtitle?.languageId?.toInt(), subtitleUrl = subtitle?.url, localSubtitlePath = null
        )
        launch({
            downloadRepository.saveFilm(context, film)
            detailRepository.downloadNotification(DownloadBody(movieId, ep.id ?: 0L))
            downloadRepository.downloadFilm(context, film)
            toastStr.postValue(context.getString(R.string.monitor_your_download))
        }, error = { toastStr.postValue(it.msg ?: context.getString(R.string.download_faild)) })
    }

    fun resetDownload(activity: FragmentActivity, bean: DownloadFileBean) {
        launch({ downloadRepository.deleteFilm(activity.applicationContext, bean.film) })
    }

    fun resetDownloadFilm(activity: FragmentActivity, bean: DownloadFileBean) = resetDownload(activity, bean)

    fun resetDownloadEpisode(activity: FragmentActivity, bean: DownloadFileBean) = resetDownload(activity, bean)

    fun refreshDownLoadTimesAndPostEvent() {
        mTimePair = Pair(mTimePair.first + 1, (mTimePair.second - 1).coerceAtLeast(0))
    }

    fun purchaseVipActivityCallBackToDownLoadFilm(activity: FragmentActivity) {
        if (!VipHelper.instance.isNoVip()) filmDownloadUnlockStateLivedata.postValue(true)
    }

    fun purchaseVipActivityCallBackToDownLoadEpisodes(activity: FragmentActivity) {
        if (!VipHelper.instance.isNoVip()) filmDownloadUnlockStateLivedata.postValue(true)
    }

    // ---------------------------------------------------------------- share, report, comment

    fun getIsCanShareFacebookType() {
        hasNetGetCanShowFaceBookIns = true
        isCanShowFaceBookInsLiveData.postValue(UserStorage.isShareFacebook() == true)
    }

    /** Builds the share link of the film and hands it to the screen for [platform]. */
    fun buildUrlAndShareToThirdPlatform(platform: PlatformBean?, fromPlayer: Boolean) {
        val url = shareUrl ?: (ServerConfig.domain.createShareUrl() + "movie/" + movieId)
        mShareThirdPlatformUnPeekLiveData.postValue(Pair(url, platform))
    }

    /** Reports the film with reason [type] and [description]. */
    fun reportFilm(type: ReportTypeBean, description: String?, uiEventType: Int) {
        mReportUiEventType = uiEventType
        launch({
            val json = "{\"movieId\":$movieId,\"episodeId\":${episode?.id ?: 0},\"categoryId\":${type.id ?: 0}," +
                "\"content\":${com.google.gson.Gson().toJson(description ?: "")}}"
            val result = reportRepository.filmReport(json.toRequestBody("application/json".toMediaTypeOrNull()))
            if (result is ResState.Error) toastStr.postValue(result.exception.msg)
        })
    }

    /** The edit button: a signed-in user gets the comments tab's editor (it listens for movie_comment_btn_click). */
    fun openComment(activity: Activity) {
        if (!isLogin()) loginLiveData.postValue(1)
        else com.jeremyliao.liveeventbus.LiveEventBus.get<Any>("movie_comment_btn_click").post(true)
    }

    // ---------------------------------------------------------------- ads

    fun getCurrentViewAllAds() {
        launch({
            val params = HashMap<String, String?>()
            params["locationId"] = DETAIL_ADS_LOCATION.toString()
            val result = adsRepository.getAdsBannerList(params)
            val banner = if (result is ResState.Success) result.data?.firstOrNull() else null
            detailAdsLiveData.postValue(banner?.let { AdsBean(ownerAds = it, height = null, width = null) })
        })
    }

    fun getFilmDetailAdsConfig() {
        launch({
            val result = adsRepository.getFilmDetailAdsConfig()
            if (result is ResState.Success) {
                result.data?.firstOrNull { it?.key == LEAD_DIALOG_KEY }?.value?.toLongOrNull()?.let { leadDialogTime = it }
            }
        })
    }

    fun getAdState() {
        launch({
            val result = adsRepository.getAdsState(PREVIEW_BOTTOM_AD_ID)
            if (result is ResState.Success) previewAdState = result.data
            val whiteList = settingRepository.getAdsWhiteList()
            if (whiteList is ResState.Success) adsWhiteList = whiteList.data
        })
    }

    fun getAdsState3(): AdsStateBean? = previewAdState

    fun getAdsMaxState(): AdsMaxStateBean? = adsMaxState

    fun getPlayPauseAdState() {
        launch({
            val result = adsRepository.getAllQueryIds()
            if (result is ResState.Success) {
                val list = result.data
                playPauseAds = list?.firstOrNull { it.id == PAUSE_AD_ID }
                adsMaxState = list?.firstOrNull { it.id == REWARD_AD_ID }
            }
        })
    }

    fun geFullAd45State() {
        fullScreen45MinAdsState = adsMaxState?.adType
    }

    fun getFullScreen45MinAdsState(): Int? = fullScreen45MinAdsState

    fun getFullScreenAdsState(): Int? = fullScreenAdsState

    fun getCastAdState(show: Boolean) {
        castLiveData.postValue(show)
    }

    fun getAdsLeadDialogData(): AdsBean? = adsLeadDialogData

    fun loadDialogAds(activity: Activity) {
        adsDailogLiveData.postValue(adsLeadDialogData)
    }

    /** Opens the target of ad [showAds]. */
    fun clickAds(context: Activity, showAds: BannerBean? = null) {
        val ad = showAds ?: adsDailogLiveData.value?.ownerAds ?: return
        showAdsType(ad, false)
        reportAdEventBanner(ad.id ?: 0L, 1)
        app.ads.BannerClickHandler.handleBannerClick(context, ad)
    }

    fun clickAds(showAds: BannerBean?, context: Activity, registerVip: ActivityResultLauncher<Intent>?, isLead: Boolean = false) {
        clickAds(context, showAds)
    }

    /**
     * Reports own ad [showAds]: its callers pass true when the ad shows (a view) and false when it
     * is tapped (a click).
     */
    fun showAdsType(showAds: BannerBean?, isClick: Boolean) {
        val id = showAds?.id ?: return
        LogUtils.log("filmDetail ads id=$id isClick=$isClick")
        AnalyticsEvents.reportWatchAds(if (isClick) 4 else 5)
    }

    fun reportAdEventBanner(bannerId: Long, type: Int) {
        DataPlatformManager.getInstance().reportBannerClick(bannerId, type)
    }

    fun openRouletteUrl() {
        mCanShowRouletteLiveData.postValue(false)
    }

    fun getRouletteIsShowState() {
        mCanShowRouletteLiveData.postValue(VipHelper.instance.isNoVip())
    }

    fun getEarnMoneyLiveDataIsShowState() {
        if (isLogin()) mCanShowEarnMoneyLiveData.postValue(true)
    }

    fun clickGame(activity: Activity) {
        gameBanner?.let { reportAdEventBanner(it.id ?: 0L, 1) }
    }

    fun showGameType(banner: BannerBean?, show: Boolean) {
        showAdsType(banner, !show)
    }

    /**
     * Reward-ad countdown at [position] s of the episode: the ad is due first after
     * firstTimeDisplaySeconds, then every displayIntervalSeconds; in the countDownSeconds before,
     * the seconds left are posted, and -1 when it is due. Called without a position once the
     * countdown has run out: the ad may play.
     */
    fun showRewardAds(progress: Int = -1, position: Int = -1, duration: Int = -1) {
        if (position < 0) {
            rewardFinished = false
            adRepoFlag.set(true)
            return
        }
        val state = adsMaxState ?: return
        if (state.status != true || isVipUser() || noPlayAds || adsPlaying) return
        val first = state.firstTimeDisplaySeconds ?: return
        val interval = state.displayIntervalSeconds ?: 0
        val countDown = state.countDownSeconds ?: 0
        if (position == rewardAdsShownAt) return
        val due = if (position <= first || interval <= 0) first else first + ((position - first + interval - 1) / interval) * interval
        val left = due - position
        if (left == 0) {
            rewardAdsShownAt = position
            showAdsToastLiveData.postValue(-1)
        } else if (left in 1..countDown) {
            showAdsToastLiveData.postValue(left)
        }
    }

    fun showPauseRewardedAds() {
        showAdsToastLiveData.postValue(-1)
    }

    fun stopRewardAdsTimer() {
        showAdsToastLiveData.postValue(-2)
    }

    /** Reports the player's reward ad shown ([show]) or tapped on [episodeId], as the sports player reports its own (action 2 / 1). */
    fun reportRewardAd(episodeId: Long, show: Boolean) {
        DataPlatformManager.getInstance().reportEvent(REWARD_AD_EVENT, if (show) "2" else "1", "$movieId|$episodeId")
    }

    fun onRewardClosed() {
        rewardFinished = false
    }

    fun markRewardFinished() {
        rewardFinished = true
    }

    fun setAdsPlaying(playing: Boolean) {
        adsPlaying = playing
    }

    fun setPlayingFlagValue(flag: Boolean) {
        playingFlag = flag
    }

    fun getPlayingFlag(): Boolean = playingFlag

    fun setAdShown(shown: Boolean?) {
        adShown = shown
    }

    fun isAdShown(): Boolean = adShown == true

    fun isAdLocked(): Boolean = adRepoFlag.get()

    fun getDownloadAllowed(): Boolean = rewardFinished

    fun getRewardJumpAllowed(): Boolean = rewardFinished

    /** Users who may skip the reward ads. */
    /** The ad white list (user ids that skip the trailer's reward ad), once loaded with the ad states. */
    fun getEpisodeIds(): List<Long>? = adsWhiteList

    /** Observes player errors: the position playing is kept so the player can retry there. */
    fun observerPlayerError(owner: LifecycleOwner) {
        if (this::dpPlayer.isInitialized) mPositionWhenPlaying = dpPlayer.currentPositionWhenPlaying
    }

    /** Reports a buffering event of the player. */
    fun reportPlayerBuffer(bean: PlayerBufferBean) {
        bean.mID = movieId
        bean.eID = episode?.id
        bean.isVip = !VipHelper.instance.isNoVip()
        bean.isVpn = DeviceInfo.isVpn() == 1
        bean.networkType = DeviceInfo.getNetworkType()
        bean.networkOperatorName = DeviceInfo.getTelephonyManager()?.networkOperatorName
        bean.networkOperatorCode = DeviceInfo.getTelephonyManager()?.networkOperator
        bean.resolution = resolutionIndex?.let { episode?.videos?.getOrNull(it)?.resolutionDescription }
        bean.movieName = movie?.title
        bean.movieLanguage = selectedTrack?.languageName
        bean.isTrailer = isTrailer
        analytics.EventTracker.reportPlayerLoadingTime(bean)
    }

    companion object {
        /** Page type of the VIP page opened from the preview-end dialog. */
        const val video_preview_end_dialog = "video_preview_end_dialog"

        private const val DETAIL_ADS_LOCATION = 1002
        private const val LEAD_DIALOG_KEY = 1
        private const val PREVIEW_BOTTOM_AD_ID = 1
        private const val PAUSE_AD_ID = 2
        private const val REWARD_AD_ID = 3
        private const val FIRST_RECHARGE_POS = 2
        private const val FIVE_MINUTES = 5 * 60 * 1000L
        /** The data platform's reward-ad action event (the sports player's too). */
        private const val REWARD_AD_EVENT = 24

        /** Whether the user may not send comments / bullet comments. */
        fun isSilenced(): Boolean = UserStorage.getVoiceState()

        fun setSilenced(silenced: Boolean) {
            UserStorage.saveVoiceState(silenced)
        }

        fun getUserSilenceState(): Boolean = isSilenced()
    }
}
