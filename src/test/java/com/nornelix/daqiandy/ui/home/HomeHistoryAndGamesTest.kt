/*
 * Runs the whole app from SplashActivity into MainActivity with a signed-in user, on a 360x640 dp
 * screen with native graphics. One test plays a short drama from home, comes back, and checks that
 * the history bar names the drama and reopens the same film and episode. The other opens the Mine
 * tab and checks that one game opens in WebViewActivity and the other in a browser. start runs the
 * server and points HttpManager at ServerConfig's API URL. stop clears the stored user before
 * stopping the server, so a sign-in does not carry into the next test.
 */
package com.nornelix.daqiandy.ui.home

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.storage.UserStorage
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.HomePageAdapter
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.screenshot
import com.nornelix.daqiandy.testing.signInByEmail
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.ui.mine.MineFragment
import com.nornelix.daqiandy.ui.shortplay.ShortVideoPlayActivity
import com.nornelix.daqiandy.ui.splash.SplashActivity
import com.nornelix.daqiandy.ui.web.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class HomeHistoryAndGamesTest {

    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        startFirebaseProvider()
        server = BackendStandIn().start()
        HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
    }

    @After
    fun stop() {
        UserStorage.clearUser()
        server.stop()
    }

    /**
     * SplashActivity is set up only for the intent it starts, which is handed to MainActivity so
     * the main screen gets whatever extras the splash passes on. The controller is returned so a
     * test can pause, stop and restart it.
     */
    private fun launch(): ActivityController<MainActivity> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
    }

    /** The next screen [main] starts, waiting for it. */
    private fun nextStarted(main: MainActivity): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is captured in the same
        // call that tests it.
        waitUntil { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    @Test
    fun aShortDramaPlayedFromHomeShowsOnTheHistoryBarWhichPlaysItAgain() {
        signInByEmail("history@example.com")
        val controller = launch()
        val main = controller.get()
        fun adapter() = main.homePageFragment?.binding?.rvHomePage?.adapter as? HomePageAdapter
        waitUntil { adapter()?.data?.any { it.category?.name == "Short dramas" } == true }
        val page = main.homePageFragment!!
        val adapter = adapter()!!
        // Adapter data indexes are offset by the header views, so headerLayoutCount is added. For
        // example, with one header, data index 3 is adapter position 4.
        val position = adapter.data.indexOfFirst { it.category?.name == "Short dramas" } + adapter.headerLayoutCount
        // RecyclerView only creates holders for positions on screen, so the row is scrolled in and
        // the test waits for its holder.
        page.binding.rvHomePage.scrollToPosition(position)
        waitUntil { page.binding.rvHomePage.findViewHolderForAdapterPosition(position) != null }
        val shorts = page.binding.rvHomePage.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<RecyclerView>(R.id.rvClassification)
        waitUntil { shorts.findViewHolderForAdapterPosition(0) != null }
        // Drains every intent started so far, so that nextStarted returns the one this click
        // starts.
        while (shadowOf(main).nextStartedActivity != null) Unit
        shorts.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val play = nextStarted(main)
        assertEquals(ShortVideoPlayActivity::class.java.name, play.component?.className)

        // The drama plays its first episode; back on home, the history bar offers it.
        val drama = Robolectric.buildActivity(ShortVideoPlayActivity::class.java, play).setup()
        waitUntil { (drama.get().binding.rlvEpisodes.adapter?.itemCount ?: 0) > 0 }
        // Home goes to the background while the drama plays. The drama is then destroyed and home
        // restarted and resumed, as when a user comes back, and only then is the history bar
        // checked.
        controller.pause().stop()
        drama.pause().stop().destroy()
        controller.restart().resume()
        waitUntil { page.binding.tvHistory.visibility == View.VISIBLE }
        assertEquals("Continue watching: Harbour Nights", page.binding.tvHistory.text.toString())
        page.binding.tvHistory.performClick()
        val again = nextStarted(main)
        assertEquals(ShortVideoPlayActivity::class.java.name, again.component?.className)
        // The film id and episode id are the ones the history bar hands back for "Harbour Nights"
        // and the episode that was played.
        assertEquals(104L, again.getLongExtra(ShortVideoPlayActivity.EXTRA_FILM_ID, 0))
        assertEquals(1041L, again.getLongExtra(ShortVideoPlayActivity.EXTRA_EPISODE_ID, 0))
    }

    @Test
    fun aGameOfTheMineTabOpensInTheAppOrTheBrowserAsItAsks() {
        signInByEmail("games@example.com")
        val main = launch().get()
        // Item id 4 selects the Mine tab. Its fragment may be created later, so the test waits for
        // one that has a view.
        main.binding.bnvMainNavigation.selectedItemId = 4
        waitUntil { main.supportFragmentManager.fragments.any { it is MineFragment && it.view != null } }
        val games = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first().binding.rlvGames
        // Waits for both games and for the second holder, since that holder is clicked later
        // without scrolling.
        waitUntil { games.adapter?.itemCount == 2 && games.findViewHolderForAdapterPosition(1) != null }
        screenshot(main, "mine-games")
        // Drains earlier intents, so each nextStarted below returns the intent of its own click.
        while (shadowOf(main).nextStartedActivity != null) Unit
        games.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val inApp = nextStarted(main)
        assertEquals(WebViewActivity::class.java.name, inApp.component?.className)
        assertEquals("Fruit Match", inApp.getStringExtra(WebViewActivity.TITLE_KEY))
        games.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val browser = nextStarted(main)
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // Only the path is checked, not the whole address.
        assertTrue(browser.dataString!!.contains("/games/words"))
    }
}
