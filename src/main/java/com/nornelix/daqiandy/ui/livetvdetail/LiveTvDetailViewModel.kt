/*
 * getLiveTVChannelDetail stores the channel in details, clears the play-recorded flag, posts it,
 * and then asks for the follow state. refresh switches channelId and goes through that same load.
 * channelId is read when follow, play record and IM requests start, so it must match the shown
 * channel. Results reach the screen through the LiveData fields, and failures post toast messages.
 * The follow state lives in followLiveData, and saveLiveTvAttention reads it to choose the new
 * state.
 */
package com.nornelix.daqiandy.ui.livetvdetail

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsEvents
import app.storage.UserStorage
import com.nornelix.daqiandy.ui.channel.ChannelActivity
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.User
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.bean.AdsBean
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.Channel
import com.nornelix.daqiandy.bean.ImInfoBean
import com.nornelix.daqiandy.bean.LiveTvChannelDetailBean
import com.nornelix.daqiandy.bean.VideoBean
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.commonrepository.AdsRepository
import com.nornelix.daqiandy.im.ImConnectionManager
import com.nornelix.daqiandy.requestBody.ImInfoBody
import com.nornelix.daqiandy.requestBody.LiveTvAttentionStateBody
import com.nornelix.daqiandy.requestBody.LiveTvAttentionStateBody1
import com.nornelix.daqiandy.requestBody.PlayRecordBody
import com.nornelix.daqiandy.ui.livetv.LiveTvRepository

/**
 * Live TV channel detail: loads the channel (resolutions, news and popular channels), refreshes an
 * expired play URL, records the play, follows the channel, loads the channels for the full-screen
 * picker, connects IM and loads the own ad shown under the player.
 */
class LiveTvDetailViewModel : BaseViewModel() {
    private val liveTvRepository by lazy { LiveTvRepository() }
    private val adsRepository by lazy { AdsRepository() }

    /**
     * Set by the host screen and by refresh; getLiveTVChannelDetail takes its own id and does not
     * change it.
     */
    var channelId: Long = 0L

    /** The channel currently shown. */
    var details: LiveTvChannelDetailBean? = null

    val detailsLiveData = MutableLiveData<LiveTvChannelDetailBean?>()
    val categorysLiveData = MutableLiveData<MutableList<Channel>?>()
    val urlLiveData = MutableLiveData<VideoBean>()
    val liveTvAdsLiveData = MutableLiveData<AdsBean?>()
    val followLiveData = MutableLiveData<Boolean?>()

    /** Whether the play of the current channel was recorded already. */
    private var playRecorded = false

