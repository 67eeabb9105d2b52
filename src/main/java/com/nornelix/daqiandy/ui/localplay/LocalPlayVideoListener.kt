/*
 * Handles player callbacks for a locally played title on behalf of LocalPlayActivity, reading its
 * binding, speed list, current film entity and view model. Navigation events either close the
 * activity or start the next item. The speed callback opens a side popup whose item clicks go to
 * the companion's speedItemClick. Play and stop states each send a playback report to
 * DataPlatformManager, and progress updates go to the view model so the position is saved as
 * playback goes on. Most other callbacks just defer to the interface defaults.
 */
package com.nornelix.daqiandy.ui.localplay

import android.view.Gravity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.cast.MediaInfo
import com.nornelix.base.ext.deCodebase64ToString
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.adapter.SpeedAdapter
import com.nornelix.daqiandy.databinding.ActivityLocalPlayBinding
import com.nornelix.daqiandy.dataplatform.DataPlatformManager
import com.nornelix.daqiandy.dialog.PlayerRightSelectPopWindow
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.widgets.player.NormalPlayer

/**
 * The activity is the only state held, and every callback reads its filmEntity at the moment it
 * fires, so reports follow whatever item is current then.
 */
class LocalPlayVideoListener(private val activity: LocalPlayActivity) : NormalPlayer.JzVideoListener {

    /**
     * 返回按钮
     */
    override fun backClick() {
        activity.finish()
    }

    override fun playNext() {
        // When getNext yields null the method stops here, so no analytics event is sent and the
        // speed text is left alone.
        val bean = activity.getNext() ?: return
        AnalyticsEvents.PlayerWindowEvent(10)
        activity.play(bean)
        // Runs after play so it applies to the newly started item.
        activity.resetPlayerSpeedText()
    }

    /**
     * 倍速点击
     */
    override fun speedClick() {
        // A new adapter and popup are built on each click, both over the activity's shared
        // speedList, so a new adapter sees flags set by earlier picks.
        val speedAdapter = SpeedAdapter(activity.speedList)
        val window = PlayerRightSelectPopWindow(activity, speedAdapter)
        // Anchored to the player view at its top end corner with no offset.
        window.showAtLocation(activity.binding.lpPlayer, Gravity.TOP or Gravity.END, 0, 0)
        // The click handler closes over this window, so speedItemClick can dismiss the same popup
        // it was opened from.
        speedAdapter.itemClick { adapter, view, position ->
            speedItemClick(activity, window, adapter, view, position)
        }
    }

    override fun selectPartsClick() {
        super.selectPartsClick()
    }

    override fun throwingScreenClick() {
        super.throwingScreenClick()
    }

    override fun onTrackClick() {
        // Passes the current film entity and true to the player's track check.
        activity.binding.lpPlayer.checkSelectTrackVisibility(activity.filmEntity, true)
    }

    override fun onKeyBoardOpen() {
        super.onKeyBoardOpen()
    }

    override fun onKeyBoardClose() {
        super.onKeyBoardClose()
    }

    override fun replayClick(currentPosition: Long, isReplay: Boolean) {
        activity.binding.lpPlayer.startVideo()
    }

    override fun quickRetreat() {
        super.quickRetreat()
    }

    override fun fastForward() {
        super.fastForward()
    }

    override fun onResumeClick() {
        super.onResumeClick()
    }

    override fun onPauseClick() {
        super.onPauseClick()
    }

