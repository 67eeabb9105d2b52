/*
 * Drives CricketContentActivity, the match detail screen, against a local BackendStandIn server
 * under Robolectric at a 360×640 dp size with native graphics. Each test starts its own server,
 * points HttpManager at it and opens the screen with the intent that CricketContentActivity.start
 * builds for a match id. The server knows match 501 and does not know 999. The tests cover live
 * playback with the header collapse, the unknown-match path, and the standings and comment flow.
 * Each waits on the looper's clock through waitUntilClock, and its finally block stops the server
 * after releasing players or clearing the signed-in user.
 */
package com.nornelix.daqiandy.ui.sportcircketdetail

import com.nornelix.daqiandy.testing.waitUntilClock
import com.nornelix.daqiandy.testing.texts
import android.view.View
import androidx.core.view.allViews
import android.widget.EditText
import android.widget.TextView
import app.storage.UserStorage
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.intentStartedBy
import com.nornelix.daqiandy.testing.screenshot
import com.nornelix.daqiandy.testing.signInByEmail
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.ui.login.LoginActivity
import com.nornelix.daqiandy.ui.sportvideo.fragment.SportCommentSendFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CricketContentActivityTest {

    @Test
    fun pressingPlayKeepsThePlayerOnScreenWhileTheMatchPlays() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            // intentStartedBy captures the intent that start(it, 501L) launches, so the screen
            // gets the same extras the app sets.
            val activity = Robolectric.buildActivity(CricketContentActivity::class.java, intentStartedBy { CricketContentActivity.start(it, 501L) }).setup().get()
            // Match 501 has two lines; the tap comes only once both the button and the line list
            // are ready.
            waitUntilClock { activity.binding.imgPlay.isShown && activity.binding.rlvLine.adapter!!.itemCount == 2 }
            activity.binding.imgPlay.performClick()
            waitUntilClock { activity.viewModel.playingLiveData.value == true }
            // Playback counts as started once Jzvd's static CURRENT_JZVD is this screen's player.
            waitUntilClock { cn.jzvd.Jzvd.CURRENT_JZVD === activity.binding.dpPlayer }
            // The URL ends in s1, the first line's source.
            assertTrue(activity.binding.dpPlayer.jzDataSource.currentUrl.toString().endsWith("/live/cricket/501/s1.m3u8"))
            // The header collapsed and hid its score panel; the player is in view under the toolbar.
            screenshot(activity, "cricket-playing")
            val shown = android.graphics.Rect()
            // getGlobalVisibleRect returns false if no part of the view is on screen; the equal
            // heights on the next line mean none of it is clipped.
            assertTrue(activity.binding.dpPlayer.getGlobalVisibleRect(shown))
            assertEquals(activity.binding.dpPlayer.height, shown.height())
            // A visible top at or below the toolbar's height means the toolbar does not cover the
            // player.
            assertTrue(shown.top >= activity.binding.toolbar.height)
            // The play button went with the score panel.
            assertFalse(activity.binding.imgPlay.isShown)
        } finally {
            // Jzvd keeps its current player in a static, so it is released before later tests run.
            cn.jzvd.Jzvd.releaseAllVideos()
            server.stop()
        }
    }

    @Test
    fun anUnknownMatchIsToldAndOffersNoPlay() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val activity = Robolectric.buildActivity(CricketContentActivity::class.java, intentStartedBy { CricketContentActivity.start(it, 999L) }).setup().get()
            // The wait ends at the first toast of any kind; the next line checks that its text
            // names match 999.
            waitUntilClock { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("No such match: 999", ShadowToast.getTextOfLatestToast())
            screenshot(activity, "cricket-unknown")
            assertFalse(activity.binding.imgPlay.isShown)
        } finally {
            server.stop()
        }
    }

    @Test
    fun standingsShowTheGroupsAndTheCommentButtonOpensTheCommentsAndItsBoxOnceSignedIn() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val activity = Robolectric.buildActivity(CricketContentActivity::class.java, intentStartedBy { CricketContentActivity.start(it, 501L) }).setup().get()
            val page = activity.window.decorView
            // Page 1 of the ViewPager is the standings.
            activity.binding.vp.currentItem = 1
            waitUntilClock { texts(page).contains("Group B") }
            assertTrue(texts(page).containsAll(listOf("Group A", "India", "Australia", "Group B", "England", "New Zealand")))
            // Australia has lost 2 and tied none: each count stands under its own column.
            var australia = page.allViews.first { it.id == R.id.tv_name && (it as TextView).text == "Australia" }
            // Climbs from the name view through its parents until one holds a loss column, which
            // is Australia's row.
            while (australia.findViewById<TextView>(R.id.tv_l) == null) australia = australia.parent as View
            assertEquals("2", australia.findViewById<TextView>(R.id.tv_l)!!.text.toString())
            assertEquals("0", australia.findViewById<TextView>(R.id.tv_t)!!.text.toString())
            screenshot(activity, "cricket-standings")

            // The comment button (its sport_cricket_comment event): the comments tab, the sign-in first.
            activity.findViewById<View>(R.id.llComment)!!.performClick()
            // Even while signed out, the tap moves the pager to page 2, the comments, and starts
            // LoginActivity.
            waitUntilClock { activity.binding.vp.currentItem == 2 }
            assertEquals(2, activity.binding.vp.currentItem)
            assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
            // signInByEmail returns the signed-in user, whose nickname prefixes the posted line in
            // the chat.
            val nickname = signInByEmail("cricket@example.com").nickname
            Thread.sleep(600) // the button takes one tap in 500 ms
            activity.findViewById<View>(R.id.llComment)!!.performClick()
            // The comment box is a fragment tagged SportCommentSendFragment; its view exists only
            // once the fragment has been added.
            waitUntilClock { activity.supportFragmentManager.findFragmentByTag("SportCommentSendFragment")?.view != null }
            val box = activity.supportFragmentManager.findFragmentByTag("SportCommentSendFragment") as SportCommentSendFragment
            box.requireView().findViewById<EditText>(R.id.etSportComment)!!.setText("What a chase")
            box.requireView().findViewById<View>(R.id.tvSportCommentSend)!!.performClick()
            waitUntilClock { texts(page).contains("$nickname: What a chase") }
            assertTrue(texts(page).contains("$nickname: What a chase"))
            // At least one saved comment body must mention match 501.
            assertTrue(server.writes["POST film-api/v1.2/discuss/save"]!!.any { it.toString().contains("501") })
        } finally {
            UserStorage.clearUser()
            UserStorage.saveUid(-1L)
            server.stop()
        }
    }
}