    /**
     * The rating is added only when the user has one.
     */
    private fun baseParams(context: Context): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["clientType"] = "1"
        map["packageName"] = AppInfoUtils.getPackageName(context)
        map["mode"] = User.getUserPrivacyLockStatus().toString()
        User.getUserPrivacyRating()?.toInt()?.let { map["rating"] = it.toString() }
        return map
    }

    fun getLiveTVChannelDetail(activity: Activity, channelId: Long) {
        // The application context is kept so the coroutine holds no reference to the activity.
        val context = activity.applicationContext
        launch({
            val map = baseParams(context)
            map["id"] = channelId.toString()
            when (val result = liveTvRepository.getLiveTVChannelDetail(map)) {
                is ResState.Success -> {
                    // Null data posts nothing and leaves details and the recorded flag as they
                    // were.
                    val data = result.data ?: return@launch
                    details = data
                    // Cleared so the first progress of the newly loaded channel records a play.
                    playRecorded = false
                    detailsLiveData.postValue(data)
                    // Runs after the details are posted; it does nothing for a user who is not
                    // logged in.
                    getAttentionState(context)
                }

                is ResState.Error -> toastStr.postValue(result.exception.msg)
            }
        }, {
            toastStr.postValue(it.msg)
        }, showLoading = true)
    }

    fun getLiveTVChannelUrl(activity: Activity, channelId: Long, resolution: Int) {
        val context = activity.applicationContext
        launch({
            val map = baseParams(context)
            map["id"] = channelId.toString()
            map["resolution"] = resolution.toString()
            // A success with null data is ignored; the player keeps its current URL.
            when (val result = liveTvRepository.getLiveTVChannelUrl(map)) {
                is ResState.Success -> result.data?.let { urlLiveData.postValue(it) }
                is ResState.Error -> toastStr.postValue(result.exception.msg)
            }
        }, {
            toastStr.postValue(it.msg)
        })
    }

    /** Switches to [channel] picked in the full-screen channel list. */
    fun refresh(activity: Activity, channel: Channel) {
        // A channel without an id is ignored.
        val id = channel.id ?: return
        channelId = id
        getLiveTVChannelDetail(activity, id)
    }

    /** Playback progress: the first progress of a channel records the play. */
    fun playing(position: Int) {
        // Example: playing(0) returns; playing(5) records once, and later calls return until the
        // next detail load clears the flag.
        if (playRecorded || position <= 0) return
        playRecorded = true
        // Captured before launch so a channel switch during the request does not change the
        // recorded id.
        val id = channelId
        launch({
            liveTvRepository.savePlayRecord(PlayRecordBody(id))
        })
    }

    private fun getAttentionState(context: Context) {
        if (!isLogin()) return
        val id = channelId
        launch({
            val body = LiveTvAttentionStateBody1(AppInfoUtils.getChannel(context), id)
            val result = liveTvRepository.getLiveTvAttentionState(body)
            // Null data counts as not followed; errors leave the state unchanged.
            if (result is ResState.Success) followLiveData.postValue(result.data == true)
        })
    }

    /** Toggles following the current channel. */
    fun saveLiveTvAttention() {
        // The new state is the opposite of the shown one; null counts as not followed, so the
        // first tap follows.
        val follow = followLiveData.value != true
        val id = channelId
        launch({
            val context = com.nornelix.base.BaseApplication.getAppContext()
            val body = LiveTvAttentionStateBody(AppInfoUtils.getChannel(context), id, follow)
            when (val result = liveTvRepository.saveLiveTvAttention(body)) {
                is ResState.Success -> followLiveData.postValue(follow)
                is ResState.Error -> {
                    // On failure the previous state is posted back. Example: shown false, so
                    // follow is true, and an error posts false.
                    followLiveData.postValue(!follow)
                    toastStr.postValue(result.exception.msg)
                }
            }
        }, {
            followLiveData.postValue(!follow)
            toastStr.postValue(it.msg)
        })
    }

    /** Loads the channels of every category for the full-screen channel picker. */
    fun getLiveTvCategory(activity: Activity) {
        val context = activity.applicationContext
        launch({
            // One request returns the channels; a success with null data posts null.
            when (val result = liveTvRepository.getLiveTvCategory(baseParams(context))) {
                is ResState.Success -> categorysLiveData.postValue(result.data?.toMutableList())
                is ResState.Error -> toastStr.postValue(result.exception.msg)
            }
        }, {
            toastStr.postValue(it.msg)
        })
    }

    fun getImInfo(activity: Activity) {
        val context = activity.applicationContext
        launch({
            val body = ImInfoBody(AppInfoUtils.getPackageName(context))
            when (val result = liveTvRepository.getImInfo(body)) {
                is ResState.Success -> {
                    // Null data or an error leaves IM unconnected, with no message.
                    val data = result.data as ImInfoBean? ?: return@launch
                    // The room key uses channelId as it is when the reply arrives, e.g. "live/42".
                    ImConnectionManager.instance.connection(context, data, "live/$channelId")
                }

                is ResState.Error -> {}
            }
        })
    }

    /** Loads the own ad shown under the player (the Live TV ad location). */
    fun getDetailAds() {
        launch({
            val params = HashMap<String, String?>()
            // One location id asks for the own ad banners; only the first one is used.
            params["locationId"] = LIVE_TV_ADS_LOCATION.toString()
            val result = adsRepository.getAdsBannerList(params)
            // Any non-success result gives no banner, and null is posted, as on a thrown failure.
            val banner: BannerBean? = if (result is ResState.Success) result.data?.firstOrNull() else null
            liveTvAdsLiveData.postValue(banner?.let { AdsBean(ownerAds = it, height = null, width = null) })
        }, {
            liveTvAdsLiveData.postValue(null)
        })
    }

    /** The own ad was tapped; [addSuccess] tells whether its target opened. */
    fun clickNum(addSuccess: Boolean) {
        // Without a loaded ad, or when the target did not open, nothing is reported.
        val ad = liveTvAdsLiveData.value?.ownerAds ?: return
        if (addSuccess) showAdsType(ad, true)
    }

    /** Reports a view ([isClick] false) or a click of the own ad. */
    fun showAdsType(showAds: BannerBean?, isClick: Boolean) {
        // An ad without an id is skipped; otherwise the id and kind are only logged.
        val id = showAds?.id ?: return
        LogUtils.log("liveTvDetail ads id=$id isClick=$isClick")
    }

    fun openChannel(activity: Activity) {
        AnalyticsEvents.LiveTvDetailActivityEvent(1, description = details?.categoryName)
        // Without a category id the event is still created but no screen opens.
        val categoryId = details?.categoryId ?: return
        ChannelActivity.start(activity, categoryId, details?.categoryName ?: "")
    }

    fun openChannelDetail(activity: Activity, channel: Channel) {
        AnalyticsEvents.LiveTvDetailActivityEvent(2)
        // Opens a new detail screen for the channel instead of switching this one as refresh does.
        channel.id?.let { LiveTvDetailActivity.open(activity, it) }
    }

    companion object {
        /** Ad location of the Live TV pages (as the Live TV tab uses). */
        private const val LIVE_TV_ADS_LOCATION = 1016
    }
}
