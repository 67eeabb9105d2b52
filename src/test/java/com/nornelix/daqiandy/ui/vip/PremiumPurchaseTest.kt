package com.nornelix.daqiandy.ui.vip

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.storage.UserStorage
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.login.frg.BottomEmailSendAndLoginViewModel
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.ui.splash.SplashActivity
import com.nornelix.daqiandy.widgets.PayResultDialogFragment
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
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PremiumPurchaseTest {

    @Test
    fun aPushOpensThePremiumPageWhichOrdersThroughAChannelAndStaysUnpaid() {
        startFirebaseProvider()
        var server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val login = BottomEmailSendAndLoginViewModel()
            login.login(Robolectric.buildActivity(Activity::class.java).setup().get(), "buyer@example.com", "123456")
            waitUntil { login.loginSuccess.value == true }

            // The tapped notification (category 29) goes through the launcher to the main screen, which opens the page.
            val tap = android.content.Intent().putExtra("redirectCategory", "29").putExtra("id", "n29")
            val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
            val main = Robolectric.buildActivity(MainActivity::class.java, started(splash, MainActivity::class.java)).setup().get()
            val open = started(main, PremiumPurchaseWebViewActivity::class.java)
            waitUntil { VipConfig.getVipPageType() == 1 }

            // Page info that can't be had shows the error state; its retry loads the plans.
            server.stop()
            val page = Robolectric.buildActivity(PremiumPurchaseWebViewActivity::class.java, open).setup().get()
            waitUntil { page.binding.llError.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, page.binding.llError.visibility)
            com.nornelix.daqiandy.testing.shot(page.window.decorView, "premium-error")
            server = BackendStandIn(server.port).start()
            page.binding.tvRetry.performClick()
            waitUntil { page.binding.recyclerVipPurchase.adapter?.itemCount == 3 && VipConfig.getVipPaymentChannelAbort() }
            assertEquals(View.GONE, page.binding.llError.visibility)
            assertEquals(3, page.binding.recyclerVipPurchase.adapter?.itemCount)
            com.nornelix.daqiandy.testing.shot(page.window.decorView, "premium")
            // One plan, one price: the selected card says what the pay bar says.
            waitUntil { page.binding.recyclerVipPurchase.findViewHolderForAdapterPosition(0) != null }
            val card = page.binding.recyclerVipPurchase.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals(page.binding.tvPrice.text.toString(), card.findViewById<android.widget.TextView>(R.id.price)!!.text.toString())
            // The help link is on the invite domain.
            assertTrue(VipConfig.getContactUs()!!.value!!.startsWith(ServerConfig.domain.createInviteDomain() + "/vip/contact"))

            // Payment is open: "Pay now" offers the channels; the card channel places an order whose pay URL opens.
            page.binding.playNow.performClick()
            var channels: RecyclerView? = null
            waitUntil {
                val sheet = page.supportFragmentManager.findFragmentByTag("VipPaymentChannelDialog") as? DialogFragment
                channels = sheet?.dialog?.findViewById(R.id.payment_recycler_view)
                (channels?.adapter?.itemCount ?: 0) == 2 && channels?.findViewHolderForAdapterPosition(0) != null
            }
            com.nornelix.daqiandy.testing.shot(channels!!.rootView, "premium-channels")
            channels!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            waitUntil { shadowOf(page.binding.vipWeb).lastLoadedUrl?.contains("/pay/checkout?orderId=") == true }
            assertTrue(shadowOf(page.binding.vipWeb).lastLoadedUrl!!.contains("/pay/checkout?orderId="))

            // The pay page reports success, but the order's status says unpaid: no VIP, the failure is shown, the page stays.
            val bridge = shadowOf(page.binding.vipWeb).getJavascriptInterface("androidClilent")
            bridge.javaClass.getMethod("paySuccess").invoke(bridge)
            waitUntil { page.supportFragmentManager.fragments.any { it is PayResultDialogFragment } }
            val result = page.supportFragmentManager.fragments.filterIsInstance<PayResultDialogFragment>().single()
            waitUntil { result.binding.tvTitle.height > 0 }
            com.nornelix.daqiandy.testing.shot(result.dialog!!.window!!.decorView, "pay-result")
            // Laid out one under another: icon, title, message, button.
            with(result.binding) { assertTrue(tvTitle.top >= ivPayResult.bottom && tvContent.top >= tvTitle.bottom && tvConfirm.top >= tvContent.bottom) }
            assertFalse(page.isFinishing)
            assertFalse(VipHelper.getInstance().isVipPremium)
        } finally {
            UserStorage.clearUser()
            UserStorage.saveUid(-1L)
            server.stop()
        }
    }

    /** The intent of [cls] among what has been started (sign-in and the permission request start others too). */
    private fun started(from: Activity, cls: Class<*>) = generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == cls.name }
}
