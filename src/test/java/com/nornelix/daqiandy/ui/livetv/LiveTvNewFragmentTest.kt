/*
 * Tests the live tab built by LiveTvNewFragment. The first test turns the cricket and soccer
 * switch on in AppConfig, launches the app, selects navigation item 2 and walks the category tabs.
 * Plain categories use LiveTvItemAdapter, the cricket tab swaps in LiveTvCricketHotAdapter, and
 * the football tab uses LiveTvSoccerAdapter, whose reminder both posts a subscribe and writes a
 * calendar event. The earlier switch is restored in finally. The second test taps the home marquee
 * and waits for SportsFragment, and the third drives the fragment alone through a home_sports bus
 * event to the cricket schedule screen.
 */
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
import android.Manifest
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import app.util.CalendarHelper
import com.google.gson.JsonObject
import com.nornelix.daqiandy.adapter.LiveTvCricketHotAdapter
import com.nornelix.daqiandy.adapter.LiveTvSoccerAdapter
import com.nornelix.daqiandy.bean.ConfigItem
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.testing.CalendarProvider
import com.nornelix.daqiandy.testing.shot
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.channel.ChannelActivity
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.ui.splash.SplashActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveTvNewFragmentTest {

    @Test
    fun liveTabShowsBannerCategoriesAndPinnedMatchesWhoseReminderSubscribesAndGoesToTheCalendar() {
        startFirebaseProvider()
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // Keeps the current switch so finally can put it back for the tests that follow.
        val switch = AppConfig.getLiveTvSportSwitch()
        // The JSON value turns both sports on, for the Football live and Cricket tabs checked
        // below.
        AppConfig.saveLiveTvSportSwitch(ConfigItem(0, "configs", 48, "live_tv_sport_switch", null, "{\"cricket\":true,\"soccer\":true}"))
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            main.binding.bnvMainNavigation.selectedItemId = 2
            // Returns the fragment only once its view exists, and null otherwise, so the calls
            // that follow never reach a fragment without a view.
            fun page() = main.supportFragmentManager.fragments.filterIsInstance<LiveTvNewFragment>().firstOrNull()?.takeIf { it.view != null }
            // Six tabs means the server's categories and the pinned sports tabs have all been
            // added.
            waitUntil { page()?.requireView()?.findViewById<TabLayout>(R.id.tab_category)?.tabCount == 6 }
            val view = page()!!.requireView()
            val tabs = view.requireViewById<TabLayout>(R.id.tab_category)
            val list = view.requireViewById<RecyclerView>(R.id.rlv_channel)
            assertEquals(listOf("News", "Recently watched", "Following", "Football live", "Cricket", "Music"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
            waitUntil { (list.adapter as? LiveTvItemAdapter)?.data?.size == 2 && view.requireViewById<TextView>(R.id.tv_live_banner_title).text.isNotEmpty() }
            assertEquals(listOf("World News 24", "City Headlines"), (list.adapter as LiveTvItemAdapter).data.map { it.name })
            assertEquals("Golden Valley: now streaming", view.requireViewById<TextView>(R.id.tv_live_banner_title).text.toString())
            shot(main.window.decorView, "live-tab")

            // "All channels" opens the chosen category's channel list.
            view.requireViewById<View>(R.id.tv_category_all).performClick()
            // Read right after the click. Category 11 is the one chosen when the tab opens, which
            // is also the first tab.
            val all = shadowOf(main).nextStartedActivity
            assertEquals(ChannelActivity::class.java.name, all.component?.className)
            assertEquals(11L, all.getLongExtra("categoryId", 0))

            // Each category lists its own channels.
            tabs.getTabAt(5)!!.select()
            waitUntil { (list.adapter as? LiveTvItemAdapter)?.data?.firstOrNull()?.name == "Tune Street" }
            assertEquals(listOf("Tune Street", "Classic Stage"), (list.adapter as LiveTvItemAdapter).data.map { it.name })

            // The pinned cricket category lists the hot matches, not a channel grid.
            tabs.getTabAt(4)!!.select()
            waitUntil { (list.adapter as? LiveTvCricketHotAdapter)?.data?.size == 2 }
            assertEquals(listOf("India", "Sri Lanka"), (list.adapter as LiveTvCricketHotAdapter).data.map { it.home?.name })

            // Football: the upcoming match's "Remind me" subscribes it and puts it in the calendar.
            tabs.getTabAt(3)!!.select()
            // Also waits for the holder at position 1, because its view is clicked next.
            waitUntil { (list.adapter as? LiveTvSoccerAdapter)?.data?.size == 2 && list.findViewHolderForAdapterPosition(1) != null }
            shot(main.window.decorView, "live-tab-football")
            val row = list.findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("Remind me", row.requireViewById<TextView>(R.id.tv_remind).text.toString())
            row.requireViewById<View>(R.id.ct_remind).performClick()
            waitUntil { CalendarHelper.hasEventForMatch(app, "7002") }
            assertTrue(CalendarHelper.hasEventForMatch(app, "7002"))
            assertEquals("7002", (server.writes["POST film-sport/v1.1.1/schedule/subscribe"]!!.single() as JsonObject).get("matchId").asString)
            // Once subscribed, the row's label changes from "Remind me" to "Set reminder" when the
            // list rebinds, so the test waits for the new text.
            waitUntil { list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.tv_remind)?.text?.toString() == "Set reminder" }
            assertEquals("Set reminder", list.findViewHolderForAdapterPosition(1)!!.itemView.requireViewById<TextView>(R.id.tv_remind).text.toString())
        } finally {
            // If no switch existed before, a ConfigItem with null fields under the same key is
            // saved, so the forced value does not remain.
            AppConfig.saveLiveTvSportSwitch(switch ?: ConfigItem(null, null, null, "live_tv_sport_switch", null, null))
            server.stop()
        }
    }

    @Test
    fun homeBannerToSportsOpensTheSportsPageAtTheFirstTap() {
        startFirebaseProvider()
        // The home page asks for its marquee unless another ask came within 500 ms: an earlier test's last ask is forgotten
        // (the clock starts again with each test) and the clock moves past the first 500 ms.
        com.aliyun.svideo.common.utils.FastClickUtil::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(null, 0L)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            fun marquee() = main.homePageFragment?.view?.findViewById<TextView>(R.id.tvHomePageMarquee)
            // The marquee text arrives with the home page's data, so the test waits for it before
            // clicking.
            waitUntil { marquee()?.text?.toString() == "Tonight's football: watch live in Sports" }
            assertEquals("Tonight's football: watch live in Sports", marquee()?.text?.toString())
            marquee()!!.performClick()
            fun live() = main.supportFragmentManager.fragments.filterIsInstance<LiveTvNewFragment>().firstOrNull()
            // The click changes the main page first, and the live fragment then shows
            // SportsFragment in its page holder, so the test waits on the holder.
            waitUntil { live()?.childFragmentManager?.findFragmentById(R.id.fl_live_page) is SportsFragment }
            shot(main.window.decorView, "home-link-sports")
            // Page 2 of flMainLayout must be current, which shows that the click moved the main
            // pager as well.
            assertEquals(2, main.binding.flMainLayout.currentItem)
            assertTrue(live()!!.childFragmentManager.findFragmentById(R.id.fl_live_page) is SportsFragment)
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
            // Posting true on the home_sports channel and idling the main looper delivers the
            // event. After that, the live page holder must show SportsFragment.
            LiveDataBus.get().with("home_sports", Boolean::class.java).postValue(true)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(fragment.childFragmentManager.findFragmentById(R.id.fl_live_page) is SportsFragment)
            // Selecting tab 2 puts the cricket fragment into the same holder, and idling lets that
            // replacement commit.
            fragment.requireView().findViewById<TabLayout>(R.id.tab_live_pages)!!.getTabAt(2)!!.select()
            shadowOf(Looper.getMainLooper()).idle()
            val cricket = fragment.childFragmentManager.findFragmentById(R.id.fl_live_page) as SportCricketFragment
            cricket.requireView().findViewById<android.view.View>(R.id.tv_schedule_all)!!.performClick()
            // The intent is read from the host activity, the one the fragment starts the schedule
            // screen through.
            assertEquals(CricketScheduleActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            server.stop()
        }
    }
}