    override fun onStateStop() {
        super.onStateStop()
        // Maps the entity type to the report type: 1 becomes 2, 2 becomes 1, 3 stays 3, and any
        // other value is sent as 0.
        var type = 0
        when (activity.filmEntity.type) {
            1 -> type = 2
            2 -> type = 1
            3 -> type = 3
        }
        // Only an explicit true decodes the title; false or null send the stored title unchanged.
        val title = if (activity.filmEntity.titleHasEncode == true) {
            activity.filmEntity.title.deCodebase64ToString()
        } else {
            activity.filmEntity.title
        }
        LogUtils.debug("testDownLog","本地观看影片结束记录 title = ${title}")
        // The second argument is false here and true in onStatePlaying, which is what tells the
        // two reports apart; all other arguments match.
        DataPlatformManager.getInstance().reportPlayback(
            type,
            false,
            activity.filmEntity.movieId.toLong(),
            activity.filmEntity.episodeId.toLong(),
            1,
            title,
            false,
            true,
            activity.binding.lpPlayer.currentProgress.coerceAtLeast(0),
            null,
            false,
            activity.filmEntity.abbreviate,
            activity.filmEntity.resolution
        )
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        var type = 0
        when (activity.filmEntity.type) {
            1 -> type = 2
            2 -> type = 1
            3 -> type = 3
        }
        val title = if (activity.filmEntity.titleHasEncode == true) {
            activity.filmEntity.title.deCodebase64ToString()
        } else {
            activity.filmEntity.title
        }
        LogUtils.debug("testDownLog","本地观看影片开始记录 title = ${title}")
        DataPlatformManager.getInstance().reportPlayback(
            type,
            true,
            activity.filmEntity.movieId.toLong(),
            activity.filmEntity.episodeId.toLong(),
            1,
            title,
            false,
            true,
            activity.binding.lpPlayer.currentProgress.coerceAtLeast(0),
            null,
            false,
            activity.filmEntity.abbreviate,
            activity.filmEntity.resolution
        )
    }

    override fun onPlayingError() {
        // Only logs the current URL; a null data source prints null.
        android.util.Log.e("LocalPlayActivity", "Playing url ${activity.binding.lpPlayer.jzDataSource?.currentUrl} on_Video_Play_Error")
    }

    override fun onStateComplete() {
        super.onStateComplete()
        // Completion closes the screen rather than starting the next item.
        activity.finish()
    }

    override fun onGoLive() {
        super.onGoLive()
    }

    override fun onPosterClick() {
        super.onPosterClick()
    }

    override fun onNoWifiView(show: Boolean) {
        super.onNoWifiView(show)
    }

    override fun onLogin(){
        super.onLogin()
    }

    override fun onProgressChanged(progress: Int, position: Int, duration: Int) {
        LogUtils.log("onProgressChanged===position===$position  duration====$duration"+
                "  total===$progress"+"  ===${(activity.binding as ActivityLocalPlayBinding).lpPlayer.currentPositionWhenPlaying}")
        // Saves both the progress value and the player's current position, passing the activity
        // along.
        activity.viewModel.savePlaybackProgress(progress, (activity.binding as ActivityLocalPlayBinding).lpPlayer.currentPositionWhenPlaying,activity)
    }

    override fun onStopTrackingTouch(progress: Int) {
        super.onStopTrackingTouch(progress)
    }

    override fun clickFullScreen() {
        super.clickFullScreen()

    }

    override fun updateLightBegin() {
        super.updateLightBegin()
    }

    override fun updateLightEnd() {
        super.updateLightEnd()
    }

    override fun onNoWifiContinue() {
        super.onNoWifiContinue()
    }

    override fun onNoWifiCancel() {
        super.onNoWifiCancel()
    }

    override fun initRemoteTrans(info: MediaInfo?): java.util.ArrayList<Long> {
        return super.initRemoteTrans(info)
    }

    override fun hasClarity(): Boolean {
        return super.hasClarity()
    }

    override fun clarity(isHide: Boolean) {
        super.clarity(isHide)
    }

    companion object {
        private fun speedItemClick(
            activity: LocalPlayActivity,
            window: PlayerRightSelectPopWindow,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // position indexes the shared speedList directly, so the adapter's order must match
            // that list.
            val bean = activity.speedList[position]
            // Clearing every entry first leaves exactly one selected after the next line.
            activity.speedList.forEach {
                it.isSelected = false
            }
            bean.isSelected = true
            (activity.binding as ActivityLocalPlayBinding).lpPlayer.setSpeed(bean.speed, bean.text)
            // The toast and dismissal happen only after the new speed is applied to the player.
            activity.playerToast(activity.createSpeedToast(bean))
            window.dismiss()
        }
    }
}
