/*
 * Starts playback from any thread. It hops to the main thread, swaps the cover for the player
 * view, marks the view model as playing, starts its live timer and initialises the player.
 */
package com.nornelix.daqiandy.ui.sportcircketdetail

import androidx.annotation.MainThread
import androidx.core.view.isVisible

/**
 * 开启播放的运行体：回到主线程，然后一次性做 UI 切换 + 播放计时 + 加载播放器。
 */
internal class PlaybackTask(private val activity: CricketContentActivity) : () -> Unit {
    override fun invoke() = runOnUi()

    private fun runOnUi() {
        // runOnUiThread runs the block at once when called on the main thread and otherwise posts
        // it.
        activity.runOnUiThread { startPlayback(activity) }
    }

    companion object {
        @MainThread
        private fun startPlayback(activity: CricketContentActivity) {
            activity.binding.ctPlay.isVisible = true
            activity.binding.ctlCover.isVisible = false
            activity.setAppbarState(false)
            activity.viewModel.setPlaying(true)
            activity.viewModel.playLiveTime()
            activity.initPlay()
        }
    }
}
