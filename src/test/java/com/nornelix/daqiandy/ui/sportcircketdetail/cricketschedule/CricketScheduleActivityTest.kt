/*
 * Opens CricketScheduleActivity against a local BackendStandIn server and checks the day's
 * matches. It then steps to the next day with tvNext and checks that day's single match. Finally
 * it taps that match and builds the CricketContentActivity intent the tap started. The last check
 * ties the two screens together: the detail's date line must show the same startTime the schedule
 * item has.
 */
package com.nornelix.daqiandy.ui.sportcircketdetail.cricketschedule

import android.os.Looper
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.testing.waitUntilClock
import com.nornelix.daqiandy.ui.sportcircketdetail.CricketContentActivity
import app.storage.MmkvHelper
import com.nornelix.base.BaseApplication
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.ui.sportcircket.SportCricketViewModel
import com.nornelix.daqiandy.utils.DateUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class CricketScheduleActivityTest {

    @Test
    fun showsTheDaysMatchesAndMovesToTheNextDay() {
        MmkvHelper.init(RuntimeEnvironment.getApplication())
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val activity = Robolectric.buildActivity(CricketScheduleActivity::class.java).setup().get()
            val adapter = activity.binding.rlvSchedule.adapter as CricketScheduleAdapter
            waitUntil { adapter.data.isNotEmpty() }
            // The first day's two matches are told apart by their away teams.
            assertEquals(listOf("New Zealand", "South Africa"), adapter.data.map { it?.away?.name })

            activity.binding.tvNext.performClick()
            // The day label updates at once, before the data, to dayStart(1) formatted as
            // MM_DD_YYYY.
            assertEquals(DateUtil.getDate(SportCricketViewModel.dayStart(1), DateUtil.MM_DD_YYYY), activity.binding.tvDay.text.toString())
            // The next day has one match; waiting on the size keeps the old two-item list from
            // passing.
            waitUntil { adapter.data.size == 1 }
            assertEquals(listOf("Afghanistan"), adapter.data.map { it?.away?.name })

            // Its page shows the day that the schedule lists it under.
            shadowOf(Looper.getMainLooper()).idle()
            activity.binding.rlvSchedule.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // The tap's intent is built into the detail activity, which so gets the extras the
            // schedule set.
            val page = Robolectric.buildActivity(CricketContentActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            waitUntilClock { page.binding.tvDate.text.isNotEmpty() }
            // Both sides go through DateUtil.getDate with HH_MM_EEEE_MMM_DD, so the check compares
            // one startTime in one format.
            assertEquals(DateUtil.getDate(adapter.data[0]!!.startTime!!, DateUtil.HH_MM_EEEE_MMM_DD), page.binding.tvDate.text.toString())
        } finally {
            server.stop()
        }
    }
}
