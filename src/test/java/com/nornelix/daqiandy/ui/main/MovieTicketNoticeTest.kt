/*
 * Checks that a user signed in by email, who has new movie tickets on the local backend, sees the
 * ticket notice after launch and that its button opens the tickets page. The notice is looked up
 * afresh through a lambda on every poll, because it does not exist when the main screen is first
 * built. A screenshot of the notice window is saved under the fixed screen size and native
 * graphics mode. The finally block signs the user out before stopping the server.
 */
package com.nornelix.daqiandy.ui.main

import app.storage.UserStorage
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.signInByEmail
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.splash.SplashActivity
import com.nornelix.daqiandy.ui.vip.MovieTicketGetDialogFragment
import com.nornelix.daqiandy.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MovieTicketNoticeTest {

    @Test
    fun aSignedInUserWithNewTicketsIsToldAndOpensMyTickets() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            // Sign-in comes before the splash, so start-up already sees a signed-in user.
            signInByEmail("tickets@example.com")
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            val notice = { main.supportFragmentManager.findFragmentByTag(MovieTicketGetDialogFragment.TAG) as? MovieTicketGetDialogFragment }
            waitUntil { notice()?.view != null }
            com.nornelix.daqiandy.testing.shot(notice()!!.dialog!!.window!!.decorView, "movie-ticket-notice")

            // The button is clicked on the instance that is showing, after its view exists.
            notice()!!.binding.checkMyTicketButton.performClick()
            var open: android.content.Intent? = null
            // Each poll removes the next started intent until one is for WebViewActivity; intents
            // for other screens are thrown away.
            waitUntil { open = shadowOf(main).nextStartedActivity; open?.component?.className == WebViewActivity::class.java.name }
            // On the H5 domain, the locale filled in.
            assertEquals(ServerConfig.domain.createH5Url() + "vip/tickets?locale=en-US", open?.getStringExtra(WebViewActivity.URL_KEY))

        } finally {
            // The stored user and uid are reset even when an assertion fails.
            UserStorage.clearUser()
            UserStorage.saveUid(-1L)
            server.stop()
        }
    }
}
