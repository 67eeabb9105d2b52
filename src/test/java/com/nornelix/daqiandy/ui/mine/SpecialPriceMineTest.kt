/*
 * Walks from the splash screen into the main screen, switches the bottom navigation to the Mine
 * tab, and checks that the special-price banner shows with the activity id the server sends. It
 * then checks that tapping the banner starts the premium purchase web page. The BackendStandIn
 * server is started first, and the HTTP client's base URL is pointed at it before any activity is
 * built, so every request reaches it. The finally block stops the server even when an assertion or
 * wait fails.
 */
package com.nornelix.daqiandy.ui.mine

import android.view.View
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.ui.splash.SplashActivity
import com.nornelix.daqiandy.ui.vip.PremiumPurchaseWebViewActivity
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
class SpecialPriceMineTest {

    @Test
    fun theMineTabShowsTheSpecialPriceOfferWhichOpensThePurchasePage() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // The main activity is built from the intent the splash screen started, so it gets
            // whatever extras the splash passes on.
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            // Item id 4 is the one that brings up MineFragment, which the wait below looks for.
            main.binding.bnvMainNavigation.selectedItemId = 4
            var mine: MineFragment? = null
            // The fragment list is read again on each pass, because the fragment, its view and the
            // banner's visibility only appear after the tab switch and the server's reply.
            waitUntil {
                mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull()
                mine?.view != null && mine!!.binding.specialPriceMineLayout.visibility == View.VISIBLE
            }
            val banner = mine!!.binding.specialPriceMineLayout
            assertEquals(View.VISIBLE, banner.visibility)
            assertEquals("spring-offer", banner.mActivityId)
            com.nornelix.daqiandy.testing.shot(main.window.decorView, "mine-special-price")

            banner.mLayoutMineVipLayoutBinding.sepcialPriceRoot.performClick()
            // Started intents are taken in order until the purchase page is found; if the queue
            // runs out first, first throws and the test fails.
            generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == PremiumPurchaseWebViewActivity::class.java.name }
        } finally {
            server.stop()
        }
    }
}
