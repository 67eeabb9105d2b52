/*
 * Plays a downloaded film in a local player and manages its subtitles, error reports and ad
 * gating. playLocalFilm builds the title and data source, switches to full screen, and sets audio
 * language and quality. The subtitle loaders read records from DownloadRepository and keep only
 * those with a non-empty local file. A chosen subtitle id is then turned into a subtitle bean and
 * the current source is replayed at the current position. Playback errors from the event bus are
 * filtered against the playing URL and written to the local database under a mutex, then synced
 * when online. dpPlayer and filmEntity are lateinit and must be assigned before most methods run.
 */
package com.nornelix.daqiandy.ui.localplay

import com.nornelix.base.ext.deCodebase64ToString
import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.ErrorPlayBean
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.ApplicationLifecycleController
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.download.DownloadRepository
import com.nornelix.daqiandy.widgets.ads.AdsTopVIewUtil
import com.nornelix.daqiandy.widgets.ads.max.YowinRewardView
import com.nornelix.daqiandy.widgets.player.JZMediaExo
import com.nornelix.daqiandy.widgets.player.LocalPlayer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.nornelix.daqiandy.commonrepository.AdsRepository
import ads.AdsConfigManager
import com.nornelix.daqiandy.dataplatform.DataPlatformManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.util.DeviceInfo
import app.util.FileUtils
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.daqiandy.member.VipHelper
import vc.DownloadTaskInfo
import vc.PlayErrorEntity
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import utils.NetworkUtils
import java.io.File

class LocalPlayViewModel : BaseViewModel() {

    companion object {
        const val TAG = "LocalPlayViewModel"

        /**
         * Drops the event unless its URL equals both the URL captured in observeUploadErrors and
         * the URL the player is currently on. It is also dropped when both code and URL equal the
         * values held in lastErrorCode and lastErrorUrl.
         */
        private fun reportUploadError(url: String, viewModel: LocalPlayViewModel, bean: ErrorPlayBean) {
            if (url != bean.videoUrl) {
                return
            }
            if (viewModel.dpPlayer.jzDataSource.currentUrl != bean.videoUrl) {
                return
            }
            if (bean.errorCode == viewModel.lastErrorCode && bean.videoUrl == viewModel.lastErrorUrl) {
                return
            }
            // reportParams is built once, the first time deviceModel is still empty. quality is
            // always empty and netWorkType is "LocalPlay", so the result looks like
            // {"quality":"","netWorkType":"LocalPlay","phoneModel":"<model>"}.
            if (viewModel.deviceModel.isEmpty()) {
                viewModel.deviceModel = AppInfoUtils.getDeviceModel()
                viewModel.reportParams = "{\"quality\":\"${viewModel.quality}\",\"netWorkType\":\"${viewModel.netWorkType}\",\"phoneModel\":\"${viewModel.deviceModel}\"}"
            }
            // Runs on the application-level scope rather than this view model's launch helper. The
            // mutex keeps the lookup-then-insert in insertErrorRecord from interleaving between
            // two error events.
            ApplicationLifecycleController.getInstance().getScope().launch {
                viewModel.mutex.withLock {
                    var movieId = viewModel.filmEntity.movieId
                    var episodeId = viewModel.filmEntity.episodeId
                    var errorCode = bean.errorCode
                    var errorStackString = bean.errorStackString
                    var downVideoUrl = viewModel.filmEntity.downVideoUrl?:""
                    var languageCode = AndroidHttpConfig.appLanguageSetting.toString()
                    var playerCurrentPosition = bean.playerCurrentPosition
                    var reportParams = viewModel.reportParams
                    // Both branches store the record; syncErrors is only called when a network
                    // connection is present, so records made offline stay in the table.
                    if (!NetworkUtils.isConnected(DqApplication.getContext())){
                        viewModel.insertErrorRecord(episodeId,movieId,errorCode,errorStackString,downVideoUrl,languageCode,playerCurrentPosition,reportParams)
                    } else {
                        viewModel.insertErrorRecord(episodeId,movieId,errorCode,errorStackString,downVideoUrl,languageCode,playerCurrentPosition,reportParams)
                        viewModel.repository.syncErrors()
                    }
                }
            }
        }
    }

