/*
 * Waits 500 ms, then reads the launch intent's is_full flag, absent meaning false; only true sets
 * full-playing and refreshes ad state.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.utils.LogUtils
import kotlinx.coroutines.delay

suspend fun FilmDetailActivity.checkFullPlaying() {
    delay(500)
    val isFull = intent.getBooleanExtra("is_full", false)
    LogUtils.printLog("onVisibilityChange===isFull===$isFull")
    if (isFull) {
        adsViewFullPlaying = true
        adsState(statusUnChange = false)
    }
}
