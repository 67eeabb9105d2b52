/*
 * Opens the reward centre the way a notification tap does, with extras for redirect category "22",
 * link target "push_message" and message id "n22", through splash and main screen to
 * RewardCenterActivity. It checks that opening the page reports the push task as completed and
 * loads the rewards address. It also checks that the page's JavaScript bridge copies text, posts a
 * push-message task, and for a watch-video task closes the page and sends the main screen to its
 * first tab. The server lives in the companion object and starts before the class, because the
 * application's start-up config load needs it running.
 */
package com.nornelix.daqiandy.ui.rewardcenter

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.google.gson.JsonObject
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.ui.splash.SplashActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RewardCenterActivityTest {

    @Test
    fun aTaskPushOpensTheRewardCentreWhoseBridgeDoesTheTasks() {
        startFirebaseProvider()
        // The start-up's config load (the stand-in is up before the application) stores the page's address.
        waitUntil { AppConfig.getRewardCenter() != null }
        // The extras stand as a notification tap delivers them to the splash screen, which passes
        // the target on through the main screen.
        val tap = Intent().putExtra("redirectCategory", "22").putExtra("linkTargetId", "push_message").putExtra("id", "n22")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // The main screen also asks for the notification permission: the page is among what it started.
        val open = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == RewardCenterActivity::class.java.name }

        val page = Robolectric.buildActivity(RewardCenterActivity::class.java, open).setup().get()
        val completed = "POST film-task/v1.2.0/task/completed"
        // Opening the page from this push reports the task asynchronously, so the recorded write
        // is waited for before its taskId is read.
        waitUntil { server.writes[completed] != null }
        assertEquals("push_message", (server.writes[completed]!!.single() as JsonObject).get("taskId").asString)
        // The page address ends with the rewards path and the en-US locale query.
        assertTrue(shadowOf(page.binding.wvWebView).lastLoadedUrl!!.endsWith("rewards?locale=en-US"))

        // The bridge object is fetched from the shadow WebView under the name "androidClilent" it
        // was registered with, so its methods can be called as the page would call them.
        val bridge = shadowOf(page.binding.wvWebView).getJavascriptInterface("androidClilent") as CommonJavascriptInterface
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        bridge.copy("INVITE42")
        // The clipboard write may land after copy returns, so the clip is waited for before it is
        // read.
        waitUntil { clipboard.primaryClip != null }
        assertEquals("INVITE42", clipboard.primaryClip?.getItemAt(0)?.text.toString())
        bridge.pushMessage("push_message")
        waitUntil { server.writes["POST film-task/v1.2.0/task/sendPushMessage"] != null }
        assertTrue(server.writes.containsKey("POST film-task/v1.2.0/task/sendPushMessage"))
        // Watching a video is done on the home tab: the page closes and the main screen goes there.
        main.binding.bnvMainNavigation.selectedItemId = 4
        waitUntil { main.binding.flMainLayout.currentItem == 4 }
        bridge.watchVideo("watch_video")
        // Both changes are waited for together, since the page finishing and the tab switch may
        // happen in separate steps.
        waitUntil { page.isFinishing && main.binding.flMainLayout.currentItem == 0 }
        assertTrue(page.isFinishing)
        assertEquals(0, main.binding.flMainLayout.currentItem)
    }

    companion object {
        /**
         * Shared by every test in the class, set before the first one by startServer and stopped
         * after the last one.
         */
        private lateinit var server: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendStandIn().start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