    /**
     * Read by playLocalFilm, replayWithSubtitles, playSource and reportUploadError; touching it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var dpPlayer: LocalPlayer
    lateinit var filmEntity: FilmEntity

    private val repository: DownloadRepository by lazy { DownloadRepository() }
    var filmListLiveData = MutableLiveData<List<FilmEntity>>()
    var subtitleAvailableLiveData = UnPeekLiveData<Boolean>()
    var subtitleResultLiveData = UnPeekLiveData<Boolean>()

    private val subtitleRepository: AdsRepository by lazy { AdsRepository() }
    /**
     * Shared between the loader coroutines, which clear and refill it, and the selection methods,
     * which set each item's selected flag.
     */
    var subtitles: MutableList<DownloadTaskInfo> = mutableListOf()
    /**
     * Null means no subtitle has been picked yet, which lets chooseDefaultSubtitle run.
     */
    var selectedSubtitleId: Long? = null
    var title = ""

    var lastErrorUrl: String = ""
    var lastErrorCode: String = ""
    var deviceModel: String = ""
    val quality: String = ""
    val netWorkType: String = "LocalPlay"
    var reportParams: String = ""
    val mutex = Mutex()

    /**
     * Does nothing once an id is selected or when the list is empty. The loop does not stop at the
     * first match, so the last item flagged default wins. For ids 3, 7, 9 with 7 and 9 default the
     * result is 9; with none default it falls back to 3.
     */
    fun chooseDefaultSubtitle(list: List<DownloadTaskInfo>) {
        if (selectedSubtitleId == null && list.isNotEmpty()) {
            list.forEach {
                if (it.isDefault == true) {
                    selectedSubtitleId = it.id
                }
            }
            if (selectedSubtitleId == null) {
                selectedSubtitleId = list[0].id
            }
        }
    }

    /**
     * Inserts only when no row already matches the same movieId, episodeId, code and videoUrl, so
     * repeated identical errors produce one row. Any exception during lookup or insert clears the
     * whole table through deleteFilmAll.
     */
    private suspend fun insertErrorRecord(
        episodeId: String,
        movieId: String,
        code: String,
        desc: String?,
        videoUrl: String,
        language: String,
        playerCurrentPosition: String,
        params: String
    ) {
        try {
            val localPlayerVideoErrorDao =
                AppDatabase.getInstance(DqApplication.getContext()).localPlayerVideoErrorDao()
            val errorEntity = localPlayerVideoErrorDao.findLocalPlayerVideoErrorEntity(
                movieId,
                episodeId,
                code,
                videoUrl
            )
            if (errorEntity == null) {
                localPlayerVideoErrorDao.insert(
                    PlayErrorEntity(
                        0,
                        movieId,
                        episodeId,
                        code,
                        videoUrl,
                        language,
                        desc,
                        playerCurrentPosition,
                        params
                    )
                )
            }
        } catch (e: Exception) {
            AppDatabase.getInstance(DqApplication.getContext()).localPlayerVideoErrorDao()
                .deleteFilmAll()
        }
    }

    /**
     * The URL to compare is fixed at subscription time: the raw file name when titleHasEncode is
     * true, otherwise the name passed through FileUtils.decodeFileName. Observing with the
     * lifecycle owner ties delivery to that owner's lifecycle.
     */
    fun observeUploadErrors(activity: androidx.lifecycle.LifecycleOwner) {
        val url = if (filmEntity.titleHasEncode == true) {
            filmEntity.localPath + filmEntity.localFileName
        } else {
            filmEntity.localPath + FileUtils.decodeFileName(filmEntity.localFileName)
        }
        LiveEventBus.get("video_upload_error", ErrorPlayBean::class.java)
            .observe(activity) { bean -> reportUploadError(url, this@LocalPlayViewModel, bean) }
    }

    /**
     * Synchronized because the subtitles list is also changed from loader coroutines. It sets
     * every item's selected flag from selectedSubtitleId and returns the bean for the match. It
     * returns null when the list is empty or no id matches.
     */
    @Synchronized
    fun selectActiveSubtitle(): MovieResult.Subtitle? {
        if (subtitles.isEmpty()) {
            return null
        }
        if (selectedSubtitleId == null) {
            chooseDefaultSubtitle(subtitles)
        }
        var activeBean: MovieResult.Subtitle? = null
        subtitles.forEach { item ->
            if (item.id == selectedSubtitleId) {
                item.selected = true
                activeBean = toSubtitleBean(item)
            } else {
                item.selected = false
            }
        }
        return activeBean
    }

    /**
     * Order matters: the id is stored first, then the flags are updated, then the source is
     * rebuilt so replayWithSubtitles picks up the new choice.
     */
    fun applySubtitleId(id: Long?) {
        selectedSubtitleId = id
        updateSubtitleSelectionState()
        replayWithSubtitles()
    }

