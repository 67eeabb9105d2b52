/*
 * Runs two launcher-path checks of the main screen, each against a freshly started local backend
 * that the finally block stops. The first checks that the splash hands off to MainActivity and
 * that the bottom navigation has five titled items. It also checks that selecting item id 4 moves
 * the pager from page 0 to page 4. The second clears the stored flag for the language prompt,
 * opens the main screen and recreates it while the language dialog is showing. It then picks the
 * first entry in the dialog that comes back and checks that the choice reaches the app's HTTP
 * language setting.
 */
package com.nornelix.daqiandy.ui.main

import android.widget.ListView
import ads.AdsConfigManager
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.language.dialog.AppLanguageFragmentDialog
import com.nornelix.daqiandy.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun theLauncherOpensTheMainScreenWhoseTabsSwitchPages() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val next = shadowOf(splash).nextStartedActivity
            // The splash must hand over to the main screen directly, with no other screen in
            // between.
            assertEquals(MainActivity::class.java.name, next.component?.className)

            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            val menu = main.binding.bnvMainNavigation.menu
            assertEquals(listOf("Home", "Filter", "Live", "Download", "Me"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
            // The pager starts on the first page, Home.
            assertEquals(0, main.binding.flMainLayout.currentItem)

            main.binding.bnvMainNavigation.selectedItemId = 4
            // The pager change is awaited, since it need not happen in the same call as the
            // selection; the test relies on the fifth item having id 4.
            waitUntil { main.binding.flMainLayout.currentItem == 4 }
            assertEquals(4, main.binding.flMainLayout.currentItem)
        } finally {
            server.stop()
        }
    }

    @Test
    fun theFirstRunLanguageChoiceOutlivesTheScreensRecreation() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            // Removing the key lets start-up show the language dialog even if an earlier start in
            // this process already stored it.
            AdsConfigManager.store.removeValueForKey("language_dialog_shown")
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val screen = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
            // Waiting for the view makes sure the dialog was really on screen before the activity
            // is torn down.
            waitUntil { screen.get().supportFragmentManager.findFragmentByTag("AppLanguageFragmentDialog")?.view != null }
            // A rotation: the system recreates the screen and the dialog on it.
            screen.recreate()
            var dialog: AppLanguageFragmentDialog? = null
            waitUntil {
                dialog = screen.get().supportFragmentManager.findFragmentByTag("AppLanguageFragmentDialog") as? AppLanguageFragmentDialog
                dialog?.view != null
            }
            val list = dialog!!.requireView().findViewById<ListView>(R.id.lv_language)!!
            assertEquals(listOf("English", "Português"), (0 until list.count).map { list.getItemAtPosition(it).toString() })
            // A null view is allowed; position 0 fires the list's click listener for English.
            list.performItemClick(null, 0, 0)
            // The setting is written asynchronously, so the name is polled first and the value
            // checked after.
            waitUntil { AndroidHttpConfig.appLanguageSetting?.name == "English" }
            assertEquals("en-US", AndroidHttpConfig.appLanguageSetting?.value)
        } finally {
            server.stop()
        }
    }
}
