/*
 * Walks the featured home page through the whole app. After SplashActivity hands its intent to
 * MainActivity, the test checks the row kinds in order and the banner, then taps items in several
 * rows and checks which screen starts and with which ids. A calendar content provider and calendar
 * permissions are set up so a match reminder can be written and then found by CalendarHelper. The
 * server's recorded writes show the subscribe request. Last, the test scrolls to the end so the
 * next page loads. Its own waitUntil advances the main looper clock as well as real time, so both
 * scheduled UI work and replies get to run.
 */
package com.nornelix.daqiandy.ui.homepage

import android.Manifest
import android.content.Intent
import android.provider.CalendarContract
import app.util.CalendarHelper
import com.google.gson.JsonObject
import com.nornelix.daqiandy.testing.CalendarProvider
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.HomePageAdapter
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.ui.sportcircketdetail.CricketContentActivity
import com.nornelix.daqiandy.ui.sportlive.SportLiveTVActivity
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.filmrank.FilmRankActivity
import com.nornelix.daqiandy.ui.vip.PremiumVipFilmActivity
import com.nornelix.daqiandy.ui.language.FilmLanguageActivity
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.ui.splash.SplashActivity
import com.nornelix.daqiandy.ui.videofeature.VideoFeatureActivity
import com.nornelix.daqiandy.ui.web.VideoExpressActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendStandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class HomePageFragmentTest {

    /** Lets the main looper's clock run (layout frames, answers of the stand-in) until [done] holds. */
    private fun waitUntil(done: () -> Boolean) {
        // Runs at most 300 rounds, each moving the looper clock 50 ms and sleeping 40 ms, so up to
        // 15 s of looper time passes. If done never holds, the function returns without failing,
        // and the next assertion reports the state.
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(40)
        }
    }

    @Test
    fun featuredPageShowsItsBannerAndRowsLoadsMoreAndOpensWhatIsTapped() {
        startFirebaseProvider()
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            // The start's configs switch the home sports rows on.
            waitUntil { AppConfig.getLiveTvSportSwitch() != null }
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            fun adapter() = main.homePageFragment?.binding?.rvHomePage?.adapter as? HomePageAdapter
            waitUntil { adapter()?.data?.any { it.category?.name == "Top picks" } == true }
            val page = main.homePageFragment!!
            val adapter = adapter()!!
            val list = page.binding.rvHomePage

            // Rows of several kinds: the football and cricket schedules, then the server's rows with the premium title after
            // the first; the banner on top opens its film.
            assertEquals(listOf(101, 102, 3, 100, 2, 9, 12, 4, 1), adapter.data.map { it.itemType })
            waitUntil { page.requireView().requireViewById<TextView>(R.id.tvHomePageBannerTitle).text.isNotEmpty() }
            assertEquals("Golden Valley", page.requireView().requireViewById<TextView>(R.id.tvHomePageBannerTitle).text.toString())
            page.requireView().requireViewById<View>(R.id.ivHomePageBanner).performClick()
            // The intent is read without waiting, so the banner's screen must be started within
            // the click itself.
            assertEquals(105L, shadowOf(main).nextStartedActivity.getLongExtra("film_id", 0))

            // A film of a row, a language, the "Daily express" picture and a row's "more" each open their screen.
            fun row(index: Int): View {
                // Turns the data index into an adapter position by adding headerLayoutCount,
                // scrolls it into view, and waits for its holder.
                list.scrollToPosition(index + adapter.headerLayoutCount)
                waitUntil { list.findViewHolderForAdapterPosition(index + adapter.headerLayoutCount) != null }
                return list.findViewHolderForAdapterPosition(index + adapter.headerLayoutCount)!!.itemView
            }
            // Clicks the first card of the row's inner list and returns the intent that the click
            // started.
            fun tapItem(index: Int): Intent {
                val inner = row(index).requireViewById<RecyclerView>(R.id.rvClassification)
                waitUntil { inner.findViewHolderForAdapterPosition(0) != null }
                inner.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
                return shadowOf(main).nextStartedActivity
            }
            val soccer = tapItem(0)
            assertEquals(SportLiveTVActivity::class.java.name, soccer.component?.className)
            assertEquals(7001L, soccer.getLongExtra("matchId", 0))
            // The upcoming match's "Remind me" subscribes it on the server and puts it in the calendar.
            val matches = row(0).requireViewById<RecyclerView>(R.id.rvClassification)
            // Position 1 of the match list is the upcoming match. The horizontal list may not have
            // laid it out yet, so it is scrolled to first.
            matches.scrollToPosition(1)
            waitUntil { matches.findViewHolderForAdapterPosition(1) != null }
            matches.findViewHolderForAdapterPosition(1)!!.itemView.requireViewById<View>(R.id.ct_remind).performClick()
            // The calendar entry may appear later than the click, so the test waits for it before
            // asserting.
            waitUntil { CalendarHelper.hasEventForMatch(app, "7002") }
            assertTrue(CalendarHelper.hasEventForMatch(app, "7002"))
            // server.writes is keyed by method and path. single() also requires that exactly one
            // subscribe body was posted.
            assertEquals("7002", (server.writes["POST film-sport/v1.1.1/schedule/subscribe"]!!.single() as JsonObject).get("matchId").asString)
            val cricket = tapItem(1)
            assertEquals(CricketContentActivity::class.java.name, cricket.component?.className)
            assertEquals(501L, cricket.getLongExtra("match_id", 0))
            val film = tapItem(2)
            assertEquals(FilmDetailActivity::class.java.name, film.component?.className)
            assertEquals(101L, film.getLongExtra("film_id", 0))
            // Row 5 is type 9, the language row.
            assertEquals(FilmLanguageActivity::class.java.name, tapItem(5).component?.className)
            // Row 7, of type 4, is clicked on its picture view directly instead of through an
            // inner list.
            row(7).requireViewById<View>(R.id.sdvImg).performClick()
            assertEquals(VideoExpressActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
            // Row 2, type 3, is the same row whose first film opened 101. Its "more" link opens
            // the feature with id 21.
            row(2).requireViewById<View>(R.id.llClassificationMore).performClick()
            val feature = shadowOf(main).nextStartedActivity
            assertEquals(VideoFeatureActivity::class.java.name, feature.component?.className)
            assertEquals(21L, feature.getLongExtra(VideoFeatureActivity.EXTRA_ID, 0))
            // The "Top charts" row opens the rankings under their own title; the premium row's first card, the premium films.
            row(3).requireViewById<View>(R.id.ct_rank).performClick()
            val rank = shadowOf(main).nextStartedActivity
            assertEquals(FilmRankActivity::class.java.name, rank.component?.className)
            assertEquals("Rankings", rank.getStringExtra(FilmRankActivity.EXTRA_TITLE))
            // Row 8 is the type 1 row after the premium title.
            assertEquals(PremiumVipFilmActivity::class.java.name, tapItem(8).component?.className)

            // Reaching the end of the list loads the next page below.
            list.scrollToPosition(adapter.itemCount - 1)
            // A user at the end scrolls again if a page was still loading when the end was reached.
            waitUntil { list.scrollBy(0, -2); list.scrollBy(0, 2); adapter.data.any { it.category?.name == "Watching now" } }
            // The first nine rows are the page checked above, so drop(9) leaves only the rows the
            // next page added, in order.
            assertEquals(listOf(13, 5, 1, 1), adapter.data.drop(9).map { it.itemType })
        } finally {
            server.stop()
        }
    }
}
