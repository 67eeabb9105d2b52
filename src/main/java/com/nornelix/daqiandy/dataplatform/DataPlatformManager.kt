package com.nornelix.daqiandy.dataplatform

import app.storage.UserStorage
import app.util.DeviceInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nornelix.base.BaseApplication
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.api.DataPlateFormService
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.base.ResState
import com.nornelix.daqiandy.bean.DataPlateFormBean
import com.nornelix.base.BaseResp
import com.nornelix.daqiandy.requestBody.BannerClickBody
import com.nornelix.daqiandy.requestBody.BannerClickListBody
import com.nornelix.daqiandy.requestBody.MaxReportBean
import com.nornelix.daqiandy.requestBody.MaxReportListBody
import com.nornelix.daqiandy.requestBody.FilmOrAdViewingTimeBody
import com.nornelix.daqiandy.requestBody.FilmOrAdViewingTimeItem
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.lang.reflect.Type
import java.util.Calendar

/**
 * Data platform reports: viewing-time events (films, episodes, live channels, ads), banner clicks
 * and Yowin ad events are queued in the "DataPlatformReport" MMKV store, each kind in its own
 * queue, and uploaded together on the first event of a new day or once [UPLOAD_MAX_COUNT] are
 * queued; the uploaded entries are then removed from the queue. While one upload of a queue is in
 * flight, new events wait in the queue for the next upload.
 */
class DataPlatformManager private constructor() {