    /**
     * The title is stored in the title field so later replays reuse it. The data source uses
     * localFileName as stored, without the decoding applied in observeUploadErrors.
     */
    fun playLocalFilm(filmEntity: FilmEntity) {
        title = buildTitle(filmEntity)
        val jzDataSource = JZDataSource(filmEntity.localPath + filmEntity.localFileName, title)
        // Read before setUp so it reflects the screen mode in effect before this call;
        // gotoFullscreen runs only when that mode was not 1.
        val currentScreen = dpPlayer.screen
        dpPlayer.setUp(jzDataSource, 1, JZMediaExo::class.java)
        //如果不是全屏 直接全屏
        if (currentScreen != 1) {
            dpPlayer.gotoFullscreen()
        }
        dpPlayer.startPreloading()
        val abbr = filmEntity.abbreviate
        dpPlayer.setFilmAudioLanguage(abbr ?: "")// 语言设置
        val resolution = filmEntity.resolution
        // Maps 0 to 3 to labels and passes other values through as numbers, so 2 becomes "HD" and
        // 7 becomes "7".
        val quality = when (resolution) {
            0 -> "LD"
            1 -> "SD"
            2 -> "HD"
            3 -> "FHD"
            else -> resolution.toString()
        }
        dpPlayer.setFilmQuality(quality)//分辨率设置
    }

    /**
     * 展示广告
     */
    fun showRewardAd(action: () -> Unit) {
        // Set when the user keeps watching the ad or closes it from the top view. A later
        // complete() then skips the action, while failed() and onLoginVip() run it
        // unconditionally.
        var hasPlayed: Boolean = false;
        YowinRewardView.getInstance().setRewardListener(object : YowinRewardView.RewardAdsListener {
            override fun click() {

            }

            override fun complete() {
                LogUtils.logInfo("setRewardListener -- complete()")
                if (!hasPlayed) {
                    action.invoke()
                }
            }

            override fun failed() {
                LogUtils.logInfo("setRewardListener -- failed()")
                action.invoke()
            }

            override fun onBackSelfAd() {
                hasPlayed = true;
                loadingLiveData.postValue(true);
            }

            override fun onLoginVip() {
                action.invoke()
            }

            override fun show() {

            }

            override fun success() {
                LogUtils.logInfo("setRewardListener -- success()")
            }

            override fun topViewCloseAds() {
                LogUtils.logInfo("setRewardListener -- topViewCloseAds()")
                hasPlayed = true;
                loadingLiveData.postValue(true)
            }

            override fun topViewClosePop() {
                LogUtils.logInfo("setRewardListener -- topViewClosePop()")
            }
        })
        // content1 and content2 read the same string resource.
        val content1 = DqApplication.getContext()
            .getString(R.string.video_will_play_after_ad)
        val content2 = DqApplication.getContext()
            .getString(R.string.video_will_play_after_ad)
        val closeAdText = DqApplication.getContext().getString(R.string.close_ad)
        val backSelfAdText = DqApplication.getContext()
            .getString(R.string.max_add_view_keep_ad)

        val topViewContentBean =
            AdsTopVIewUtil.TopViewContentBean(content1, content2, closeAdText, backSelfAdText)

        // Decodes the title from base64 when titleHasEncode is true. movieId.toLong() throws
        // NumberFormatException if movieId is not numeric.
        val filmTitle = if (filmEntity.titleHasEncode ?: false) {
            filmEntity.title.deCodebase64ToString()
        } else {
            filmEntity.title
        }
        YowinRewardView.getInstance()
            .showAd(
                "reward_before_download_ads", false,
                AdsConfigManager.secondaryAdState,
                topViewContentBean, false, null,
                true,
                filmTitle,
                filmEntity.movieId.toLong()
            )

    }

    /**
     * Writes both positions onto the shared filmEntity before saving, so later saves of the same
     * entity carry them too.
     */
    fun savePlaybackProgress(position: Int, playingPosition: Long, context: Context) {
        launch({
            filmEntity.playingPosition = playingPosition
            filmEntity.progressPosition = position
            repository.saveProgress(context, filmEntity)
        }, {}, {}, false, false)
    }

