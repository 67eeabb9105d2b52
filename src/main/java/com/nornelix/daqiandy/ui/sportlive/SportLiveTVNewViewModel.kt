/*
 * ViewModel behind the sport live detail screen. It loads the schedule, play URLs, top-bar info,
 * channel list and lineups through repositories, and posts each result to its LiveData; request
 * errors go to toastStr. IM info is fetched first, then a connection on the match topic forwards
 * every incoming message to imMessageEvent. Two timers share its state: one re-runs loadSchedule
 * every 10 seconds while a live stream plays, and one counts playback seconds for analytics.
 * matchId and matchType must be set before schedule or lineup loads, and loadRewardAdsState should
 * run before playWithRewardAd so adsState is filled.
 */
package com.nornelix.daqiandy.ui.sportlive

import android.content.Context
import androidx.lifecycle.MutableLiveData
import ads.AdsConfigManager
import com.nornelix.daqiandy.config.AppConfig
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.im.ImConnectionManager
import com.nornelix.base.ResState
import app.storage.UserStorage
import com.nornelix.daqiandy.dataplatform.DataPlatformManager
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.User
import com.nornelix.base.utils.SingleLiveEvent
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.AdsMaxStateBean
import com.nornelix.daqiandy.bean.Channel
import com.nornelix.daqiandy.bean.ImInfoBean
import com.nornelix.daqiandy.bean.ImMessageBean
import com.nornelix.daqiandy.bean.LineupsInfo
import com.nornelix.daqiandy.requestBody.LiveTvMessageBody
import com.nornelix.daqiandy.bean.PlayInfo
import com.nornelix.daqiandy.bean.ScheduleBean
import com.nornelix.daqiandy.bean.SportLiveTvBean
import com.nornelix.daqiandy.requestBody.ImInfoBody
import com.nornelix.daqiandy.ui.channel.ChannelActivity
import com.nornelix.daqiandy.ui.livetv.LiveTvRepository
import com.nornelix.daqiandy.ui.livetvdetail.LiveTvDetailActivity
import com.nornelix.daqiandy.widgets.ads.max.YowinRewardView
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

class SportLiveTVNewViewModel : BaseViewModel() {
    /**
     * Created on first use; serves the schedule, play-info, IM, lineup, message and live-detail
     * requests.
     */
    val api by lazy { SportLiveRepository() }
    private val channelRepo by lazy { LiveTvRepository() }

    // 赛程数据
    var scheduleLiveData = MutableLiveData<ScheduleBean>()

    // IM 消息事件
    var imMessageEvent = SingleLiveEvent<ImMessageBean>()

    // 直播播放地址列表
    var playInfoLiveData = MutableLiveData<List<PlayInfo>>()
    /**
     * Guards loadSchedule: set before a request and cleared in its completion block, so timer
     * ticks that arrive while a load is in flight are skipped.
     */
    var loading = AtomicBoolean(false)


    // 维护的数据
    var matchId = 0L
    var matchType = 0
    /**
     * Copied from each loaded schedule, falling back to 0 when the schedule has no status.
     */
    var status = 0
    /**
     * Replaced on every successful loadSchedule; loadPlayInfos writes its play list into it and
     * updateRefreshTimer reads isLiveUrl from it.
     */
    var schedule: ScheduleBean? = null

    // 接口定时刷新逻辑
    var refreshTimer: Timer? = null
    /**
     * Kept so stopRefreshTimer can cancel it; a null refreshTimer is what ensureRefreshTimer
     * treats as "not running".
     */
    var refreshTask: TimerTask? = null

    // 激励广告状态
    var adsState: AdsMaxStateBean? = null

    // 播放时长统计
    var playTimer: Timer? = null
    var playTask: TimerTask? = null
    /**
     * startPlayTimer does nothing unless this is true; this class only reads it.
     */
    var playing = false
    /**
     * Incremented once per second on the timer thread; stopPlayTimer does not reset it, so
     * separate play spans add up to one total.
     */
    var playTime = 0L

    // 顶部信息
    var sportLiveTvLiveData = MutableLiveData<SportLiveTvBean>()

    // 频道列表
    var channelListLiveData = MutableLiveData<List<Channel>>()

