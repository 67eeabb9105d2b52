/*
 * init must run first: it stores the lifecycle owner that refresh launches with, then loads. Each
 * refresh fetches the whole watch history and posts the list, a refresh state and no-more true.
 * loadMore sends no request and only reports success and no-more. A picked channel goes out as an
 * event on the "live_tv_select_channel" bus key.
 */
package com.nornelix.daqiandy.ui.livetvdetail.frg

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.User
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.bean.Channel
import com.nornelix.daqiandy.event.SelectChannelEvent
import com.nornelix.daqiandy.requestBody.LiveTvWatchHistoryBody
import com.nornelix.daqiandy.ui.livetv.LiveTvRepository

/**
 * Full-screen channel picker: lists the live TV watch history (the whole list comes in one page)
 * and sends the picked channel to the player screen.
 */
class FullScreenSelectChannelViewModel : BaseViewModel() {
    private val liveTvRepository by lazy { LiveTvRepository() }

    /**
     * Set only by init; calling refresh before init throws because the property is uninitialized.
     */
    private lateinit var owner: LifecycleOwner
    private var channelId: Long = 0L

    /**
     * The mutable fields stay private; screens read them through the LiveData getters below.
     */
    private val stateLiveData = MutableLiveData<HashMap<String, Boolean>>()
    private val noMoreLiveData = MutableLiveData<Boolean>()
    private val refreshListLiveData = MutableLiveData<MutableList<Channel>>()
    private val moreListLiveData = MutableLiveData<MutableList<Channel>>()

    /** "STATE_REFRESH" or "STATE_MORE" with whether that load succeeded. */
    fun stateLiveData(): LiveData<HashMap<String, Boolean>> = stateLiveData

    /** True once every channel is shown. */
    fun noMoreLiveData(): LiveData<Boolean> = noMoreLiveData

    fun refreshListLiveData(): LiveData<MutableList<Channel>> = refreshListLiveData

    fun moreListLiveData(): LiveData<MutableList<Channel>> = moreListLiveData

    fun init(owner: LifecycleOwner, context: Context, channelId: Long) {
        this.owner = owner
        this.channelId = channelId
        refresh(context)
    }

    fun refresh(context: Context) {
        val body = LiveTvWatchHistoryBody(
            AppInfoUtils.getChannel(context),
            AppInfoUtils.getPackageName(context),
            User.getUserPrivacyLockStatus()
        )
        launch(owner, {
            when (val result = liveTvRepository.getLiveTvWatchHistory1(body)) {
                is ResState.Success -> {
                    // Null data shows as an empty list.
                    refreshListLiveData.postValue(result.data?.toMutableList() ?: mutableListOf())
                    stateLiveData.postValue(hashMapOf("STATE_REFRESH" to true))
                    // Every successful refresh also ends paging, since the history comes whole.
                    noMoreLiveData.postValue(true)
                }

                is ResState.Error -> {
                    toastStr.postValue(result.exception.msg)
                    // A failed refresh leaves the no-more flag as it was.
                    stateLiveData.postValue(hashMapOf("STATE_REFRESH" to false))
                }
            }
        }, {
            stateLiveData.postValue(hashMapOf("STATE_REFRESH" to false))
        })
    }

    /** The history comes whole, so there is never a further page. */
    fun loadMore(context: Context) {
        // Reports success at once without a request.
        stateLiveData.postValue(hashMapOf("STATE_MORE" to true))
        noMoreLiveData.postValue(true)
    }

    fun selectChannel(context: Context, channel: Channel) {
        // Any subscriber on this key receives the channel.
        LiveEventBus.get<SelectChannelEvent>("live_tv_select_channel").post(SelectChannelEvent(channel))
    }
}
