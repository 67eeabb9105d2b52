/*
 * Connects the NormalPlayer callback interface to LiveTvDetailActivity for a live TV channel
 * screen. Most callbacks keep the interface's default bodies. The overridden ones read and write
 * the activity's fields and call its methods. The clarity picker is built from the ExoPlayer media
 * interface's bit rates. The no-wifi, replay, go-live and completion callbacks restart the current
 * channel through playLive. The playing and stop callbacks bracket watch-time reporting through
 * startTime and reportLookTime. Several callbacks only send an analytics event with a numeric
 * code.
 */
package com.nornelix.daqiandy.ui.livetvdetail

import android.view.Gravity

import cn.jzvd.JZMediaInterface
import cn.jzvd.Jzvd

import com.google.android.gms.cast.MediaInfo
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.adapter.ClarityAdapter
import com.nornelix.daqiandy.bean.CastScreenDeviceBean
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.dialog.PlayerRightSelectPopWindow
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomSelectDefinitionFragment
import com.nornelix.daqiandy.utils.DeviceUtils
import com.nornelix.daqiandy.widgets.player.JZMediaExo
import com.nornelix.daqiandy.widgets.player.NormalPlayer

/**
 * Keeps no state of its own: the resolution index, bit rates, play flag and start time all live on
 * the activity, so they outlast any single callback.
 */