    /**
     * 检查是否需要显示广告（VIP用户、广告状态判断）
     */
    fun runAfterAdCheck(action: () -> Unit) {
        // VIP 用户直接执行
        if (VipHelper.getInstance().isVipPremium) {
            LogUtils.logVerbose("DataPlatformConfig.ACTION_REWARD_JUMP====222")
            DataPlatformManager.getInstance().reportEvent(130, "1")
            action.invoke()
            return
        }

        // The checks run in a fixed order: premium status, missing state, disabled status,
        // noAdType 1, then skip count. Any one of them can run the action and return early.
        val adState = AdsConfigManager.secondaryAdState

        // 广告状态为空，直接执行
        if (adState == null) {
            action.invoke()
            return
        }

        // 广告状态为关闭，直接执行
        if (adState.status != true) {
            action.invoke()
            return
        }

        // 广告类型为不展示广告，直接执行
        if (adState.noAdType == 1) {
            action.invoke()
            return
        }

        // 检查跳过次数
        if (adState.isJumpCount) {
            // When jump counting is off, or consumeRewardJump returns false, control falls through
            // to the reward ad.
            if (AdsConfigManager.consumeRewardJump()) {
                // 跳过广告
                action.invoke()
                return
            }
        }

        // 展示广告
        showRewardAd(action)
    }

    /**
     * Reuses the current source's urlsMap with the stored title and resumes at
     * currentPositionWhenPlaying. Nothing happens when there is no source or map. objects is set
     * only when an active subtitle exists.
     */
    fun replayWithSubtitles() {
        val sourceForReplay = dpPlayer.jzDataSource
        if (sourceForReplay == null || sourceForReplay.urlsMap == null) {
            return
        }
        val newSource = JZDataSource(sourceForReplay.urlsMap, title)
        val subtitleArray = mutableListOf<Any>()
        val subtitleBean = selectActiveSubtitle()
        if (subtitleBean != null) {
            subtitleArray.add(subtitleBean)
        }
        if (subtitleArray.isNotEmpty()) {
            newSource.objects = subtitleArray.toTypedArray()
        }
        playSource(newSource, dpPlayer.currentPositionWhenPlaying)
    }

    fun toSubtitleBean(entity: DownloadTaskInfo): MovieResult.Subtitle {
        return MovieResult.Subtitle(
            entity.name,
            null,
            languageId = entity.id,
            title = entity.name,
            url = "file://" + entity.localPath,
            isDefault = entity.isDefault,
            isAI = entity.ai,
        )
    }

    /**
     * If another player is the globally current one, this player is set up again with screen type
     * 1 in landscape or 0 in portrait, seeks in advance and starts. Otherwise changeUrl swaps the
     * source on the running player at the given position.
     */
    fun playSource(newSource: JZDataSource, position: Long) {
        if (Jzvd.CURRENT_JZVD != dpPlayer) {
            val isLandscape = DeviceInfo.isLandscape(dpPlayer.context)
            val newScreenType = if (isLandscape) {
                1
            } else {
                0
            }
            dpPlayer.setUp(newSource, newScreenType, JZMediaExo::class.java)
            dpPlayer.seekToInAdvance = position
            dpPlayer.startVideo()
        } else {
            dpPlayer.changeUrl(newSource, position)
        }
    }

    /**
     * Marks only the item whose id equals selectedSubtitleId; with a null id, only items whose own
     * id is null match.
     */
    fun updateSubtitleSelectionState() {
        subtitles.forEach { item ->
            item.selected = item.id == selectedSubtitleId
            if (item.isDefault == true) {

            }
        }
    }

    /**
     * Types 1, 5 and 6 append the formatted episode number only when totalNumber and number are
     * both positive, then the season. Type 3 appends only the season, and other types use the bare
     * title. For type 1, number 3, totalNumber 10 and season 2, the result is the title, a space,
     * the formatted detail_film_number text, a space, the season string, a space and 2.
     */
    fun buildTitle(episodeInfo: FilmEntity): String {
        val titleForNotice = if (episodeInfo.titleHasEncode ?: false) {
            episodeInfo.title.deCodebase64ToString()
        } else {
            episodeInfo.title
        }
        val sb = StringBuilder()
        when (episodeInfo.type) {
            1, 5, 6 -> {
                val episodes = episodeInfo.number
                if (episodeInfo.totalNumber <= 0 || episodes == null || episodes <= 0) {
                    sb.append(titleForNotice)
                } else {
                    val aa = String.format(
                        DqApplication.getContext().getString(R.string.detail_film_number),
                        episodes
                    )
                    sb.append(titleForNotice).append(" ").append(aa)
                }
                val season = episodeInfo.seasonNumber
                appendSeason(sb, season)
            }

            3 -> {
                sb.append(titleForNotice)
                val season = episodeInfo.seasonNumber
                appendSeason(sb, season)
            }

            else -> {
                sb.append(titleForNotice)
            }
        }
        return sb.toString()
    }