    // 连接 IM 并转发消息
    private fun connectIm(context: Context, imInfo: ImInfoBean) {
        // Subscribes to the match room topic, e.g. matchId 123 gives "live/123".
        ImConnectionManager.instance.connection(context, imInfo, "live/$matchId")
        ImConnectionManager.instance.setOnConnectListener(object : ImConnectionManager.ConnectListener {
            override fun success(type: String?, message: ImMessageBean) {
                // postValue is used because the listener can fire off the main thread; the
                // single-live event delivers each message once.
                imMessageEvent.postValue(message)
            }

            override fun failed(reason: String?) {
            }
        })
    }

    // 获取直播播放地址
    fun loadPlayInfos(safeMatchId: Long, safeMatchType: Int) {
        // launch takes the request block, an error handler and a completion block, in that order.
        launch({
            val map: HashMap<String, String> = HashMap()
            map["matchId"] = safeMatchId.toString()
            map["matchType"] = safeMatchType.toString()
            val result = api.getPlayInfoList(map)
            when (result) {
                is ResState.Success -> {
                    // A success with null data returns without posting anything.
                    val list = result.data as List<PlayInfo>? ?: return@launch
                    schedule?.playInfos = null
                    // Stored on the cached schedule too; skipped when no schedule has loaded yet.
                    schedule?.playInfos = list
                    playInfoLiveData.postValue(list)
                }

                is ResState.Error -> toastStr.postValue(result.exception.msg)
            }
        }, {
            toastStr.postValue(it.msg)
        }, {

        })
    }

    // 刷新赛程
    fun refreshSchedule(context: Context) {
        // Delegates to loadSchedule, which ignores the call if a load is already running.
        loadSchedule()
    }

    // 打开频道列表
    fun openChannelList(activity: SportLiveTVActivity) {
        // Opens the channel list only when the top info has a category id; a missing name becomes
        // an empty string.
        sportLiveTvLiveData.value?.categoryId?.let {
            val categoryName = sportLiveTvLiveData.value?.categoryName ?: ""
            ChannelActivity.start(activity, it.toLong(), categoryName)
        }
        // Logged whether or not the channel screen was opened.
        AnalyticsEvents.logSportsLiveDetailEvent(7, null, null, 1, null)
    }

    //频道详情
    fun openChannelDetail(context: Context, channel: Channel) {
        // A channel without an id is ignored.
        channel.id?.let { LiveTvDetailActivity.open(context, it.toLong()) }
    }

