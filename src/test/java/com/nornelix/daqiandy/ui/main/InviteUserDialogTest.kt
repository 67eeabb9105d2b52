/*
 * Follows the invite flow from the launcher: the dialog on the main screen, the invite web page,
 * and the page's clipboard bridge. The test points the API at the local backend, gives the device
 * an Android id and builds the splash screen. It then builds MainActivity from the intent the
 * splash started, polls until the invite dialog has a view, saves a screenshot of the dialog
 * window and clicks join. The web page is built from the intent that click started, and its
 * JavaScript bridge is called directly. The fixed screen size and native graphics mode govern how
 * the screenshot is rendered.
 */
package com.nornelix.daqiandy.ui.main

import android.content.ClipboardManager
import android.content.Context
import com.nornelix.base.dialog.InviteUserDialogFragment
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.rewardcenter.CommonJavascriptInterface
import com.nornelix.daqiandy.ui.splash.SplashActivity
import com.nornelix.daqiandy.ui.web.InviteUserWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class InviteUserDialogTest {

    @Test
    fun theMainScreenShowsTheInviteDialogWhoseJoinOpensTheInvitePage() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            // A device has an Android id (the invite config is asked for under it); Robolectric's has none.
            android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4")
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            var dialog: InviteUserDialogFragment? = null
            // The dialog is not there when the main screen is first built, so the lookup is
            // repeated until the fragment exists and its view is created.
            waitUntil {
                dialog = main.supportFragmentManager.findFragmentByTag("InviteUserDialogFragment") as? InviteUserDialogFragment
                dialog?.view != null
            }
            com.nornelix.daqiandy.testing.shot(dialog!!.dialog!!.window!!.decorView, "invite-dialog")
            // The backslash keeps Kotlin from reading $1 as a string template.
            assertEquals("Ada joined with your link: you earned \$1.50", dialog!!.binding.tvTitle.text.toString())

            dialog!!.binding.tvJoin.performClick()
            var open: android.content.Intent? = null
            // nextStartedActivity removes one recorded intent per call, so each poll takes the
            // next intent and checks whether it is for the invite page.
            waitUntil { open = shadowOf(main).nextStartedActivity; open?.component?.className == InviteUserWebViewActivity::class.java.name }
            val page = Robolectric.buildActivity(InviteUserWebViewActivity::class.java, open).setup().get()
            // The page address is the invite domain with the app locale, en-US here, as a query
            // parameter.
            assertEquals(ServerConfig.domain.createInviteDomain() + "/invite?locale=en-US", shadowOf(page.binding.wvWebView).lastLoadedUrl)

            // The bridge is looked up under this exact name, spelling included; the cast throws if
            // some other object is registered under it.
            val bridge = shadowOf(page.binding.wvWebView).getJavascriptInterface("androidClilent") as CommonJavascriptInterface
            bridge.copy("https://example.com/i/ADA42")
            val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The test waits for the clip instead of reading the clipboard at once.
            waitUntil { clipboard.primaryClip != null }
            assertTrue(clipboard.primaryClip!!.getItemAt(0).text.endsWith("ADA42"))
        } finally {
            // The backend is stopped even if an assertion fails.
            server.stop()
        }
    }
}