    /**
     * A null season adds nothing; any other value, 0 included, is truncated by toInt, so 2.0
     * appends 2.
     */
    private fun appendSeason(sb: StringBuilder, season: Number?) {
        if (season == null) {
            return
        }
        val actualSeason = season.toInt()
        sb.append(" ")
            .append(DqApplication.getContext().getString(R.string.season))
            .append(" ")
            .append(actualSeason)
    }

    /**
     * postValue is used because the block may run off the main thread.
     */
    fun fetchFilmList(context: Context, seasonId: Long, movieId: String) {
        launch({
            val result = repository.getFilmList(context, seasonId, movieId)
            filmListLiveData.postValue(result)
        }, {}, {}, false, false)
    }

    /**
     * Unlike loadSubtitles, this method also selects a subtitle and replays with it, and it does
     * not post to the availability LiveData. Type 2 reads local subtitle records, and other types
     * query by language with an empty string when none is given.
     */
    fun refreshSubtitles(
        context: Context,
        seasonId: Long,
        movieId: String,
        type: Int,
        subtitleLanguage: String?,
    ) {
        launch({
            val list = if (type != 2) {
                repository.getSubtitles(context, seasonId, movieId, subtitleLanguage ?: "")
            } else {
                repository.getLocalSubtitles(context, seasonId, movieId)
            }
            // A null result leaves the previous subtitles untouched; an empty result clears them.
            if (list == null) {
                return@launch
            }
            subtitles.clear()
            val filteredList = mutableListOf<DownloadTaskInfo>()
            // Entries with a null path or a zero-size file are dropped, so every kept item has
            // non-empty content on disk.
            for (inter in list) {
                val localPath = inter.localPath ?: continue
                if (FileUtils.fileSize(File(localPath)) > 0) {
                    filteredList.add(inter)
                }
            }
            subtitles.addAll(filteredList)
            LogUtils.logVerbose("subtitles===size==" + subtitles.size)
            // Switches to the main thread because applySubtitleId ends in player calls. Only the
            // first item with an id, a URL and an existing file is applied; shouldSelect blocks
            // the rest.
            withContext(Dispatchers.Main) {
                var shouldSelect = true
                subtitles.forEach { item ->
                    val localUrl = item.localPath
                    if (item.id == null || item.url == null || localUrl == null) {
                        return@forEach
                    }
                    if (!File(localUrl).exists()) {
                        return@forEach
                    }
                    LogUtils.logVerbose("localurl===$localUrl")
                    if (shouldSelect) {
                        item.selected = true
                        applySubtitleId(item.id)
                        shouldSelect = false
                    }
                }
            }
        }, {}, {}, false, false)
    }

    /**
     * 规范化播放页字幕状态，并在需要时回传是否有可播放的本地字幕。
     */
    fun loadSubtitles(
        context: Context,
        seasonId: Long,
        movieId: String,
        type: Int,
        subtitleLanguage: String?,
        shouldNotifyResult: Boolean = false,
    ) {
        // Fills the same subtitles list as refreshSubtitles but selects nothing. On success it
        // posts whether any usable subtitle was found. The second block posts false to the same
        // LiveData, and subtitleResultLiveData is posted only when shouldNotifyResult is true.
        launch({
            val list = if (type != 2) {
                repository.getSubtitles(context, seasonId, movieId, subtitleLanguage ?: "")
            } else {
                repository.getLocalSubtitles(context, seasonId, movieId)
            }
            if (list == null) {
                return@launch
            }
            subtitles.clear()
            val filteredList = mutableListOf<DownloadTaskInfo>()
            for (inter in list) {
                val localPath = inter.localPath ?: continue
                if (FileUtils.fileSize(File(localPath)) > 0) {
                    filteredList.add(inter)
                }
            }
            subtitles.addAll(filteredList)
            LogUtils.logVerbose("subtitles===size==" + subtitles.size)
            // A null list returns before this point, so no availability value is posted in that
            // case.
            subtitleAvailableLiveData.postValue(subtitles.isNotEmpty())
            if (shouldNotifyResult) {
                subtitleResultLiveData.postValue(subtitles.isNotEmpty())
            }
        }, {
            subtitleAvailableLiveData.postValue(false)
            if (shouldNotifyResult) {
                subtitleResultLiveData.postValue(false)
            }
        }, {}, false, false)
    }
}
