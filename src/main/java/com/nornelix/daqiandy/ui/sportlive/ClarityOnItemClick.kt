package com.nornelix.daqiandy.ui.sportlive

import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.bean.MovieResult

/**
 * A play line chosen in the live room's picker (the player's clarity list or the line row): the
 * room switches to it. Chosen from the no-wifi prompt, it also takes the user's consent to play
 * off wifi.
 */
class ClarityOnItemClick(
    private val list: List<Any>,
    private val activity: SportLiveTVActivity,
    private val byNoWifi: Boolean,
) {
    operator fun invoke(position: Int) {
        if (position !in list.indices) return
        if (byNoWifi) cn.jzvd.Jzvd.WIFI_TIP_DIALOG_SHOWED = true
        activity.resolutionIndex = position
        activity.errorCount = 0
        AnalyticsEvents.SportLiveActivityEvent(8, quality = (list[position] as? MovieResult.VideoBean)?.resolutionDescription)
        activity.scheduleBean?.let { activity.playLive(it) }
    }
}