    companion object {
        private const val TAG = "DataPlatformManager"
        private const val KEY_VIEWING_TIME_LIST = "data_film_or_ad_viewing_time_key"
        private const val KEY_VIEWING_TIME_UPLOAD_TIME = "data_film_or_ad_viewing_time_timestamp_key"
        private const val KEY_BANNER_CLICK_LIST = "data_banner_click_key"
        private const val KEY_BANNER_CLICK_UPLOAD_TIME = "data_banner_click_timestamp_key"
        private const val KEY_YOWIN_LIST = "data_yowin_event_key"
        private const val KEY_YOWIN_UPLOAD_TIME = "data_yowin_event_timestamp_key"
        private const val UPLOAD_MAX_COUNT = 10

        @get:JvmName("instanceProp")
        val instance: DataPlatformManager by lazy { DataPlatformManager() }

        @JvmStatic
        fun getInstance(): DataPlatformManager = instance
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()
    private val mmkv by lazy {
        MMKV.mmkvWithID(DataUploadStrategyInterface.MMKV_ID_DATA_PLATFORM_KEY, MMKV.MULTI_PROCESS_MODE)
    }
    private val service by lazy { HttpManager.getInstance().getService(DataPlateFormService::class.java) }
    private val report by lazy { DataPlatformReport() }
    private val reportMutex = Mutex()

    /**
     * Queues one viewing-time event: [startTime] when viewing started, [movieId] / [episodeId] what
     * was watched, [mediaType] its kind, [screenType] the orientation, [seconds] how long and
     * [name] its title.
     */
    fun saveFilmOrAdViewingTimeEventDataPlatForm(
        startTime: Long,
        movieId: Long?,
        episodeId: Long?,
        mediaType: Int,
        screenType: Int,
        seconds: Long,
        name: String?
    ) {
        val item = FilmOrAdViewingTimeItem(
            startTime, movieId, episodeId, mediaType, screenType, seconds, name,
            null, null, null, null, null, null, null, null, null, null, null
        )
        queueViewingTime(item, false)
    }

    private var filmViewingStart = 0L

    /**
     * Film viewing record of the detail screen: [isPlaying] true marks the start; false closes it
     * and queues the time since the start for [movie] / [episodeId], [type] its film type and
     * [previewType] 2 for a trailer, 1 else. [isDelayedReporting] true only queues it; the upload
     * then waits for the next event.
     */
    fun saveFilmViewingTimeRecord(
        type: Int,
        isPlaying: Boolean,
        movie: Long?,
        episodeId: Long?,
        previewType: Int,
        movieName: String?,
        isDelayedReporting: Boolean
    ) {
        if (isPlaying) {
            filmViewingStart = System.currentTimeMillis()
            return
        }
        if (filmViewingStart <= 0L) return
        val seconds = (System.currentTimeMillis() - filmViewingStart) / 1000
        val item = FilmOrAdViewingTimeItem(
            filmViewingStart, movie, episodeId, type, 0, seconds, movieName,
            null, previewType, null, null, null, null, null, null, null, null, null
        )
        filmViewingStart = 0L
        queueViewingTime(item, isDelayedReporting)
    }

    private var offlineViewingStart = 0L

    /**
     * Viewing record of a downloaded film (local play): as [saveFilmViewingTimeRecord], with the
     * [offline] flag, the chosen [subtitle] (and whether it is an AI one), the [audioLanguage] and
     * the [resolution] in the record. [progress] is the play progress when the event is raised.
     */
    fun reportPlayback(
        type: Int,
        isPlaying: Boolean,
        movie: Long?,
        episodeId: Long?,
        previewType: Int,
        movieName: String?,
        isDelayedReporting: Boolean,
        offline: Boolean,
        progress: Int,
        subtitle: String?,
        aiSubtitle: Boolean,
        audioLanguage: String?,
        resolution: Int?
    ) {
        if (isPlaying) {
            offlineViewingStart = System.currentTimeMillis()
            return
        }
        if (offlineViewingStart <= 0L) return
        val seconds = (System.currentTimeMillis() - offlineViewingStart) / 1000
        val item = FilmOrAdViewingTimeItem(
            offlineViewingStart, movie, episodeId, type, 0, seconds, movieName,
            offline, previewType, subtitle, aiSubtitle, audioLanguage, resolution, null, null, null, null, null
        )
        offlineViewingStart = 0L
        queueViewingTime(item, isDelayedReporting)
    }

    /** Queues one click on banner [bannerId] for the batch click upload; [type] says how (1 a tap, 2 autoplay). */
    fun reportBannerClick(bannerId: Long, type: Int) = bannerClicks.add(BannerClickBody(bannerId, type), false)

    /** Queues one event of Yowin (MAX) ad [id]: [type] MaxReportBean.TYPE_CLICK_EVENT or TYPE_SHOW_EVENT. */
    fun saveYowinEvent(id: Int, type: Int) = yowinEvents.add(MaxReportBean(id, type, System.currentTimeMillis().toString()), false)

    /** Reports the device's language and location (at most once per DataPlatformConfig delay). */
    fun languageAndLocationReport() {
        if (!report.isNeedUploadLanguageAndLocationTimes()) return
        scope.launch {
            try {
                val result = report.languageAndLocationReport()
                if (result is ResState.Success) report.saveUploadLanguageAndLocationTimes()
                else if (result is ResState.Error) LanguageAndLocationReportErrorHandler(result.exception)
            } catch (e: Exception) {
                LogUtils.d(TAG, "languageAndLocationReport failed ${e.localizedMessage}")
            } finally {
                LanguageAndLocationReportFinallyHandler()
            }
        }
    }

    /** Queues one user action, [type] its code and [value] what it concerns, for the user-behaviour upload. */
    fun reportEvent(type: Int, value: String) {
        scope.launch { reportMutex.withLock { report.saveDataPlatformListToMMKV(DataPlateFormBean(System.currentTimeMillis(), type, value)) } }
    }

    /** As [reportEvent], with the page [source] the action came from after the value ("value|source"). */
    fun reportEvent(type: Int, value: String, source: String?) = reportEvent(type, if (source == null) value else "$value|$source")

    /** Queues action [type] on film [movieId] whose details are not known (reached from search). */
    fun reportSearch(type: Int, movieId: String) = reportEvent(type, movieId)

    /** Queues action [type] on film [movieId] with its countries, film type and tags ("id|countries|type|tags"). */
    fun reportList(type: Int, countryIds: List<Long>?, movieType: Int?, tagIds: List<Long>?, movieId: String?) =
        reportEvent(type, listOf(movieId, countryIds?.joinToString(","), movieType, tagIds?.joinToString(",")).joinToString("|") { it?.toString() ?: "" })

    private fun queueViewingTime(item: FilmOrAdViewingTimeItem, delayed: Boolean) = viewingTimes.add(item, delayed)

    private val viewingTimes = Queue<FilmOrAdViewingTimeItem>(KEY_VIEWING_TIME_LIST, KEY_VIEWING_TIME_UPLOAD_TIME,
        object : TypeToken<ArrayList<FilmOrAdViewingTimeItem>>() {}.type) { list ->
        val context = BaseApplication.getAppContext()
        service.watchData(FilmOrAdViewingTimeBody(
            DeviceInfo.getDeviceId(context),
            PhoneDataFeatureManager.getInstance().getServiceOauthDeviceId(),
            list,
            UserStorage.getUid().takeIf { it != -1L },
            AppInfoUtils.getChannel(context)
        ))
    }

    private val bannerClicks = Queue<BannerClickBody>(KEY_BANNER_CLICK_LIST, KEY_BANNER_CLICK_UPLOAD_TIME,
        object : TypeToken<ArrayList<BannerClickBody>>() {}.type) { list -> service.bannerClick(BannerClickListBody(list)) }

    private val yowinEvents = Queue<MaxReportBean>(KEY_YOWIN_LIST, KEY_YOWIN_UPLOAD_TIME,
        object : TypeToken<ArrayList<MaxReportBean>>() {}.type) { list ->
        service.yowinReport(MaxReportListBody(list, AppInfoUtils.getPackageName(BaseApplication.getAppContext())))
    }

    /** One kind of report, stored as a JSON list under [listKey], with its last upload time under [timeKey]. */
    private inner class Queue<T>(
        private val listKey: String,
        private val timeKey: String,
        private val type: Type,
        private val send: suspend (ArrayList<T>) -> BaseResp<String>
    ) {
        private var uploading = false

        /** Adds [item]; unless [delayed] or an upload is in flight, uploads the queue on a new day or once it is full. */
        fun add(item: T, delayed: Boolean) {
            scope.launch {
                val upload = mutex.withLock {
                    val list = read()
                    list.add(item)
                    write(list)
                    val last = mmkv.decodeLong(timeKey, 0L)
                    val due = !isSameDay(System.currentTimeMillis(), last) || list.size >= UPLOAD_MAX_COUNT
                    if (!delayed && !uploading && due) list.also { uploading = true } else null
                }
                upload?.let { upload(it) }
            }
        }

        private suspend fun upload(list: ArrayList<T>) {
            try {
                val resp = send(list)
                if (!resp.isSuccess()) {
                    LogUtils.d(TAG, "$listKey upload failed ${resp.code} ${resp.msg}")
                    return
                }
                mutex.withLock {
                    val rest = read()
                    list.forEach { rest.remove(it) }
                    write(rest)
                    mmkv.encode(timeKey, System.currentTimeMillis())
                }
            } catch (e: Exception) {
                LogUtils.d(TAG, "$listKey upload failed ${e.localizedMessage}")
            } finally {
                mutex.withLock { uploading = false }
            }
        }

        private fun read(): ArrayList<T> {
            val json = mmkv.decodeString(listKey)
            if (json.isNullOrEmpty()) return ArrayList()
            return try {
                Gson().fromJson<ArrayList<T>>(json, type) ?: ArrayList()
            } catch (e: Exception) {
                ArrayList()
            }
        }

        private fun write(list: ArrayList<T>) {
            mmkv.encode(listKey, Gson().toJson(list))
        }
    }

    private fun isSameDay(a: Long, b: Long): Boolean {
        val ca = Calendar.getInstance().apply { timeInMillis = a }
        val cb = Calendar.getInstance().apply { timeInMillis = b }
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR)
    }
}
