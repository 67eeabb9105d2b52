package com.nornelix.daqiandy.ui.vip

import android.os.Looper
import android.view.View
import java.time.Duration
import android.widget.TextView
import app.storage.UserStorage
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.ui.splash.SplashActivity
import org.robolectric.Shadows.shadowOf
import com.nornelix.daqiandy.testing.intentStartedBy
import com.nornelix.daqiandy.testing.signInByEmail
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.BackendStandIn

/** The older purchase page's coin exchange: the user's coins, the exchange dialog, and its result (never VIP here). */
@RunWith(RobolectricTestRunner::class)
class GoldExchangeTest {

    @Test
    fun tooFewCoinsAreToldAndTheDialogStays() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        var mainScreen: ActivityController<MainActivity>? = null
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            signInByEmail("coins@example.com")
            // The main screen learns the page type (native, 1) at start, as a user's first start does.
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            mainScreen = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
            waitUntil { VipConfig.getVipPageType() == 1 }
            val page = Robolectric.buildActivity(VipWebViewActivity::class.java,
                intentStartedBy { VipWebViewActivity.open(it, inputActivity = 1) }).setup().get()
            waitUntil { page.binding.clExchangeNow.visibility == View.VISIBLE }
            // One plan, one price: the chosen card's price is the pay bar's.
            waitUntil { page.binding.recyclerVipPurchase.findViewHolderForAdapterPosition(2) != null && VipConfig.getVipPaymentChannelAbort() }
            val card = page.binding.recyclerVipPurchase.findViewHolderForAdapterPosition(2)!!.itemView.apply { performClick() }
            assertTrue(page.binding.priceMonth.text.toString(), page.binding.priceMonth.text.startsWith(card.findViewById<TextView>(R.id.price)!!.text))
            assertEquals("1200", page.binding.userGoldBalance.text.toString())

            page.binding.exchangeNow.performClick()
            val dialog = { page.supportFragmentManager.findFragmentByTag("GoldExchangeVipDialogFragment") as? GoldExchangeVipDialogFragment }
            waitUntil { dialog()?.view?.findViewById<TextView>(R.id.tv_gold_exchange_balance)?.text?.contains("1200") == true }
            dialog()!!.requireView().findViewById<View>(R.id.tv_gold_exchange_now)!!.performClick()
            // The exchange takes at least two seconds (the view model's pacing delays).
            waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); ShadowToast.getTextOfLatestToast() == "Not enough coins" }
            assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast())
            assertTrue(dialog()?.isAdded == true)
            assertEquals(0, UserStorage.getUser()?.vipInfos?.vipType ?: 0)
        } finally {
            // A main screen left running would take the next tests' start-up events (the first-open link).
            mainScreen?.pause()?.stop()?.destroy()
            UserStorage.clearUser()
            UserStorage.saveUid(-1L)
            server.stop()
        }
    }
}
