package com.nornelix.daqiandy.ui.livetv

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.LiveTvItemAdapter
import com.nornelix.daqiandy.config.ServerConfig
import com.google.android.material.tabs.TabLayout
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.ui.sportcircket.SportCricketFragment
import com.nornelix.daqiandy.ui.sportcircketdetail.cricketschedule.CricketScheduleActivity
import com.nornelix.daqiandy.ui.sports.SportsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class LiveTvNewFragmentTest {

    @Test
    fun tabShowsCategoriesAndTheFirstCategorysChannels() {
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val fragment = LiveTvNewFragment.newInstance(1)
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.rlv_channel)!!.adapter as LiveTvItemAdapter
            val deadline = System.currentTimeMillis() + 10_000
            while (adapter.data.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val tabs = fragment.requireView().findViewById<TabLayout>(R.id.tab_category)!!
            assertEquals(listOf("News", "Recently watched", "Following", "Music"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
            assertEquals(listOf("World News 24", "City Headlines"), adapter.data.map { it.name })
        } finally {
            server.stop()
        }
    }

    @Test
    fun homeSportsSwitchesToTheSportsPageAndCricketReachesAllMatches() {
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val fragment = LiveTvNewFragment.newInstance(1)
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            LiveDataBus.get().with("home_sports", Boolean::class.java).postValue(true)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(fragment.childFragmentManager.findFragmentById(R.id.fl_live_page) is SportsFragment)
            fragment.requireView().findViewById<TabLayout>(R.id.tab_live_pages)!!.getTabAt(2)!!.select()
            shadowOf(Looper.getMainLooper()).idle()
            val cricket = fragment.childFragmentManager.findFragmentById(R.id.fl_live_page) as SportCricketFragment
            cricket.requireView().findViewById<android.view.View>(R.id.tv_schedule_all)!!.performClick()
            assertEquals(CricketScheduleActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            // The bus keeps a channel's last value for later observers: the next tests' main screen starts without it.
            (LiveDataBus::class.java.getDeclaredField("bus").apply { isAccessible = true }.get(LiveDataBus.get()) as HashMap<*, *>).remove("home_sports")
            server.stop()
        }
    }
}
