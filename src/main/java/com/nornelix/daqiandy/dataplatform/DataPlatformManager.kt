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
import com.nornelix.daqiandy.requestBody.BannerClickBody
import com.nornelix.daqiandy.requestBody.FilmOrAdViewingTimeBody
import com.nornelix.daqiandy.ui.homepage.HomepageRepository
import com.nornelix.daqiandy.requestBody.FilmOrAdViewingTimeItem
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Calendar

/**
 * Data platform reports: viewing-time events (films, episodes, live channels, ads) are queued in
 * the "DataPlatformReport" MMKV store and uploaded together on the first event of a new day or
 * once [UPLOAD_MAX_COUNT] are queued; the uploaded entries are then removed from the queue.
 */
class DataPlatformManager private constructor() {

    companion object {
        private const val TAG = "DataPlatformManager"
        private const val KEY_VIEWING_TIME_LIST = "data_film_or_ad_viewing_time_key"
        private const val KEY_VIEWING_TIME_UPLOAD_TIME = "data_film_or_ad_viewing_time_timestamp_key"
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
    private val listType = object : TypeToken<ArrayList<FilmOrAdViewingTimeItem>>() {}.type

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

    /** Reports one click on banner [bannerId]; [type] says how (1 a tap, 2 autoplay). */
    fun reportBannerClick(bannerId: Long, type: Int) {
        scope.launch {
            val result = HomepageRepository().bannerClick(BannerClickBody(bannerId, type))
            if (result is ResState.Error) LogUtils.d(TAG, "bannerClick failed ${result.exception.msg}")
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

    /** Adds [item] to the stored queue; unless [delayed], uploads the queue on a new day or once it is full. */
    private fun queueViewingTime(item: FilmOrAdViewingTimeItem, delayed: Boolean) {
        scope.launch {
            val upload = mutex.withLock {
                val list = readList()
                list.add(item)
                writeList(list)
                val last = mmkv.decodeLong(KEY_VIEWING_TIME_UPLOAD_TIME, 0L)
                if (!delayed && (!isSameDay(System.currentTimeMillis(), last) || list.size >= UPLOAD_MAX_COUNT)) list else null
            }
            upload?.let { uploadViewingTime(it) }
        }
    }

    private suspend fun uploadViewingTime(list: ArrayList<FilmOrAdViewingTimeItem>) {
        try {
            val context = BaseApplication.getAppContext()
            val uid = UserStorage.getUid().takeIf { it != -1L }
            val body = FilmOrAdViewingTimeBody(
                DeviceInfo.getDeviceId(context),
                PhoneDataFeatureManager.getInstance().getServiceOauthDeviceId(),
                list,
                uid,
                AppInfoUtils.getChannel(context)
            )
            val resp = service.watchData(body)
            if (!resp.isSuccess()) {
                LogUtils.d(TAG, "watchData failed ${resp.code} ${resp.msg}")
                return
            }
            mutex.withLock {
                val rest = readList()
                rest.removeAll(list.toSet())
                writeList(rest)
                mmkv.encode(KEY_VIEWING_TIME_UPLOAD_TIME, System.currentTimeMillis())
            }
        } catch (e: Exception) {
            LogUtils.d(TAG, "watchData failed ${e.localizedMessage}")
        }
    }

    private fun readList(): ArrayList<FilmOrAdViewingTimeItem> {
        val json = mmkv.decodeString(KEY_VIEWING_TIME_LIST)
        if (json.isNullOrEmpty()) return ArrayList()
        return try {
            Gson().fromJson(json, listType) ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }
    }

    private fun writeList(list: ArrayList<FilmOrAdViewingTimeItem>) {
        mmkv.encode(KEY_VIEWING_TIME_LIST, Gson().toJson(list))
    }

    private fun isSameDay(a: Long, b: Long): Boolean {
        val ca = Calendar.getInstance().apply { timeInMillis = a }
        val cb = Calendar.getInstance().apply { timeInMillis = b }
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR)
    }
}