    // 开始播放计时
    fun startPlayTimer() {
        if (!playing) return
        // Cancels any earlier timer so only one counter increments playTime.
        playTimer?.cancel()
        playTimer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                playTime++
            }
        }
        playTask = task
        // The first tick runs with no delay, so each start adds a second at once: starting and
        // stopping within half a second still leaves playTime at 1.
        playTimer?.schedule(task, 0L, 1000L)
    }

    // 播放状态改变
    fun onPlayStateChanged(isPlaying: Boolean) {
        if (isPlaying) {
            startPlayTimer()
        } else {
            stopPlayTimer()
        }
    }

    // 上报直播时长
    fun reportPlayTime() {
        // Nothing is sent while playTime is 0.
        if (playTime > 0) {
            LogUtils.logVerbose("playTime===$playTime")
            AnalyticsEvents.logSportsLiveDetailEvent(4, playTime, null, null, null)
        }
    }

    // 激励广告事件上报
    fun reportRewardAction(action: Int, context: Context) {
        // Action 2 comes from the ad's show callback and 1 from its click; every action is also
        // sent to the data platform as a string.
        if (action == 2) {
            AnalyticsEvents.logSportsLiveDetailEvent(5, null, null, null, null)
        } else if (action == 1) {
            AnalyticsEvents.logSportsLiveDetailEvent(6, null, null, null, null)
        }
        DataPlatformManager.getInstance().reportEvent(24, action.toString())
    }

    fun updateRefreshTimer(isPlaying: Boolean) {
        // Polling applies only when the schedule is a live URL; a null schedule also returns here.
        if (schedule?.isLiveUrl() != true) {
            return
        }
        if (isPlaying) {
            startRefreshTimer()
        } else {
            stopRefreshTimer()
        }
    }

    // 查询激励广告是否开启
    fun checkRewardAdsEnabled(context: Context, callBack: (Boolean) -> Unit) {
        // The callback runs in the completion block, so on an error it still fires, with false.
        var enabled = false
        launch({
            val playingAd =
                AdsConfigManager.getAdsBeanWithJumpState(1052, true)
            // noAdType 1 forces the result to false; a null config also gives false because enable
            // is then not true.
            if (playingAd?.noAdType != 1) {
                enabled = playingAd?.enable == true
            }
        }, {
            LogUtils.logVerbose(it.msg.toString())
        }, {
            callBack(enabled)
        }, false, false)
    }

    // 加载激励广告配置
    fun loadRewardAdsState(context: Context) {
        // VIP users skip loading, and adsState keeps its previous value.
        if (VipHelper.getInstance().isVipPremium) {
            return
        }
        launch({
            val state = AdsConfigManager.getAdsMaxStateBean(1057, true)
            // A null state leaves the last loaded state in place.
            if (state != null) {
                adsState = state
            }
        }, {

        }, {

        }, false, false)
    }

    // 观看激励广告发放奖励
    fun playWithRewardAd(
        context: Context,
        callBack: () -> Unit,
    ) {
        val vipPermission = VipHelper.getInstance().isVipPremium
        // VIP users are granted access at once, without an ad.
        if (vipPermission) {
            LogUtils.logVerbose("DataPlatformConfig.ACTION_REWARD_JUMP====222")
            DataPlatformManager.getInstance().reportEvent(130, "1")
            callBack()
            return
        }

        UserStorage.getUser()
        checkRewardAdsEnabled(context) { enabled ->
            if (enabled) {
                // Shared by the listener callbacks of this one call; topViewCloseAds sets it and
                // complete reads it.
                var closeAds = false
                YowinRewardView.getInstance().setRewardListener(object : YowinRewardView.RewardAdsListener {
                    override fun show() {
                        reportRewardAction(2, context)
                    }

                    override fun click() {
                        reportRewardAction(1, context)
                    }

                    override fun success() {

                    }

                    // A failed ad still grants access.
                    override fun failed() {
                        callBack()
                    }

                    override fun complete() {
                        LogUtils.logVerbose("showAds===complete==${closeAds}")
                        if (!closeAds) {
                            // Access is granted on completion unless the top-view close marked the
                            // ad as closed.
                            callBack()
                        }
                    }

                    override fun topViewCloseAds() {
                        val countAd = AppConfig.getCloseAdsCount()
                        // True only when the stored count is negative; with a count of 0, closeAds
                        // stays false and complete still calls back.
                        closeAds = countAd < 0
                        LogUtils.logVerbose("showAds===topViewCloseAds===${closeAds}")
                    }

                    override fun topViewClosePop() {

                    }

                    // Logging in as VIP from the ad also grants access.
                    override fun onLoginVip() {
                        callBack()
                    }
                })
                // Passes adsState from loadRewardAdsState, which is null if that load never
                // succeeded.
                YowinRewardView.getInstance().showAd(
                    "sport_detail_playstream_ads", true, adsState, null, true
                )
            } else {
                // With rewarded ads off, access is granted directly.
                callBack()
            }
        }
    }

    // 接口定时刷新
    fun startRefreshTimer() {
        // Cancels any earlier timer so only one polling loop exists.
        refreshTimer?.cancel()
        refreshTimer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                loadSchedule()
            }
        }
        refreshTask = task
        // Loads at once, then every 10000 ms on the timer thread.
        refreshTimer?.schedule(task, 0L, 10000L)
    }

    fun loadSchedule() {
        // Returns at once while an earlier load is still in flight.
        if (loading.get()) return
        loading.set(true)
        launch({
            val map: HashMap<String, String> = HashMap()
            map["matchId"] = matchId.toString()
            map["matchType"] = matchType.toString()
            // Logged-out users are served by getScheduleDetail and logged-in users by getSchedule,
            // with the same parameters.
            val result = if (!isLogin()) {
                api.getScheduleDetail(map)
            } else {
                api.getSchedule(map)
            }
            when (result) {
                is ResState.Success -> {
                    val data = result.data as ScheduleBean? ?: return@launch
                    schedule = data
                    // status is taken from the new schedule before observers are notified.
                    status = schedule?.status ?: 0
                    scheduleLiveData.postValue(data)
                }

                is ResState.Error -> toastStr.postValue(result.exception.msg)
            }

        }, {
            toastStr.postValue(it.msg)
        }, {
            // Runs after success, error or an early return, so the guard is always released.
            loading.set(false)
        })
    }

    // 维护定时刷新
    fun ensureRefreshTimer() {
        // Starts polling only when no timer exists; stopRefreshTimer nulls the field so this can
        // start it again.
        if (refreshTimer == null) {
            startRefreshTimer()
        }
    }

    // 关闭定时刷新
    fun stopRefreshTimer() {
        LogUtils.logVerbose("stopTimer===")
        refreshTimer?.cancel()
        // Nulling the fields lets ensureRefreshTimer and startRefreshTimer start cleanly.
        refreshTimer = null
        refreshTask?.cancel()
        refreshTask = null
    }

    fun stopPlayTimer() {
        playTimer?.cancel()
        // Only stops counting; playTime keeps its total.
        playTimer = null
        playTask?.cancel()
        playTask = null
    }

    // 请求 IM 接口
    fun requestImInfo(context: Context) {
        launch({
            val packageName: String = AppInfoUtils.getPackageName(context)
            val body = ImInfoBody(packageName)
            val result = api.getImInfo(body)
            when (result) {
                is ResState.Success -> {
                    val data = result.data as ImInfoBean? ?: return@launch
                    // Each successful call opens a connection and installs a fresh listener.
                    connectIm(context, data)
                }

                is ResState.Error -> toastStr.postValue(result.exception.msg)
            }
        }, {

        }, {

        })
    }


    // 请求频道列表
    fun loadChannelList(context: Context) {
        launch({
            val map: HashMap<String, String> = java.util.HashMap()
            // Client type 1 and the package name select the category list for this app.
            map["clientType"] = "1"
            map["packageName"] = AppInfoUtils.getPackageName(context)
            val result = channelRepo.getLiveTvCategory(map)
            when (result) {
                is ResState.Success -> {
                    // A success with null data posts nothing.
                    val data = result.data as MutableList<Channel>? ?: return@launch
                    channelListLiveData.postValue(data)
                }

                is ResState.Error -> toastStr.postValue(result.exception.msg)
            }
        }, {
            toastStr.postValue(it.msg)
        }, {

        })
    }

    // 阵容
    var lineupsLiveData = MutableLiveData<LineupsInfo>()

    fun loadLineups() {
        launch({
            // Uses the current matchId; a success with null data is not posted.
            val result = api.getLineups(matchId)
            when (result) {
                is ResState.Success -> result.data?.let { lineupsLiveData.postValue(it) }
                is ResState.Error -> toastStr.postValue(result.exception.msg)
            }
        }, {
            toastStr.postValue(it.msg)
        }, {

        }, false, false)
    }

    // 房间消息：发到房间的 IM 主题
    fun sendImMessage(context: Context, content: String) {
        launch({
            // A missing device id falls back to an empty string; the room is matchId as a string.
            val body = LiveTvMessageBody(content, AppInfoUtils.getDeviceId(context) ?: "", 1, matchId.toString())
            val result = api.sendLiveTvMessage(body)
            // Only failures are shown; a sent message gives no feedback here.
            if (result is ResState.Error) toastStr.postValue(result.exception.msg)
        }, {

        }, {

        }, false, false)
    }

    // 直播页面信息
    fun loadSportLiveDetail() {
        launch({
            // Uses the application context because this method takes none.
            val context: Context = DqApplication.getContext()
            val map: HashMap<String, String> =
                java.util.HashMap<String, String>()
            map["clientType"] = "1"
            map["packageName"] = AppInfoUtils.getPackageName(context)
            // Privacy lock status and rating go with the request; the rating is added only when
            // one is stored.
            map["mode"] = User.getUserPrivacyLockStatus().toString()
            User.getUserPrivacyRating()?.toInt()?.let { rating ->
                map["rating"] = rating.toString()
            }
            map["appMarket"] = AppInfoUtils.getAppMarket(context).toString()
            val result = api.getLiveTv(map)
            when (result) {
                is ResState.Success -> {
                    val liveBean = result.data as SportLiveTvBean? ?: return@launch
                    // A success with null data returns without posting.
                    sportLiveTvLiveData.postValue(liveBean)
                }

                is ResState.Error -> toastStr.postValue(result.exception.msg)
            }
        }, {
            toastStr.postValue(it.msg)
        }, {

        })
    }
}
