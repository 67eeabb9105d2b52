/*
 * Follows the premium purchase page from the ways it is reached (a tapped notification, or the
 * Mine tab's VIP card) through loading plans, choosing a payment channel and placing an order, to
 * what happens after paying. Each test starts a backend and signs a user in, then builds the page
 * from the intent the main screen started. State that outlives a test is put back in finally: the
 * user and uid in UserStorage, the payment-abort flag and payment type in VipConfig, the
 * manifest's UMENG_CHANNEL through the call that channel returns, and the main screen, which is
 * destroyed. The helper started finds the wanted intent among everything an activity started,
 * because sign-in and permission requests start other screens too.
 */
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
import android.widget.EditText
import android.widget.TextView
import com.nornelix.daqiandy.bean.ConfigItem
import com.nornelix.daqiandy.testing.brightnessGap
import com.nornelix.daqiandy.testing.overlappingTexts
import com.nornelix.daqiandy.testing.signInByEmail
import com.nornelix.daqiandy.testing.texts
import com.nornelix.daqiandy.ui.mine.MineFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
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

/**
 * A fixed screen size and native graphics let the page, its sheets and its dialogs be laid out and
 * shot.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PremiumPurchaseTest {

    @Test
    fun aPushOpensThePremiumPageWhichOrdersThroughAChannelAndStaysUnpaid() {
        startFirebaseProvider()
        // A var, because the server is stopped and started again on the same port partway through.
        var server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val login = BottomEmailSendAndLoginViewModel()
            // The view model's login needs an activity, so a bare one is built just for that call.
            login.login(Robolectric.buildActivity(Activity::class.java).setup().get(), "buyer@example.com", "123456")
            // The page's requests need a signed-in user, so nothing goes on until login reports
            // success.
            waitUntil { login.loginSuccess.value == true }

            // The tapped notification (category 29) goes through the launcher to the main screen, which opens the page.
            val tap = android.content.Intent().putExtra("redirectCategory", "29").putExtra("id", "n29")
            val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
            val main = Robolectric.buildActivity(MainActivity::class.java, started(splash, MainActivity::class.java)).setup().get()
            val open = started(main, PremiumPurchaseWebViewActivity::class.java)
            // Page type 1 is learnt from the backend at start, and it decides that this purchase
            // page is the one opened.
            waitUntil { VipConfig.getVipPageType() == 1 }

            // Page info that can't be had shows the error state; its retry loads the plans.
            server.stop()
            val page = Robolectric.buildActivity(PremiumPurchaseWebViewActivity::class.java, open).setup().get()
            waitUntil { page.binding.llError.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, page.binding.llError.visibility)
            com.nornelix.daqiandy.testing.shot(page.window.decorView, "premium-error")
            // The same port keeps the base URL set above valid for the retry.
            server = BackendStandIn(server.port).start()
            page.binding.tvRetry.performClick()
            // The retry must load all three plans; the error view is then hidden.
            waitUntil { page.binding.recyclerVipPurchase.adapter?.itemCount == 3 && VipConfig.getVipPaymentChannelAbort() }
            assertEquals(View.GONE, page.binding.llError.visibility)
            assertEquals(3, page.binding.recyclerVipPurchase.adapter?.itemCount)
            com.nornelix.daqiandy.testing.shot(page.window.decorView, "premium")
            // One plan, one price: the selected card says what the pay bar says.
            waitUntil { page.binding.recyclerVipPurchase.findViewHolderForAdapterPosition(0) != null }
            val card = page.binding.recyclerVipPurchase.findViewHolderForAdapterPosition(0)!!.itemView
            // The first card is the selected one, so its price and the pay bar's price must be the
            // same text.
            assertEquals(page.binding.tvPrice.text.toString(), card.findViewById<android.widget.TextView>(R.id.price)!!.text.toString())
            // The help link is on the invite domain.
            assertTrue(VipConfig.getContactUs()!!.value!!.startsWith(ServerConfig.domain.createInviteDomain() + "/vip/contact"))

            // Payment is open: "Pay now" offers the channels; the card channel places an order whose pay URL opens.
            page.binding.playNow.performClick()
            var channels: RecyclerView? = null
            // The channel list lives in the sheet's dialog, not in its fragment view, and is
            // looked up again on each pass until it has two channels and its first row is bound.
            waitUntil {
                val sheet = page.supportFragmentManager.findFragmentByTag("VipPaymentChannelDialog") as? DialogFragment
                channels = sheet?.dialog?.findViewById(R.id.payment_recycler_view)
                (channels?.adapter?.itemCount ?: 0) == 2 && channels?.findViewHolderForAdapterPosition(0) != null
            }
            com.nornelix.daqiandy.testing.shot(channels!!.rootView, "premium-channels")
            channels!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // Choosing the card channel places an order, and the web view loads the returned pay
            // URL carrying its order id.
            waitUntil { shadowOf(page.binding.vipWeb).lastLoadedUrl?.contains("/pay/checkout?orderId=") == true }
            assertTrue(shadowOf(page.binding.vipWeb).lastLoadedUrl!!.contains("/pay/checkout?orderId="))

            // The pay page reports success, but the order's status says unpaid: no VIP, the failure is shown, the page stays.
            val bridge = shadowOf(page.binding.vipWeb).getJavascriptInterface("androidClilent")
            bridge.javaClass.getMethod("paySuccess").invoke(bridge)
            // The page checks the order's status after the success call; the unpaid status must
            // bring up the result dialog, not VIP.
            waitUntil { page.supportFragmentManager.fragments.any { it is PayResultDialogFragment } }
            val result = page.supportFragmentManager.fragments.filterIsInstance<PayResultDialogFragment>().single()
            // A height above zero means the dialog has been laid out, so the positions compared
            // below are real.
            waitUntil { result.binding.tvTitle.height > 0 }
            com.nornelix.daqiandy.testing.shot(result.dialog!!.window!!.decorView, "pay-result")
            // Laid out one under another: icon, title, message, button.
            with(result.binding) { assertTrue(tvTitle.top >= ivPayResult.bottom && tvContent.top >= tvTitle.bottom && tvConfirm.top >= tvContent.bottom) }
            assertFalse(page.isFinishing)
            assertFalse(VipHelper.getInstance().isVipPremium)
        } finally {
            // Runs even when an assertion fails, so the next test starts with no stored user and a
            // uid of -1.
            UserStorage.clearUser()
            UserStorage.saveUid(-1L)
            server.stop()
        }
    }

    @Test
    fun aBrazilBuyerSeesTheDaysPlanEndAndOrdersWithNameAndCpfWhichNoNewUserGetsPreselected() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        val channel = channel("OndaOrganic")
        var main: ActivityController<MainActivity>? = null
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            signInByEmail("brazil@example.com")
            main = mineVip()
            val page = Robolectric.buildActivity(PremiumPurchaseWebViewActivity::class.java, started(main.get(), PremiumPurchaseWebViewActivity::class.java)).setup().get()
            // Waits until the third card is bound, which also means the plans and the tip above
            // them have loaded.
            waitUntil { page.binding.recyclerVipPurchase.findViewHolderForAdapterPosition(2) != null }
            // The first plan gives 30 days from today.
            assertTrue(page.binding.purchaseOrExchangeVipTip.text.endsWith(java.time.LocalDate.now().plusDays(30).toString()))
            // Tapping the third card is followed by the payment channel sheet, which is looked up
            // by tag again each time it is used.
            page.binding.recyclerVipPurchase.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            val sheet = { page.supportFragmentManager.findFragmentByTag("VipPaymentChannelDialog") as? DialogFragment }
            waitUntil { sheet()?.dialog?.findViewById<RecyclerView>(R.id.official_channel_recycler_view)?.findViewHolderForAdapterPosition(0) != null }
            val seller = sheet()!!.dialog!!.findViewById<RecyclerView>(R.id.official_channel_recycler_view)!!.findViewHolderForAdapterPosition(0)!!.itemView
            com.nornelix.daqiandy.testing.shot(seller.rootView, "premium-channels-sellers")
            // The seller row's country must stand out from its background by more than 0.5 in
            // brightness.
            assertTrue(brightnessGap(seller.findViewById<TextView>(R.id.tv_country)!!) > 0.5f)
            // The lookup is a lambda so that each use finds the row as it is bound at that moment.
            val method = { sheet()?.dialog?.findViewById<RecyclerView>(R.id.payment_recycler_view)?.findViewHolderForAdapterPosition(0) }
            waitUntil { method() != null }
            method()!!.itemView.performClick()
            // The name and CPF form is its own fragment, found by tag once the Brazil method is
            // chosen.
            val brazil = { page.supportFragmentManager.findFragmentByTag("BrazilPayChannelShowDia")?.view }
            waitUntil { brazil() != null }
            brazil()!!.findViewById<EditText>(R.id.etBrazilPayName)!!.setText("Ana Souza")
            brazil()!!.findViewById<EditText>(R.id.etBrazilPayId)!!.setText("12345678909")
            brazil()!!.findViewById<View>(R.id.btnBrazilPay)!!.performClick()
            // Bodies posted to any path ending in order/buyVipProduct are gathered; single() below
            // means exactly one order was placed.
            val orders = { server.writes.filterKeys { it.endsWith("order/buyVipProduct") }.values.flatten() }
            waitUntil { orders().isNotEmpty() }
            val order = orders().single()!!.asJsonObject
            // Both fields are compared as one pair, so a mismatch shows the two values side by
            // side.
            assertEquals("Ana Souza" to "12345678909", order.get("realName")?.asString to order.get("idCard")?.asString)

            // Another user opening the page gets the first plan, not the one just ordered.
            signInByEmail("newcomer@example.com")
            // The same intent is reused, so only the signed-in user differs from the first
            // opening.
            val next = Robolectric.buildActivity(PremiumPurchaseWebViewActivity::class.java, page.intent).setup().get()
            waitUntil { next.binding.recyclerVipPurchase.adapter?.itemCount == 3 }
            // The new user's page starts on the first plan, position 0, and not on the third card
            // chosen before.
            assertEquals(0, (next.binding.recyclerVipPurchase.adapter as VipPurchaseAdapter).getSelectedPosition())
        } finally {
            main?.pause()?.stop()?.destroy()
            // Puts back the UMENG_CHANNEL value that was there before this test.
            channel()
            UserStorage.clearUser()
            UserStorage.saveUid(-1L)
            server.stop()
        }
    }

    @Test
    fun aRedeemCodeIsTriedWrongThenRightAndClosedPaymentTellsItsTip() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        var main: ActivityController<MainActivity>? = null
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            signInByEmail("redeem@example.com")
            main = mineVip()
            val page = Robolectric.buildActivity(PremiumPurchaseWebViewActivity::class.java, started(main.get(), PremiumPurchaseWebViewActivity::class.java)).setup().get()
            // The row is laid out visible; its tap is bound once the page knows whether redeem codes are offered.
            waitUntil { page.binding.llPremiumRedeemCode.hasOnClickListeners() && page.binding.llPremiumRedeemCode.visibility == View.VISIBLE }
            page.binding.llPremiumRedeemCode.performClick()
            val dialog = { page.supportFragmentManager.findFragmentByTag("RedeemCodeVipDialogFrag")?.view }
            waitUntil { dialog() != null }
            // Each code is entered and confirmed in turn; the wrong one must give "No such redeem
            // code", and PREMIUM30 a toast that contains "30".
            for ((code, told) in listOf("WRONG-CODE" to "No such redeem code", "PREMIUM30" to "30")) {
                dialog()!!.findViewById<EditText>(R.id.et_redeem_code)!!.setText(code)
                dialog()!!.findViewById<View>(R.id.tv_redeem_code_confirm)!!.performClick()
                waitUntil { ShadowToast.getTextOfLatestToast()?.contains(told) == true }
                assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(told))
            }

            // Payment closed: "Pay now" tells it, with a way to contact us and to close.
            VipConfig.savePaymentChannelAbort(ConfigItem(0, "vip_config", 40, "is_payment_channel_abort", null, "true"))
            page.binding.playNow.performClick()
            val tip = { page.supportFragmentManager.findFragmentByTag("VipPurchaseChannelError") as? VipPurchaseChannelErrorTipDialogFragment }
            // Waits for the tip dialog's view to be laid out, since the text order and overlap
            // checks need real positions.
            waitUntil { (tip()?.view?.height ?: 0) > 0 }
            com.nornelix.daqiandy.testing.shot(tip()!!.dialog!!.window!!.decorView, "premium-channel-closed")
            // The tip shows exactly these texts in this order: the close mark, the channel error
            // tip, and the contact link.
            assertEquals(listOf("✕", page.getString(R.string.purchase_channel_error_tip), page.getString(R.string.contact_us)), texts(tip()!!.requireView()))
            assertEquals(emptyList<String>(), overlappingTexts(tip()!!.requireView(), "tip"))
            tip()!!.binding.close.performClick()
            // Closing removes the fragment, so its tag lookup becomes null.
            waitUntil { tip() == null }
            assertEquals(null, tip())
        } finally {
            VipConfig.savePaymentChannelAbort(ConfigItem(0, "vip_config", 40, "is_payment_channel_abort", null, "false"))
            main?.pause()?.stop()?.destroy()
            UserStorage.clearUser()
            UserStorage.saveUid(-1L)
            server.stop()
        }
    }

    @Test
    fun theSeedsH5ChannelOpensThePurchasePageOnItsH5Address() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        val channel = channel("web_checkout")
        var main: ActivityController<MainActivity>? = null
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            // A new install: no page type learnt yet.
            VipConfig.setPaymentType(0)
            main = mineVip()
            waitUntil { VipConfig.getVipPageType() == 2 }
            val page = Robolectric.buildActivity(PremiumPurchaseWebViewActivity::class.java, started(main.get(), PremiumPurchaseWebViewActivity::class.java)).setup().get()
            waitUntil { shadowOf(page.binding.vipWeb).lastLoadedUrl != null }
            val url = shadowOf(page.binding.vipWeb).lastLoadedUrl!!
            // The loaded URL is the H5 base followed by vip/purchase and a locale parameter.
            assertTrue(url.startsWith(ServerConfig.domain.createH5Url() + "vip/purchase?locale="))
            // The page comes as a page for the browser to show.
            assertEquals("text/html", java.net.URL(url).openConnection().contentType)
        } finally {
            main?.pause()?.stop()?.destroy()
            channel()
            // Sets the payment type back to 0, as at the start of the test.
            VipConfig.setPaymentType(0)
            server.stop()
        }
    }

    /** The launcher's main screen, Mine tab, VIP card tapped (the purchase page is started). */
    private fun mineVip(): ActivityController<MainActivity> {
        // The splash screen starts the main screen; that started intent is what the main screen is
        // built from.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        // Selecting bottom navigation item 4 shows MineFragment, which is found by type once its
        // view exists.
        main.get().binding.bnvMainNavigation.selectedItemId = 4
        var mine: MineFragment? = null
        waitUntil { mine = main.get().supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull(); mine?.view != null }
        // Tapping the VIP card starts the purchase page; callers take its intent with started.
        mine!!.binding.mineVipLayout.performClick()
        return main
    }

    /** Sets the build's app channel (manifest UMENG_CHANNEL); the returned call puts the former one back. */
    private fun channel(name: String): () -> Unit {
        val app = RuntimeEnvironment.getApplication()
        // The package info is Robolectric's mutable copy, so a change made to its metadata is seen
        // by later reads of the manifest.
        val metaData = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData!!
        // former may be null when the manifest has no channel; the returned call then puts null
        // back.
        val former = metaData.getString("UMENG_CHANNEL")
        metaData.putString("UMENG_CHANNEL", name)
        return { metaData.putString("UMENG_CHANNEL", former) }
    }

    /** The intent of [cls] among what has been started (sign-in and the permission request start others too). */
    private fun started(from: Activity, cls: Class<*>) = generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == cls.name }
}
