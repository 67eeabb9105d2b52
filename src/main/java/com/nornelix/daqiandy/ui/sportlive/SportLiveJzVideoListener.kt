/*
 * Connects the NormalPlayer's callbacks to a SportLiveTVActivity. Most callbacks just call the
 * interface defaults; the rest record AnalyticsEvents, restart the stream through playLive, open a
 * clarity picker built from the schedule's play infos, or measure watch time. All state lives on
 * the activity (scheduleBean, resolutionIndex, errorCount, startTime, playingState), so the
 * listener keeps nothing of its own. Watch time is only meaningful when onStatePlaying has set
 * startTime before onStateStop reads it.
 */
package com.nornelix.daqiandy.ui.sportlive

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.cast.MediaInfo
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.adapter.ClarityAdapter
import com.nornelix.daqiandy.bean.CastScreenDeviceBean
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.dataplatform.DataPlatformManager
import com.nornelix.daqiandy.dialog.PlayerRightSelectPopWindow
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomSelectDefinitionFragment
import com.nornelix.daqiandy.utils.DeviceUtils
import com.nornelix.daqiandy.widgets.player.NormalPlayer

class SportLiveJzVideoListener constructor(private val sportLiveActivity: SportLiveTVActivity) :
    NormalPlayer.JzVideoListener {

    override fun quickRetreat() {
        super.quickRetreat()
    }

    override fun fastForward() {
        super.fastForward()
    }

    override fun selectPartsClick() {
        super.selectPartsClick()
    }

    override fun playNext() {
        super.playNext()
    }

    override fun updateLightBegin() {
        super.updateLightBegin()
    }

    override fun updateLightEnd() {
        // Only records analytics event 9; unlike most overrides here, the interface default is not
        // called.
        AnalyticsEvents.SportLiveActivityEvent(9)
    }

    override fun backClick() {
        // Back is handled by the player's own clickBack rather than by closing the activity here.
        sportLiveActivity.dpPlayer.clickBack()
    }

    override fun speedClick() {
        super.speedClick()
    }

    override fun onProgressChanged(progress: Int, currentPosition: Int, duration: Int) {
        super.onProgressChanged(progress, currentPosition, duration)
    }

    override fun onStopTrackingTouch(progress: Int) {
        super.onStopTrackingTouch(progress)
    }

    override fun onQuitCastScreen(currentPosition: Long) {
        super.onQuitCastScreen(currentPosition)
    }

    override fun onCastPositionUpdate(currentPosition: Long) {
        super.onCastPositionUpdate(currentPosition)
    }

    override fun onCastState(castState: Int) {
        super.onCastState(castState)
    }

    override fun onCastStateConnected() {
        super.onCastStateConnected()
    }

    /**
     * Builds one VideoBean per play info and marks as selected the entry whose index equals
     * resolutionIndex. For example, three play infos with resolutionIndex 1 give only the second
     * entry isSelected true. If scheduleBean or playInfos is null, the method returns without
     * showing anything; an empty playInfos still opens an empty picker.
     */
    override fun clarity(byNoWifi: Boolean) {
        val list = arrayListOf<MovieResult.VideoBean>()
        val scheduleBean = sportLiveActivity.scheduleBean ?: return
        val playInfos = scheduleBean.playInfos ?: return
        for (index in playInfos.indices) {
            val playInfo = playInfos[index]
            // The size and state arguments are fixed at 0L and 0 because a live stream has no
            // per-resolution size; state is filled in below for the portrait sheet.
            val videoBean = MovieResult.VideoBean(playInfo.resolution, playInfo.resolutionDesc, 0L,
                index == sportLiveActivity.resolutionIndex, 0)
            list.add(videoBean)
        }
        // A single handler serves both pickers, and the clicked position is used as the index into
        // list, which matches the playInfos order.
        val onItemClick = ClarityOnItemClick(list, sportLiveActivity, byNoWifi)
        // Landscape shows a popup anchored to the top-end corner over the player; portrait uses a
        // bottom sheet fragment.
        if (DeviceUtils.isLand(sportLiveActivity)) {
            val adapter = ClarityAdapter(list)
            val popWindow = PlayerRightSelectPopWindow(sportLiveActivity, adapter)
            popWindow.showAtLocation(sportLiveActivity.dpPlayer, Gravity.TOP or Gravity.END, 0, 0)
            // The click listener is attached after showing; a choice applies the selected
            // resolution and then closes the popup.
            adapter.itemClick {
                    adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                onItemClick(position)
                popWindow.dismiss()
            }
        } else {
            // The bottom sheet reads state rather than isSelected, so the selection is mirrored as
            // 1 for selected and 0 otherwise.
            list.forEach {
                it.state = if (it.isSelected == true) 1 else 0
            }
            val fragment = BottomSelectDefinitionFragment.newInstance()
            val supportFragmentManager: FragmentManager = sportLiveActivity.supportFragmentManager
            fragment.show(supportFragmentManager, list.toMutableList()) { _, _, position ->
                onItemClick(position)
                fragment.dismiss()
            }
        }
    }

    override fun isLock(lock: Boolean) {
        // Event 10 carries the new lock flag as its last argument.
        AnalyticsEvents.SportLiveActivityEvent(10, false, null, lock)
    }

    override fun onGoLive() {
        // Reloads the live stream for the current schedule; the analytics event below still fires
        // when there is no schedule.
        sportLiveActivity.scheduleBean?.let {
            sportLiveActivity.playLive(it)
        }
        if (DeviceUtils.isLand(sportLiveActivity)) AnalyticsEvents.SportLiveActivityEvent(11)
        else AnalyticsEvents.SportLiveActivityEvent(3)
    }

    override fun sendBulletComment(message: String) {
        super.sendBulletComment(message)
    }

    override fun onMute(isMute: Boolean) {
        // Mute toggles are only recorded in portrait; landscape mutes send no event.
        if (!DeviceUtils.isLand(sportLiveActivity)) {
            AnalyticsEvents.SportLiveActivityEvent(4, isMute)
        }
    }

    override fun onUnlock() {
        super.onUnlock()
    }

    override fun onClickAttention(yesNo: Boolean) {
        super.onClickAttention(yesNo)
    }

    override fun onClickCastHelp() {
        super.onClickCastHelp()
    }

    override fun onNoWifiContinue() {
        super.onNoWifiContinue()
    }

    override fun onNoWifiCancel() {
        super.onNoWifiCancel()
    }

    override fun onNoWifiView(show: Boolean) {
        super.onNoWifiView(show)
    }

    override fun onPortraitPauseClick() {
        AnalyticsEvents.SportLiveActivityEvent(5)
    }

    override fun onPortraitResumeClick() {
        super.onPortraitResumeClick()
    }

    override fun onPauseClick() {
        AnalyticsEvents.SportLiveActivityEvent(7)
    }

    override fun onResumeClick() {
        super.onResumeClick()
    }

    override fun onCancel() {
        super.onCancel()
    }

    override fun onLogin() {
        super.onLogin()
    }

    override fun throwingScreenClick() {

    }

    /**
     * Each error increments errorCount, which is not reset in this class. Counts 1 to 5 retry
     * playLive. The sixth error (count 6 > 5) stops retrying and falls back to the animation web
     * view when animationUrl is non-empty, or to the static score otherwise.
     */
    override fun onPlayingError() {
        super.onPlayingError()
        // Logs the count before this error is added.
        LogUtils.d("errorCount===" + sportLiveActivity.errorCount)
        sportLiveActivity.errorCount++
        if (sportLiveActivity.errorCount > 5) {
            sportLiveActivity.scheduleBean?.let {
                if (!it.animationUrl.isNullOrEmpty())
                    sportLiveActivity.showAnimationWeb(it)
                else sportLiveActivity.showStaticScore(it)
            }
        } else {
            sportLiveActivity.scheduleBean?.let {
                sportLiveActivity.playLive(it)
            }
        }
    }

    override fun onOnMoreChannel() {
        // Asks the view model to load the channel list and passes the activity, which presumably
        // hosts the result.
        sportLiveActivity.viewModel.loadChannelList(sportLiveActivity)
        AnalyticsEvents.SportLiveActivityEvent(12)
    }

    override fun clickFullScreen() {
        AnalyticsEvents.SportLiveActivityEvent(6)
    }

    override fun onKeyBoardOpen() {
        super.onKeyBoardOpen()
    }

    override fun onKeyBoardClose() {
        super.onKeyBoardClose()
    }

    override fun playMainFilm() {
        super.playMainFilm()
    }

    override fun onStatePlaying() {
        // Stores the start of the viewing span that onStateStop turns into a duration.
        sportLiveActivity.playingState = true
        sportLiveActivity.startTime = System.currentTimeMillis()
        LogUtils.d("lookTime===tv==onStatePlaying===startTime==${sportLiveActivity.startTime}")
    }

    override fun onTrackClick() {
        super.onTrackClick()
    }

    override fun filmShare() {
        super.filmShare()
    }

    override fun replayClick(currentPosition: Long, isReplay: Boolean) {
        // Replay ignores currentPosition and isReplay and simply restarts the live stream.
        sportLiveActivity.scheduleBean?.let {
            sportLiveActivity.playLive(it)
        }
        AnalyticsEvents.SportLiveActivityEvent(15)
    }

    override fun onPosterClick() {
        super.onPosterClick()
    }

    override fun onStateStop() {
        sportLiveActivity.playingState = false
        // Whole seconds by integer division: startTime 10_000 and now 73_500 give 63.
        val lookTime = (System.currentTimeMillis() - sportLiveActivity.startTime) / 1000
        val episodeId = sportLiveActivity.viewModel.matchId
        val isLand = DeviceUtils.isLand(sportLiveActivity)
        // Screen type code is 1 for landscape and 2 for portrait.
        val st = if (isLand) 1 else 2
        LogUtils.d("lookTime===sport==onStateStop===lookTime==$lookTime==epId==$episodeId===isLand==$isLand==st==$st")
        // Reports the span with the match id as the episode id, a fixed type code 5, and the
        // league name, which may be null when the schedule or league info is missing.
        DataPlatformManager.getInstance()
            .saveFilmOrAdViewingTimeEventDataPlatForm(
                sportLiveActivity.startTime,
                null,
                episodeId,
                5,
                st,
                lookTime,
                sportLiveActivity.viewModel.schedule?.leagueInfo?.name
            )
    }

    override fun hasClarity(): Boolean {
        return super.hasClarity()
    }

    override fun initRemoteTrans(info: MediaInfo?): java.util.ArrayList<Long> {
        return super.initRemoteTrans(info)
    }

    override fun buildMediaInfo(): MediaInfo? {
        return super.buildMediaInfo()
    }

    override fun castNext(bean: CastScreenDeviceBean?) {
        super.castNext(bean)
    }

    override fun onStateComplete() {
        super.onStateComplete()
    }

}
