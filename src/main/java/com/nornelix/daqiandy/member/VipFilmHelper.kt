package com.nornelix.daqiandy.member

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.nornelix.base.BaseApplication
import com.nornelix.base.ext.timeConversion
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.VipFilmTimeEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.min

/**
 * Countdowns of limited-time VIP films. Each film (movie id, episode id) has one timer; every
 * listener registered for it gets a tick per second with the time left and onFinish at the end.
 * Listeners belong to a page and are dropped when that page is destroyed. The first countdown of
 * a film saves its VipFilmTimeEntity (first access time, allowed hours, standard expire time), and
 * the countdown ends at whichever comes first: the standard expire time or the allowed hours after
 * first access.
 */
class VipFilmHelper private constructor() {

    companion object {
        private const val HOUR_MS = 60 * 60 * 1000L

        @get:JvmName("instanceValue")
        val instance: VipFilmHelper by lazy { VipFilmHelper() }

        @JvmStatic
        fun getInstance(): VipFilmHelper = instance
    }

    interface OnVipFilmListener {
        fun showGoldenFrame()
        fun hideGoldenFrame()
        fun showView()
        fun hideView()
        fun onVipSuccess()
    }

    private val scope = MainScope()
    private val timers = HashMap<String, CountDownTimer>()
    private val listeners = HashMap<String, MutableList<onVipFilmListener>>()
    private val pages = ArrayList<VipFilmListenerBean>()

    private fun key(movieId: Long, eid: Long?) = "${movieId}_$eid"

    /**
     * Milliseconds from serverTime (the device clock when the two are less than an hour apart, or
     * when there is none) to expireTime; zero or less once it has passed.
     */
    fun getExpireTime(expireTime: Long, serverTime: Long?): Long {
        val now = System.currentTimeMillis()
        var time = serverTime ?: now
        if (abs(time - now) < HOUR_MS) time = now
        return expireTime - time
    }

    fun getRemainingTime(expireTime: Long, serverTime: Long?): Long = getExpireTime(expireTime, serverTime)

    fun remainingTime(expireTime: Long, serverTime: Long?): Long = getExpireTime(expireTime, serverTime)

    fun countdownMillis(expireTime: Long, serverTime: Long?): Long = getExpireTime(expireTime, serverTime)

    fun getRemainingMillis(expireTime: Long, serverTime: Long?): Long = getExpireTime(expireTime, serverTime)

    fun calculateRemaining(expireTime: Long, serverTime: Long?): Long = getExpireTime(expireTime, serverTime)