class LiveTvDetailJzVideoListener(private val activity: LiveTvDetailActivity) :
    NormalPlayer.JzVideoListener {
    override fun hasClarity(): Boolean {
        return super.hasClarity()
    }

    /**
     * Does nothing unless the player's media interface is a JZMediaExo. When byNoWifi is true,
     * picking a resolution also accepts the mobile-data prompt and starts playback.
     */
    override fun clarity(byNoWifi: Boolean) {
        val tjzMediaInterface: JZMediaInterface? = activity.dpPlayer.mediaInterface
        if (tjzMediaInterface is JZMediaExo) {
            val bitRates = tjzMediaInterface.getBitRates()
            // The list is stored on the activity before the empty check, so a null or empty result
            // also replaces any earlier list there.
            activity.tvBitRates = bitRates
            if (bitRates.isNullOrEmpty()) {
                return
            }
            val clarityList = mutableListOf<MovieResult.VideoBean>()
            // Each bit rate becomes one VideoBean in the same order, so picker positions index
            // straight back into bitRates. For example, with three tracks and resolutionIndex 1,
            // only the second bean is marked selected.
            for (b in bitRates.indices) {
                val bean = bitRates[b]
                clarityList.add(
                    MovieResult.VideoBean(
                        bean.groupIndex,
                        bean.trackName,
                        0L,
                        b == activity.resolutionIndex,
                        0
                    )
                )
            }
            // Records the choice first, so the picker shows the new selection the next time it is
            // built. When the player is not paused, it resets to normal, reloads the activity's
            // videoUrl from position 0 and then switches the track group. When paused, only the
            // track group changes, so the pause is kept.
            val onItemClick: (Int) -> Unit = { position ->
                activity.resolutionIndex = position
                if (activity.dpPlayer.state != Jzvd.STATE_PAUSE) {
                    activity.dpPlayer.state = Jzvd.STATE_NORMAL
                    activity.dpPlayer.changeUrl(
                        null,
                        objs = arrayOf(mutableMapOf(NormalPlayer.KEY_DATA_SOURCE to activity.videoUrl)),
                        0
                    )
                    tjzMediaInterface.changeUrl(bitRates[position].groupIndex)
                } else {
                    tjzMediaInterface.changeUrl(bitRates[position].groupIndex)
                }
                if (byNoWifi) {
                    activity.dpPlayer.onNoWifiContinue()
                    activity.dpPlayer.startVideo()
                }

            }
            // Landscape uses a popup anchored at the player's top-end corner. Portrait uses a
            // bottom sheet fragment. Both dismiss themselves after a pick.
            if (DeviceUtils.isLand(activity)) {
                val clarityAdapter = ClarityAdapter(clarityList)
                val popWindow = PlayerRightSelectPopWindow(activity, clarityAdapter)
                popWindow.showAtLocation(activity.dpPlayer, Gravity.TOP or Gravity.END, 0, 0)
                clarityAdapter.itemClick { _, _, position ->
                    onItemClick(position)
                    popWindow.dismiss()
                }
            } else {
                // Only the portrait sheet gets a state value: 1 for the selected bean and 0
                // otherwise. A null isSelected counts as not selected.
                clarityList.forEach { temp ->
                    temp.state = if (temp.isSelected == true) 1 else 0
                }
                val fmDefinitionSelect = BottomSelectDefinitionFragment.newInstance()
                // The sheet receives a copy of the list made with toMutableList.
                fmDefinitionSelect.show(
                    activity.supportFragmentManager,
                    clarityList.toMutableList()
                ) { _, _, position ->
                    onItemClick(position)
                    fmDefinitionSelect.dismiss()
                }
            }

        }
    }

    override fun filmShare() {
        super.filmShare()
    }

    override fun onTrackClick() {
        super.onTrackClick()
    }

    override fun onUnlock() {
        super.onUnlock()
    }

    override fun selectPartsClick() {
        super.selectPartsClick()
    }

    override fun speedClick() {
        super.speedClick()
    }

    override fun onStopTrackingTouch(progress: Int) {
        super.onStopTrackingTouch(progress)
    }

    override fun onProgressChanged(progress: Int, position: Int, duration: Int) {
        super.onProgressChanged(progress, position, duration)
        // The playback position reaches the view model after the default handling on every
        // progress tick.
        activity.viewModel.playing(position)
    }

    override fun updateLightBegin() {
        super.updateLightBegin()
    }

    override fun updateLightEnd() {
        // Replaces the default body with only an analytics event.
        AnalyticsEvents.LiveTvDetailActivityEvent(9)
    }

    override fun onPosterClick() {
        super.onPosterClick()
    }

    override fun onNoWifiView(show: Boolean) {
        super.onNoWifiView(show)
        // Off wifi the player asks first (its mobile data prompt); once the user accepts, the
        // channel starts.
        if (show) {
            activity.getDpPlayer().updateCenterInfo(NormalPlayer.CenterInfoState.NO_WIFI)
        } else {
            // When the prompt is hidden, the channel replays only if its detail bean is loaded. A
            // null bean leaves the player untouched.
            activity.liveTvChannelDetailBean?.let { activity.playLive(it) }
        }
    }

    override fun onNoWifiContinue() {
        super.onNoWifiContinue()
    }

    override fun onNoWifiCancel() {
        super.onNoWifiCancel()
    }

    override fun playMainFilm() {
        super.playMainFilm()
    }

    override fun isLock(lock: Boolean) {
        AnalyticsEvents.LiveTvDetailActivityEvent(10, isLock = lock)
    }

    /**
     * A logged-out user's toggle is reverted with !selected so the button shows its prior state,
     * and one-key login starts. In full screen the player leaves full screen first and the login
     * waits 1000 ms. A logged-in user's attention is saved through the view model.
     */
    override fun onClickAttention(selected: Boolean) {
        if (!activity.viewModel.isLogin()) {
            activity.binding.dpPlayer.setAttentionState(!selected)
            if (activity.dpPlayer.screen == Jzvd.SCREEN_FULLSCREEN) {
                activity.dpPlayer.gotoNormalScreen()
                // log in once the player has left full screen
                activity.dpPlayer.postDelayed({
                    LoginModelModel.getInstance().oneKeyLogin(activity)
                }, 1000)
            } else {
                LoginModelModel.getInstance().oneKeyLogin(activity)
            }

            return
        }
        activity.viewModel.saveLiveTvAttention()
    }

    override fun quickRetreat() {
        super.quickRetreat()
    }

    override fun fastForward() {
        super.fastForward()
    }

    override fun onClickCastHelp() {
        super.onClickCastHelp()
    }

    override fun onQuitCastScreen(position: Long) {
        super.onQuitCastScreen(position)
    }

    override fun onCancel() {
        super.onCancel()
    }

    override fun castNext(bean: CastScreenDeviceBean?) {
        super.castNext(bean)
    }

    override fun buildMediaInfo(): MediaInfo? {
        return super.buildMediaInfo()
    }

    override fun initRemoteTrans(info: MediaInfo?): ArrayList<Long> {
        return super.initRemoteTrans(info)
    }

    override fun onCastStateConnected() {
        super.onCastStateConnected()
    }

    override fun onCastState(castState: Int) {
        super.onCastState(castState)
    }

    override fun onCastPositionUpdate(position: Long) {
        super.onCastPositionUpdate(position)
    }

    override fun backClick() {
        // Replaces the default with the player's own clickBack handling.
        activity.dpPlayer.clickBack()
    }

    override fun replayClick(currentPosition: Long, isReplay: Boolean) {
        // Both currentPosition and isReplay are ignored. A replay always restarts the channel's
        // live stream, and only when its detail bean is loaded.
        activity.liveTvChannelDetailBean?.let {
            activity.playLive(it)
        }
        AnalyticsEvents.LiveTvDetailActivityEvent(15)
    }

    override fun onGoLive() {
        activity.liveTvChannelDetailBean?.let {
            activity.playLive(it)
        }
        // The same action is logged under a different event code for each orientation.
        if (DeviceUtils.isLand(activity)) {
            AnalyticsEvents.LiveTvDetailActivityEvent(11)
        } else {
            AnalyticsEvents.LiveTvDetailActivityEvent(3)
        }
    }

    override fun onOnMoreChannel() {
        // Fetches the live TV categories through the view model, passing the activity.
        activity.viewModel.getLiveTvCategory(activity)
        AnalyticsEvents.LiveTvDetailActivityEvent(12)
    }

    override fun onStatePlaying() {
        // Pairs with onStateStop: the start time set here is what reportLookTime measures from
        // when playback stops.
        activity.playingState = true
        activity.startTime = System.currentTimeMillis()
        LogUtils.log("lookTime===tv==onStatePlaying===startTime==${activity.startTime}")
    }

    override fun onStateStop() {
        // The flag is cleared before reporting, so the activity already sees playback as stopped
        // while it reports.
        activity.playingState = false
        activity.reportLookTime()
    }

    override fun onPlayingError() {
        super.onPlayingError()
    }

    /**
     * A completed live stream is restarted on the same channel when its detail bean is loaded.
     */
    override fun onStateComplete() {
        super.onStateComplete()
        LogUtils.log("onStateComplete=====")
        activity.liveTvChannelDetailBean?.let {
            activity.playLive(it)
        }
    }

    override fun sendBulletComment(comment: String) {
        super.sendBulletComment(comment)
    }

    override fun onKeyBoardOpen() {
        super.onKeyBoardOpen()
    }

    override fun onKeyBoardClose() {
        super.onKeyBoardClose()
    }

    override fun onLogin() {
        super.onLogin()
    }

    override fun onPauseClick() {
        AnalyticsEvents.LiveTvDetailActivityEvent(7)
    }

    override fun onResumeClick() {
        super.onResumeClick()
    }

    override fun throwingScreenClick() {
    }

    override fun onMute(isMute: Boolean) {
        // Mute changes are logged only in portrait. In landscape, nothing beyond the default
        // happens.
        if (!DeviceUtils.isLand(activity)) {
            AnalyticsEvents.LiveTvDetailActivityEvent(4, isMute = isMute)
        }
    }

    override fun onPortraitPauseClick() {
        AnalyticsEvents.LiveTvDetailActivityEvent(5)
    }

    override fun onPortraitResumeClick() {
        super.onPortraitResumeClick()
    }

    override fun clickFullScreen() {
        AnalyticsEvents.LiveTvDetailActivityEvent(6)
    }

}
