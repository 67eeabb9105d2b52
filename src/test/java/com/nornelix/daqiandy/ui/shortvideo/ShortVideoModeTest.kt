/*
 * Runs the app end to end in short-video mode under Robolectric, against a local BackendStandIn
 * server. The channel meta-data is switched to store_review so that the start-up role request
 * turns on short-video mode. A signed-in launch then goes from SplashActivity to MainActivity. The
 * test walks the first feed page through play, like, share, comment and report, then checks the
 * contrast of the account tab. Some state outlives the test: the manifest meta-data, the saved
 * user role, the stored user and the running main screen. The finally block puts each of these
 * back, so later tests start from a known state.
 */
package com.nornelix.daqiandy.ui.shortvideo

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage.UserStorage
import cn.jzvd.JzvdStd
import com.google.gson.JsonObject
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.brightnessGap
import com.nornelix.daqiandy.testing.screenshot
import com.nornelix.daqiandy.testing.signInByEmail
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.ui.mine.account.AccountFragment
import com.nornelix.daqiandy.ui.recommend.RecommendFragment
import com.nornelix.daqiandy.ui.report.ReportActivity
import com.nornelix.daqiandy.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class ShortVideoModeTest {

    @Test
    fun aChannelTheServerGivesTheShortVideoRoleOpensOnTheFeedThatPlaysLikesSharesCommentsAndReports() {
        startFirebaseProvider()
        val app = RuntimeEnvironment.getApplication()
        // A build of the store-review channel: the start's role request sends it.
        // The parsed manifest's meta-data outlives this test: the channel goes back in finally.
        val metaData = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData!!
        // The channel value from before the switch is kept so that finally can put it back, even
        // if it is null.
        val channel = metaData.getString("UMENG_CHANNEL")
        metaData.putString("UMENG_CHANNEL", "store_review")
        val server = BackendStandIn().start()
        var mainScreen: ActivityController<MainActivity>? = null
        try {
            // Points HttpManager's single instance at ServerConfig's API URL before any request is
            // made.
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            // The role answer must land before sign-in and launch, so the splash screen already
            // sees short-video mode.
            waitUntil { AndroidHttpConfig.isShortVideoMode() }
            signInByEmail("shorts@example.com")
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // The intent that the splash screen started is reused to build MainActivity, so the
            // main screen gets the extras the splash put on it.
            mainScreen = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
            val main = mainScreen.get()
            // Short-video mode leaves two navigation items: the feed and, at index 1, the account
            // page.
            assertEquals(2, main.binding.bnvMainNavigation.menu.size())
            // A function, not a value: it is evaluated again on each wait, since
            // ShortVideoFragment and its nested RecommendFragment may not exist yet, which is why
            // the lookup is null-safe.
            fun feed() = main.supportFragmentManager.fragments.filterIsInstance<ShortVideoFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<RecommendFragment>()?.firstOrNull()
            // The server's feed holds two videos; the wait ends only once both are in the play
            // list.
            waitUntil { feed()?.getPlayList()?.size == 2 }
            val feed = feed()!!
            val list = feed.binding.rvRecommend
            // The first view holder exists only after the RecyclerView has laid out, which the
            // wait gives time for.
            waitUntil { list.findViewHolderForAdapterPosition(0) != null }
            val page = list.findViewHolderForAdapterPosition(0)!!.itemView
            // The page in view plays the address the server gives for its video.
            val player = page.requireViewById<JzvdStd>(R.id.sv_player)
            waitUntil { player.jzDataSource?.currentUrl?.toString()?.endsWith("media/sv/9001.mp4") == true }
            assertTrue(player.jzDataSource.currentUrl.toString().endsWith("media/sv/9001.mp4"))
            screenshot(main, "short-video-feed")

            val like = page.requireViewById<TextView>(R.id.tv_sv_like)
            like.performClick()
            // The label can change after the click returns, so it is waited for rather than read
            // at once.
            waitUntil { like.text.toString() == "Liked 4" }
            assertEquals("Liked 4", like.text.toString())

            // Reading nextStartedActivity until it is null empties the queue, so the next read
            // sees only the intent that the share click starts.
            while (shadowOf(main).nextStartedActivity != null) Unit
            page.requireViewById<View>(R.id.tv_sv_share).performClick()
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).nextStartedActivity.action)
            waitUntil { page.requireViewById<TextView>(R.id.tv_sv_share).text.toString() == "Share 1" }
            // server.writes keys each request by method and path; single() fails unless exactly
            // one share body was sent, and its vid must be 9001.
            assertEquals(9001L, (server.writes["POST film-sv-vod/v1.1.0/sv/share"]!!.single() as JsonObject).get("vid").asLong)

            page.requireViewById<View>(R.id.tv_sv_comment).performClick()
            // The comment sheet is held by the feed fragment; the !! fails the test if the click
            // did not open it.
            val sheet = feed.commentDialog!!
            sheet.findViewById<EditText>(R.id.et_sv_comment)!!.setText("Lovely view")
            sheet.findViewById<View>(R.id.tv_sv_send)!!.performClick()
            val comments = sheet.findViewById<RecyclerView>(R.id.rv_sv_comments)!!
            waitUntil { comments.findViewHolderForAdapterPosition(0) != null }
            screenshot(main, "short-video-comments")
            val row = comments.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("Lovely view", row.requireViewById<TextView>(R.id.tv_sv_comment_content).text.toString())
            // Sending one comment also updates the page's comment counter to 1.
            assertEquals("Comments 1", page.requireViewById<TextView>(R.id.tv_sv_comment).text.toString())
            row.requireViewById<View>(R.id.tv_sv_comment_report).performClick()
            val commentReport = shadowOf(app).nextStartedActivity
            // Comment reports carry REPORT_TYPE_4 in the "type" extra; 0 is what getIntExtra
            // returns if the extra is missing.
            assertEquals(ReportActivity.REPORT_TYPE_4, commentReport.getIntExtra("type", 0))
            // The sheet is dismissed before the page's own report button is tapped.
            sheet.dismiss()

            page.requireViewById<View>(R.id.tv_sv_report).performClick()
            val report = shadowOf(app).nextStartedActivity
            assertEquals(ReportActivity::class.java.name, report.component?.className)
            assertEquals(ReportActivity.REPORT_TYPE_3, report.getIntExtra("type", 0))
            // The video report names the same video 9001 whose media path the player loaded.
            assertEquals(9001L, report.getLongExtra(ReportActivity.TYPE_ID_EXTRA, 0))

            // The second tab is the account page.
            main.binding.bnvMainNavigation.selectedItemId = 1
            // Only an AccountFragment whose view has been created counts, since the fragment can
            // be in the manager before that.
            waitUntil { main.supportFragmentManager.fragments.any { it is AccountFragment && it.view != null } }
            val account = main.supportFragmentManager.fragments.first { it is AccountFragment && it.view != null } as AccountFragment
            screenshot(main, "short-video-account")
            // Its texts stand out from the dark page.
            for (text in listOf(account.binding.tvAccountName, account.binding.tvAccountUpdate, account.binding.tvAccountAgreement)) {
                // The label's own text is the assertion message, so a failure names the label that
                // lacks contrast.
                assertTrue(text.text.toString(), brightnessGap(text) > 0.5f)
            }
        } finally {
            // A two-tab main screen left running would take the bus events that later tests post for five tabs.
            mainScreen?.pause()?.stop()?.destroy()
            metaData.putString("UMENG_CHANNEL", channel)
            // The saved role is reset to false so that the tests that follow start outside
            // short-video mode.
            AndroidHttpConfig.saveUserRole(false)
            UserStorage.clearUser()
            // The server stops last, after the screen that could still send requests has been
            // destroyed.
            server.stop()
        }
    }
}
