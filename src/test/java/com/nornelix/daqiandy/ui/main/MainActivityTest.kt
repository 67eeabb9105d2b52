package com.nornelix.daqiandy.ui.main

import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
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
            assertEquals(MainActivity::class.java.name, next.component?.className)

            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            val menu = main.binding.bnvMainNavigation.menu
            assertEquals(listOf("Home", "Filter", "Live", "Download", "Me"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
            assertEquals(0, main.binding.flMainLayout.currentItem)

            main.binding.bnvMainNavigation.selectedItemId = 4
            waitUntil { main.binding.flMainLayout.currentItem == 4 }
            assertEquals(4, main.binding.flMainLayout.currentItem)
        } finally {
            server.stop()
        }
    }
}
