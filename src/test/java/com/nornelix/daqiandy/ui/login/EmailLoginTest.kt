/*
 * Signs in through the email-code view model against the local backend, then checks the saved user
 * and the screen that follows. The HTTP base URL is switched to the backend's API URL before any
 * call. A plain Activity hosts the login so that the intents it starts can be read from its
 * shadow. waitUntil polls until the loginSuccess LiveData turns true. The finally block resets the
 * stored user whether or not the assertions pass, and only then stops the server.
 */
package com.nornelix.daqiandy.ui.login

import android.app.Activity
import app.storage.UserStorage
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.login.frg.BottomEmailSendAndLoginViewModel
import com.nornelix.daqiandy.ui.usermessageComplete.UserMessageCompleteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class EmailLoginTest {

    @Test
    fun signingInWithAnEmailCodeSavesTheUserAndAsksANewOneForAProfile() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            // Starting signed out, so the saved email can only come from this login.
            UserStorage.clearUser()
            val viewModel = BottomEmailSendAndLoginViewModel()
            // A bare Activity is enough as host; Robolectric records, instead of performing,
            // whatever the login starts from it.
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            viewModel.login(host, "reader@example.com", "123456")
            waitUntil { viewModel.loginSuccess.value == true }
            assertTrue(viewModel.loginSuccess.value == true)
            assertEquals("reader@example.com", UserStorage.getUser()?.email)
            // A new user (no profile yet) goes on to the first-time profile screen.
            assertEquals(UserMessageCompleteActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        } finally {
            // MMKV's test shadow keeps values for the whole run: later tests start signed out.
            UserStorage.clearUser()
            // The uid is reset apart from the user record.
            UserStorage.saveUid(-1L)
            server.stop()
        }
    }
}
