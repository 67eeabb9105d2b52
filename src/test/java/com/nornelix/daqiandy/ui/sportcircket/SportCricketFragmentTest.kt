/*
 * Checks that SportCricketFragment, added to a bare FragmentActivity and fed by a local
 * BackendStandIn server, fills its hot-match list and its schedule for today and hides its empty
 * text. MMKV storage is initialised first, and HttpManager is pointed at the server before the
 * fragment's first request.
 */
package com.nornelix.daqiandy.ui.sportcircket

import com.nornelix.daqiandy.testing.waitUntil
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.storage.MmkvHelper
import com.nornelix.base.BaseApplication
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.adapter.CricketHotAdapter
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.ui.sportcircketdetail.cricketschedule.CricketScheduleAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class SportCricketFragmentTest {

    @Test
    fun showsHotMatchesAndTodaysSchedule() {
        MmkvHelper.init(RuntimeEnvironment.getApplication())
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val fragment = SportCricketFragment()
            // commitNow attaches the fragment at once, so its binding and adapters are ready on
            // the next lines.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val hot = fragment.binding.rlvHot.adapter as CricketHotAdapter
            val schedule = fragment.binding.rlvSchedule.adapter as CricketScheduleAdapter
            // The two lists fill on their own, so the wait holds until each adapter has data.
            waitUntil { hot.data.isNotEmpty() && schedule.data.isNotEmpty() }
            assertEquals(listOf("India", "Sri Lanka"), hot.data.map { it.home?.name })
            // Schedule items are nullable, so the map goes through it?.
            assertEquals(listOf("England", "Pakistan"), schedule.data.map { it?.home?.name })
            // With matches shown, the empty-state text stays GONE.
            assertEquals(View.GONE, fragment.binding.tvEmpty.visibility)
        } finally {
            server.stop()
        }
    }
}