    /** Keeps the page's listeners while it lives and drops them when it is destroyed. */
    fun register(owner: LifecycleOwner, pageName: String) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                val page = pages.firstOrNull { it.pageName == pageName } ?: return
                pages.remove(page)
                page.listener.forEach { l -> listeners.values.forEach { it.remove(l) } }
            }
        })
    }

    fun addObserverLife(owner: LifecycleOwner, pageName: String) = register(owner, pageName)

    fun bindPage(owner: LifecycleOwner, pageName: String) = register(owner, pageName)

    fun bind(owner: LifecycleOwner, pageName: String) = register(owner, pageName)

    fun addCountdownListener(movieId: Long, eid: Long?, listener: onVipFilmListener) {
        val list = listeners.getOrPut(key(movieId, eid)) { ArrayList() }
        if (!list.contains(listener)) list.add(listener)
    }

    fun removeListener(movieId: Long, eid: Long?, listener: onVipFilmListener) {
        listeners[key(movieId, eid)]?.remove(listener)
    }

    private fun addPageListener(pageName: String, listener: onVipFilmListener) {
        val page = pages.firstOrNull { it.pageName == pageName }
        if (page == null) {
            pages.add(VipFilmListenerBean(pageName, listOf(listener)))
        } else if (!page.listener.contains(listener)) {
            page.listener = page.listener + listener
        }
    }

    /**
     * Registers the listener for the film and starts its timer unless one runs already. vipTime
     * is the time left until standardExpireTime; countdownHour is the number of hours the film may
     * be watched after its first access.
     */
    fun startCountdown(
        movieId: Long,
        eid: Long?,
        listener: onVipFilmListener,
        vipTime: Long,
        pageName: String,
        standardExpireTime: Long,
        countdownHour: Int,
        serverTime: Long,
        isNewPHone: Boolean = false,
    ) {
        addCountdownListener(movieId, eid, listener)
        addPageListener(pageName, listener)
        val key = key(movieId, eid)
        if (timers.containsKey(key)) return
        scope.launch {
            val firstAccessTime = withContext(Dispatchers.IO) {
                val dao = AppDatabase.getInstance(BaseApplication.getAppContext()).vipFilmTimeEntityDao()
                val saved = if (eid == null) dao.getVipFilmTimeEntity(movieId) else dao.getVipFilmEpisodeTimeEntity(movieId, eid)
                if (saved == null) {
                    dao.insert(VipFilmTimeEntity(movieId = movieId, episodeId = eid, deviceTime = countdownHour,
                        standardExpireTime = standardExpireTime, firstAccessTime = serverTime))
                    serverTime
                } else {
                    saved.firstAccessTime
                }
            }
            if (timers.containsKey(key)) return@launch
            val millis = min(vipTime, getExpireTime(firstAccessTime + countdownHour * HOUR_MS, serverTime))
            val timer = object : CountDownTimer(millis.coerceAtLeast(0L), 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    listeners[key]?.toList()?.forEach {
                        it.onTick(millisUntilFinished, timeConversion(millisUntilFinished / 1000), movieId, eid)
                    }
                }

                override fun onFinish() {
                    timers.remove(key)
                    listeners[key]?.toList()?.forEach { it.onFinish() }
                }
            }
            timers[key] = timer
            timer.start()
        }
    }

    /**
     * Runs the film's countdown as [startCountdown] does and has [listener] show its view from the
     * first tick and hide it when the time is up.
     */
    fun updateTime(
        movieId: Long,
        eid: Long?,
        listener: OnVipFilmListener,
        vipTime: Long,
        pageName: String,
        standardExpireTime: Long,
        countdownHour: Int,
        serverTime: Long,
        isNewPHone: Boolean = false,
    ) {
        var shown = false
        val timerListener = object : onVipFilmListener {
            override fun onTick(millisUntilFinished: Long, timeConversion: String, id: Long, eid: Long?) {
                if (!shown) {
                    shown = true
                    listener.showView()
                }
            }

            override fun onFinish() {
                listener.hideView()
            }
        }
        startCountdown(movieId, eid, timerListener, vipTime, pageName, standardExpireTime, countdownHour, serverTime, isNewPHone)
    }

    fun createTimerListener(
        movieId: Long,
        eid: Long?,
        listener: onVipFilmListener,
        vipTime: Long,
        pageName: String,
        standardExpireTime: Long,
        countdownHour: Int,
        serverTime: Long,
    ) = startCountdown(movieId, eid, listener, vipTime, pageName, standardExpireTime, countdownHour, serverTime)

    /**
     * Whether the limited-time window of the film (or of episode [episodeId]) is still open: its
     * first access is saved (see [startCountdown]) and [countdownHour] hours have not passed
     * since, by [serverTime]. The episode indexes are taken as the callers give them.
     */
    suspend fun downloadFilmState(
        movieId: Long,
        episodeId: Long?,
        serverTime: Long,
        countdownHour: Int,
        lastEpisodiIndex: Int?,
        startEpisodeIndex: Int,
        allEpisodeIndex: Int,
    ): Boolean = withContext(Dispatchers.IO) {
        val dao = AppDatabase.getInstance(BaseApplication.getAppContext()).vipFilmTimeEntityDao()
        val saved = if (episodeId == null) dao.getVipFilmTimeEntity(movieId) else dao.getVipFilmEpisodeTimeEntity(movieId, episodeId)
        saved != null && getExpireTime(saved.firstAccessTime + countdownHour * HOUR_MS, serverTime) > 0L
    }
}
