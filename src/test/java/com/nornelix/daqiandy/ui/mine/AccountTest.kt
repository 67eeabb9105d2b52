/*
 * Robolectric tests that drive the account screens (the Mine tab, settings, devices, the library,
 * collections, messages, follows and the login sheets) against a BackendStandIn server started for
 * each test. Each test signs in with signInByEmail, builds activities with Robolectric, often from
 * the intent the previous screen started, taps views with performClick and waits with waitUntil
 * for the asynchronous answer. It then checks the views and the request bodies that the server
 * keeps in writes, keyed as "METHOD path". Shared state lives in the screens list, the stored user
 * in UserStorage and the role in AndroidHttpConfig, and stop() tears it down after each test.
 * Tests that need short-video mode set it before the main screen is built and reset it in a
 * finally block.
 */
package com.nornelix.daqiandy.ui.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import androidx.startup.InitializationProvider
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.ext.CLICK_DEBOUNCE_MS
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.adapter.MessageAdapter
import com.nornelix.daqiandy.testing.texts
import com.nornelix.daqiandy.ui.message.MessageActivity
import com.nornelix.daqiandy.ui.message.reply.MessageReplyActivity
import app.storage.UserStorage
import com.google.gson.JsonObject
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.CaptureActivity
import com.nornelix.base.dialog.AllowUserLoginDialogFragment
import com.nornelix.base.dialog.KickedOutDialogFragment
import com.nornelix.base.dialog.LogOutDialogFragment
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.ReportHelper
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.brightnessGap
import com.nornelix.daqiandy.testing.intentStartedBy
import com.nornelix.daqiandy.testing.shot
import com.nornelix.daqiandy.testing.screenshot
import com.nornelix.daqiandy.testing.signInByEmail
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.device.DeviceActivity
import com.nornelix.daqiandy.ui.login.LoginActivity
import com.nornelix.daqiandy.ui.login.frg.BottomPhoneLoginFragment
import com.nornelix.daqiandy.ui.collection.CollectionActivity
import com.nornelix.daqiandy.ui.filmlibrary.FilmLibraryActivity
import com.nornelix.daqiandy.ui.vip.PremiumPurchaseWebViewActivity
import com.nornelix.daqiandy.ui.web.InviteUserWebViewActivity
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.ui.mine.account.AccountFragment
import com.nornelix.daqiandy.ui.personal.PersonalHomePageActivity
import com.nornelix.daqiandy.ui.personal.fans.UserFansActivity
import com.nornelix.daqiandy.ui.qrcodelogin.QRCodeSuccessActivity
import com.nornelix.daqiandy.ui.setting.SettingActivity
import com.nornelix.daqiandy.ui.splash.SplashActivity
import com.nornelix.daqiandy.ui.usermessageComplete.UserMessageCompleteActivity
import com.nornelix.daqiandy.ui.watchlist.WatchlistActivity
import com.nornelix.daqiandy.ui.web.WebViewActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendStandIn

/**
 * NATIVE graphics makes views really draw, which the screenshots, the brightness check and the
 * visible-rect checks rely on. The qualifier fixes the screen at 360x640 dp, so layouts, scroll
 * extents and overlap checks come out the same on every run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AccountTest {

    /**
     * lateinit because it is created in start().
     * aRefusedTokenSignsTheUserOutWithTheKickedOutNotice replaces it, and stop() then stops the
     * replacement, since it reads this field.
     */
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        startFirebaseProvider()
        // A new server object is made for each test, so data a test changes (deleted films,
        // follows, nicknames) does not carry into the next.
        server = BackendStandIn().start()
        // HttpManager is a shared instance, so its base URL is set again in every test, after that
        // test's server has started.
        HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
    }

    /** The main screens that [launch] opened: destroyed at the end, so that none of their late answers reaches a later test. */
    private val screens = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun stop() {
        // Destroys the controllers in the order pause, stop, destroy, so that each screen's
        // lifecycle ends properly. This happens before the user is cleared and the server stops.
        // Screens built directly with Robolectric, and not through launch, are not in this list
        // and are torn down by their own tests.
        screens.forEach { it.pause().stop().destroy() }
        // MMKV's test shadow keeps values for the whole run: later tests start signed out.
        UserStorage.clearUser()
        server.stop()
    }

    /** The launcher, as a tapped notification with [extras] starts it, then the main screen it opens. */
    private fun launch(extras: Intent = Intent()): MainActivity {
        // The launcher gets the caller's extras, so push fields such as redirectCategory travel
        // through it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, extras).setup().get()
        // The main screen is built from the intent the launcher started, so it sees whatever the
        // launcher put into that intent. The controller is kept in screens for stop().
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().also { screens.add(it) }.get()
    }

    /** Short-video mode, the role the server gives some channels: set once the start has taken its own answer. */
    private fun shortVideoMode(on: Boolean) {
        // Waits only until the role request has been recorded; its answer may not have been
        // applied yet.
        waitUntil { server.writes["POST film-api/v1.1.0/system/server/getUserRole"] != null }
        // The pause and the main-looper idle that follows let the role answer be handled on the
        // main thread. Without them, that answer could land after saveUserRole and overwrite the
        // mode set here.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        AndroidHttpConfig.saveUserRole(on)
    }

    private fun mineTab(main: MainActivity): MineFragment {
        // Item ids match menu positions (the forced-logout test compares selectedItemId with size
        // minus 1). In the five-tab menu, id 4 is therefore the last tab, the one that hosts
        // MineFragment.
        main.binding.bnvMainNavigation.selectedItemId = 4
        // Switching tabs creates the fragment asynchronously, so the binding is read only once its
        // view exists.
        waitUntil { main.supportFragmentManager.fragments.any { it is MineFragment && it.view != null } }
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
    }

    @Test
    fun theMineTabShowsTheUsersRowsAndItsGearOpensSettings() {
        val user = signInByEmail("mine@example.com")
        val main = launch()
        val mine = mineTab(main).binding
        // The collections are served only for the user's token: 2 of them and the "more" entry.
        waitUntil { mine.rlvCollection.adapter!!.itemCount == 3 && mine.rlvLike.adapter!!.itemCount == 2 && mine.rlvWatch.adapter!!.itemCount == 4 }
        // The name shown is the nickname that signInByEmail returned for this account.
        assertEquals(user.nickname, mine.tvName.text.toString())
        assertEquals(3, mine.rlvCollection.adapter!!.itemCount)
        assertEquals(2, mine.rlvLike.adapter!!.itemCount)
        assertEquals(4, mine.rlvWatch.adapter!!.itemCount)
        // The own ad is part of the page: it covers none of the watchlist.
        waitUntil { mine.adsView.visibility == View.VISIBLE }
        // getGlobalVisibleRect fills the rect in window coordinates, so both rects can be compared
        // directly. Rect.intersects returns false only when they share no area.
        val ad = Rect().also { mine.adsView.getGlobalVisibleRect(it) }
        val watchlist = Rect().also { mine.rlvWatch.getGlobalVisibleRect(it) }
        assertFalse(Rect.intersects(ad, watchlist))
        screenshot(main, "mine-tab")
        (mine.root.getChildAt(0) as androidx.core.widget.NestedScrollView).fullScroll(View.FOCUS_DOWN)
        shadowOf(Looper.getMainLooper()).idle()
        screenshot(main, "mine-tab-end")
        // Empties the queue of started intents, so the next read returns only the intent the gear
        // tap starts.
        while (shadowOf(main).nextStartedActivity != null) Unit
        mine.ivSetting.performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun loggingOutInSettingsSignsTheUserOut() {
        val user = signInByEmail("out@example.com")
        // Built with no intent: settings takes the signed-in user from UserStorage.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        screenshot(settings, "settings")
        settings.binding.tvLogout.performClick()
        // The logout request is asynchronous, and the screen finishing marks the end of it.
        waitUntil { settings.isFinishing }
        assertTrue(settings.isFinishing)
        assertNull(UserStorage.getUser())
        // The view model reads the same storage, so it also reports the user as signed out.
        assertFalse(settings.viewModel.isLogin())
        // The stand-in took the sign-out only with the user's token and the device's id.
        assertTrue((server.writes["POST film-passport/v1.1.0/systemMessage/unbindUserToken"]!!.single() as JsonObject).has("deviceId"))
        // The account stays: the same e-mail signs back in to it.
        assertEquals(user.uid, signInByEmail("out@example.com").uid)
    }

    @Test
    fun aRefusedTokenSignsTheUserOutWithTheKickedOutNotice() {
        signInByEmail("kicked@example.com")
        // Stopping the server here and replacing it, rather than only signing out, drops the token
        // the server had issued.
        server.stop()
        // A new server knows no token: the next signed-in request is refused with 401.
        server = BackendStandIn().start()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding.tvLogout.performClick()
        waitUntil { settings.supportFragmentManager.findFragmentByTag(KickedOutDialogFragment.TAG) != null }
        (settings.supportFragmentManager.findFragmentByTag(KickedOutDialogFragment.TAG) as KickedOutDialogFragment).binding.close.performClick()
        assertNull(UserStorage.getUser())
    }

    @Test
    fun reloadTokenSendsTheStoredTokenAndKeepsTheNewOne() {
        val old = signInByEmail("token@example.com").token
        // Uses the application context, since no screen is open in this test.
        ReportHelper.instance.refreshToken(RuntimeEnvironment.getApplication())
        // Waits until the stored token differs from the one signInByEmail gave; a failed refresh
        // would leave it unchanged and time out here.
        waitUntil { UserStorage.getUser()?.token != old }
        assertNotEquals(old, UserStorage.getUser()?.token)
        // The body of the single recorded reloadToken request carries the old token, while storage
        // now holds the new one.
        assertEquals(old, (server.writes["POST film-passport/v0.2/user/reloadToken"]!!.single() as JsonObject).get("token").asString)
    }

    @Test
    fun theForcedLogoutNoticeOfPush27SignsTheUserOutToTheMineTab() {
        // The five-tab app, then short-video mode's two tabs: Mine is the last of both.
        for (shortVideo in listOf(false, true)) {
            // The role is set before the user signs in and before any screen is built, because the
            // main screen picks its tabs when it is created.
            shortVideoMode(shortVideo)
            signInByEmail("forced@example.com")
            // Category 27 is the forced-logout push, and extParamStr is a JSON string whose device
            // model must appear in the notice.
            val tap = Intent().putExtra("redirectCategory", "27").putExtra("extParamStr", "{\"deviceModel\":\"Pixel 8\"}")
            // Not built through launch, so this controller is not in screens and the finally block
            // destroys it in each iteration.
            val screen = Robolectric.buildActivity(MainActivity::class.java, shadowOf(Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()).nextStartedActivity).setup()
            try {
                val main = screen.get()
                // Advances the main looper's clock by 1.1 s, so that tasks posted with delays up
                // to that time run before the notice is looked for.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
                waitUntil { main.supportFragmentManager.findFragmentByTag(LogOutDialogFragment.TAG) != null }
                val dialog = main.supportFragmentManager.findFragmentByTag(LogOutDialogFragment.TAG) as LogOutDialogFragment
                shot(dialog.requireDialog().window!!.decorView, "log-out-notice")
                assertTrue(dialog.binding.content.text.contains("Pixel 8"))
                assertTrue(brightnessGap(dialog.binding.content) > 0.5f)
                // The last tab is open with the user on it (Mine with the unread badge, or the Me tab with Log out).
                val tabs = main.binding.bnvMainNavigation
                // Selects the last tab by its id: in five-tab mode that is Mine, and in
                // short-video mode it is the second of two.
                tabs.selectedItemId = tabs.menu.getItem(tabs.menu.size() - 1).itemId
                // Returns true if either tab layout still shows signed-in content: the Mine
                // fragment's unread badge, or the Account fragment's log-out row. Fragments whose
                // view is gone are skipped.
                val signedIn = {
                    main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull { it.view != null }?.binding?.tvRed?.isShown == true ||
                        main.supportFragmentManager.fragments.filterIsInstance<AccountFragment>().firstOrNull { it.view != null }?.binding?.tvAccountLogout?.isShown == true
                }
                // The notice must not sign the user out by itself; the signed-in content is still
                // on screen until close is tapped.
                waitUntil { signedIn() }
                dialog.binding.close.performClick()
                // The menu size tells the two modes apart: 5 tabs, or 2 in short-video mode.
                assertEquals(if (shortVideo) 2 else 5, tabs.menu.size())
                // After close, the user is cleared and the last tab is selected. With 5 tabs that
                // means selectedItemId 4; with 2 tabs, selectedItemId 1.
                waitUntil { UserStorage.getUser() == null && tabs.selectedItemId == tabs.menu.size() - 1 }
                assertNull(UserStorage.getUser())
                assertEquals(tabs.menu.size() - 1, tabs.selectedItemId)
                waitUntil { !signedIn() }
                assertFalse(signedIn())
                // The Me tab's name now signs in.
                generateSequence { shadowOf(main).nextStartedActivity }.count()
                // In five-tab mode no AccountFragment exists, so the safe calls skip the tap. That
                // is why the login screen is asserted only in short-video mode.
                main.supportFragmentManager.fragments.filterIsInstance<AccountFragment>().firstOrNull { it.view != null }?.binding?.tvAccountName?.performClick()
                if (shortVideo) assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
                screenshot(main, "signed-out-mine-$shortVideo")
            } finally {
                screen.pause().stop().destroy()
                // Runs even when an assertion fails, so the role does not leak into the next
                // iteration or into later tests.
                AndroidHttpConfig.saveUserRole(false)
            }
        }
    }

    @Test
    fun aLoginRequestOfPush36IsApprovedFromItsDialog() {
        val user = signInByEmail("approve@example.com")
        // The process lifecycle (is the app in the foreground?) comes from androidx.startup's provider.
        runCatching { Robolectric.setupContentProvider(InitializationProvider::class.java, "com.nornelix.daqiandy.androidx-startup") }
        // Category 36 carries a login request; the applyId 9 given here must come back in the
        // approval request.
        val ext = "{\"applyId\":9,\"deviceName\":\"Redmi Note\",\"account\":\"approve@example.com\",\"uid\":${user.uid},\"accountType\":4}"
        val main = launch(Intent().putExtra("redirectCategory", "36").putExtra("extParamStr", ext))
        waitUntil { main.supportFragmentManager.findFragmentByTag(AllowUserLoginDialogFragment.TAG) != null }
        val dialog = main.supportFragmentManager.findFragmentByTag(AllowUserLoginDialogFragment.TAG) as AllowUserLoginDialogFragment
        screenshot(main, "allow-login")
        assertTrue(dialog.binding.content.text.contains("Redmi Note"))
        // Tapping allow sends an approval with allow set to 1 for the same applyId.
        dialog.binding.allow.performClick()
        val key = "POST film-passport/v2.0.1/user/allowUserLoginApply"
        waitUntil { server.writes[key] != null }
        val sent = server.writes[key]!!.single() as JsonObject
        assertEquals(9L, sent.get("applyId").asLong)
        assertEquals(1, sent.get("allow").asInt)
    }

    /**
     * Precondition: the list must lay out a row at position, which waitUntil awaits. The delete
     * control is that row's ll_delete view.
     */
    private fun removeRow(devices: DeviceActivity, position: Int) {
        waitUntil { devices.binding.rlvList.findViewHolderForAdapterPosition(position) != null }
        devices.binding.rlvList.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.ll_delete)!!.performClick()
    }

    @Test
    fun aTvIsSignedOutFromTheDevicesOfSettings() {
        signInByEmail("devices@example.com")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding.tvDevices.performClick()
        val devices = Robolectric.buildActivity(DeviceActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // The server lists three devices for this account.
        waitUntil { devices.binding.rlvList.adapter!!.itemCount == 3 }
        screenshot(devices, "devices")
        // Removes the third row (position 2), which leaves 2 rows. The single removeTvDevice
        // request must carry did 13.
        removeRow(devices, 2)
        waitUntil { devices.binding.rlvList.adapter!!.itemCount == 2 }
        assertEquals(2, devices.binding.rlvList.adapter!!.itemCount)
        assertEquals(13L, (server.writes["POST film-passport/v1.9.6/device/removeTvDevice"]!!.single() as JsonObject).get("did").asLong)
    }

    @Test
    fun aLoginHeldAtTheDeviceLimitGoesOnOnceADeviceIsRemoved() {
        val user = signInByEmail("limit@example.com")
        // Saving status 3 into storage makes DeviceActivity treat the login as held at the device
        // limit.
        user.status = 3
        UserStorage.saveUser(user)
        // What both login sheets start for a user at the device limit (status 3).
        val devices = Robolectric.buildActivity(DeviceActivity::class.java, intentStartedBy { DeviceActivity.open(it, 1, true, 77, 0) }).setup().get()
        waitUntil { devices.binding.rlvList.adapter!!.itemCount == 3 }
        removeRow(devices, 1)
        // Removing one device lets the held login go on, and the screen then finishes.
        waitUntil { devices.isFinishing }
        // A new user goes on to the first-time profile, as after any login.
        val next = shadowOf(devices).nextStartedActivity
        assertEquals(UserMessageCompleteActivity::class.java.name, next.component?.className)
        assertEquals(77, next.getIntExtra("request_code", 0))
        // The stored status goes from 3 back to 0 once the login is completed.
        assertEquals(0, UserStorage.getUser()!!.status)
    }

    @Test
    fun aTvIsLoggedInByScanningItsQrCodeFromTheMineTab() {
        signInByEmail("tv@example.com")
        // Granted up front, so the scan opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = launch()
        mineTab(main).binding.ctMenu.performClick()
        // The scan is started for a result, so it is read from the queue of started-for-result
        // intents, not from the plain one.
        val scan = shadowOf(main).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, scan.intent.component?.className)
        // The camera is a device: the capture screen's result is handed back as it returns it.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "tv-login-5a1c09"))
        val started = mutableListOf<String?>()
        // Each poll moves every queued intent into started. An intent read in an earlier poll
        // therefore still counts if other screens start after it.
        waitUntil {
            generateSequence { shadowOf(main).nextStartedActivity }.forEach { started += it.component?.className }
            QRCodeSuccessActivity::class.java.name in started
        }
        assertTrue(QRCodeSuccessActivity::class.java.name in started)
        // The single confirm request carries state 1.
        assertEquals(1, (server.writes["POST film-passport/v1.8.9/tvuser/qrLoginConfirm"]!!.single() as JsonObject).get("state").asInt)
    }

    @Test
    fun theOwnPageOpensTheFollowingList() {
        val user = signInByEmail("page@example.com")
        // The page is opened on the signed-in user's own uid.
        val page = Robolectric.buildActivity(PersonalHomePageActivity::class.java, intentStartedBy { PersonalHomePageActivity.open(it, 1, user.uid) }).setup().get()
        screenshot(page, "personal-page")
        page.binding.llAttention.performClick()
        // The following list is built from the intent the attention row started, and the server
        // answers 2 entries.
        val list = Robolectric.buildActivity(UserFansActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        waitUntil { list.binding.rlvList.adapter!!.itemCount == 2 }
        screenshot(list, "following")
        assertEquals(2, list.binding.rlvList.adapter!!.itemCount)
    }

    @Test
    fun thePhoneSheetStartsOnTheDevicesCountry() {
        // A SIM of Brazil: once the country list is served, the sheet picks it over its default (IN +91).
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setSimCountryIso("br")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // clickLogin opens the phone sheet; its view is created asynchronously, so the test waits
        // for it below.
        login.clickLogin()
        waitUntil { login.supportFragmentManager.findFragmentByTag("BottomPhoneLoginFragment")?.view != null }
        val sheet = login.supportFragmentManager.findFragmentByTag("BottomPhoneLoginFragment") as BottomPhoneLoginFragment
        waitUntil { sheet.binding.tvCountryCode.text.toString() == "BR +55" }
        assertEquals("BR +55", sheet.binding.tvCountryCode.text.toString())
        // phoneAir holds only the dialling code, "55", without the country letters or the plus
        // sign.
        assertEquals("55", sheet.phoneAir)
    }

    @Test
    fun theWatchlistSheetAddsAFilmAndItsStartButtonOpensTheLibrary() {
        signInByEmail("watch@example.com")
        // TYPE_LIBRARY picks the sheet's library flavour; the film list comes from the server.
        val sheet = Robolectric.buildActivity(WatchlistActivity::class.java, intentStartedBy { WatchlistActivity.start(it, WatchlistActivity.TYPE_LIBRARY) }).setup().get()
        waitUntil { sheet.binding.rlvWatch.findViewHolderForAdapterPosition(0) != null }
        // Tapping the first film sends a single movielibrary/add request, and that write is the
        // signal for the steps below.
        sheet.binding.rlvWatch.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { server.writes["POST film-api/v0.1/movielibrary/add"] != null }
        screenshot(sheet, "watchlist")
        assertEquals(View.VISIBLE, sheet.binding.ctStart.visibility)
        sheet.binding.llStart.performClick()
        // The library is started through the application context, not the sheet, so the intent is
        // read from the application's queue.
        assertEquals(FilmLibraryActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    @Test
    fun theMineTabsVipCardShowsTheUsersOfferAndOpensThePurchasePage() {
        signInByEmail("vip@example.com")
        val main = launch()
        val card = mineTab(main).binding.mineVipLayout.binding
        // The signed-in user's buy-VIP tip (after the profile), with its discount bubble; the benefits from the permission list.
        waitUntil { card.unPremiumLayoutSubscribeVipTip.text.toString() == "Your first month at half price" && card.unPremiumDownTip.text.toString() == "HD downloads" }
        shadowOf(Looper.getMainLooper()).idle()
        screenshot(main, "mine-vip")
        // A user without premium sees the un-premium layout, and the premium one is gone.
        assertEquals(View.VISIBLE, card.unPremiumLayout.visibility)
        assertEquals(View.GONE, card.premiumLayout.visibility)
        assertEquals(View.VISIBLE, card.layoutVipBubble.visibility)
        assertEquals("HD downloads", card.unPremiumDownTip.text.toString())
        // Empties the queue, so the next read is the intent started by the subscribe button.
        while (shadowOf(main).nextStartedActivity != null) Unit
        card.unPremiumLayoutSubscribeButton.performClick()
        assertEquals(PremiumPurchaseWebViewActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun theMineTabsInviteEntryShowsTheBalanceAndOpensTheInvitePage() {
        signInByEmail("invite@example.com")
        val main = launch()
        val mine = mineTab(main).binding
        // The invite config's entry is visible, so the user centre's entry follows: balance and the activity's time left.
        waitUntil { mine.ctEarnMoneyCenter.visibility == View.VISIBLE }
        assertTrue(mine.tvBalance.text.contains("4.5"))
        assertEquals(View.VISIBLE, mine.ctEarnMoneyTopTime.visibility)
        val left = listOf(mine.tvEarnMoneyHour, mine.tvEarnMoneyMinute, mine.tvEarnMoneySecond).map { it.text.toString().toInt() }
        // Turns the three countdown fields into seconds: 1, 58 and 30 give 3600 + 3480 + 30 =
        // 7110, which falls inside 7000..7200. The range leaves room for time spent before the
        // fields are read.
        assertTrue(left[0] * 3600 + left[1] * 60 + left[2] in 7000..7200)
        while (shadowOf(main).nextStartedActivity != null) Unit
        mine.ctEarnMoneyCenter.performClick()
        assertEquals(InviteUserWebViewActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun theLibraryLoadsItsNextPageAtTheEndAndDeletesTheFilmPickedInEditMode() {
        signInByEmail("library@example.com")
        // 12 films in the library: a page of 10, then the last 2.
        for (i in 1..12) server.library["${9000 + i}"] = server.films().first().deepCopy().apply { addProperty("id", 9000 + i); addProperty("title", "Film $i") }
        val main = launch()
        val mine = mineTab(main).binding
        while (shadowOf(main).nextStartedActivity != null) Unit
        mine.itemWatchTitle.root.performClick()
        val library = Robolectric.buildActivity(FilmLibraryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = library.binding.rlvList
        // The first page gives 10 items. Scrolling to the last one triggers the next page, whose 2
        // items make 12.
        waitUntil { list.adapter!!.itemCount >= 10 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitUntil { list.adapter!!.itemCount == 12 }
        assertEquals(12, list.adapter!!.itemCount)
        // Scrolls back so row 0 is laid out again and has a view holder to tap in edit mode.
        list.scrollToPosition(0)
        library.binding.tvListEdit.performClick()
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        // In edit mode, tapping a row picks it instead of opening it.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screenshot(library, "library-edit")
        library.binding.tvListDelete.performClick()
        waitUntil { list.adapter!!.itemCount == 11 }
        assertEquals(11, list.adapter!!.itemCount)
        // Row 0 is film 9001. The single delete request lists only that id, and the server's
        // library no longer holds its key.
        assertEquals(9001L, (server.writes["POST film-api/v0.1/movielibrary/delete"]!!.single() as JsonObject).getAsJsonArray("ids").single().asLong)
        assertFalse(server.library.containsKey("9001"))
    }

    @Test
    fun theCollectionsDeleteTheOnePickedInEditMode() {
        signInByEmail("collections@example.com")
        val main = launch()
        val mine = mineTab(main).binding
        while (shadowOf(main).nextStartedActivity != null) Unit
        mine.itemCollectionTitle.root.performClick()
        val collections = Robolectric.buildActivity(CollectionActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = collections.binding.rlvList
        // The server lists two collections for this account.
        waitUntil { list.adapter!!.itemCount == 2 }
        collections.binding.tvListEdit.performClick()
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        // Picks the second row, position 1. The delete below must send the single id 502 and leave
        // 1 row.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screenshot(collections, "collections-edit")
        collections.binding.tvListDelete.performClick()
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals(502L, (server.writes["POST film-api/v0.1/moviefavorites/delete"]!!.single() as JsonObject).getAsJsonArray("ids").single().asLong)
        // The stand-in kept the deletion: the list read again holds the other one.
        val again = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        waitUntil { again.binding.rlvList.adapter!!.itemCount == 1 }
        assertEquals(1, again.binding.rlvList.adapter!!.itemCount)
    }

    @Test
    fun aSignOutIsNotHandedToTheMainScreensOpenedAfterSigningInAgain() {
        signInByEmail("again@example.com")
        // Built directly, not through launch, so this controller is not in screens and is
        // destroyed by hand before the second sign-in.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        // signOut() runs asynchronously; storage is empty only once it has finished.
        first.get().signOut()
        waitUntil { UserStorage.getUser() == null }
        first.pause().stop().destroy()
        val user = signInByEmail("again@example.com")
        val main = launch()
        val mine = mineTab(main).binding
        // The new main screen must keep the new user, not receive the earlier sign-out.
        waitUntil { mine.tvName.text.toString() == user.nickname }
        assertEquals(user.nickname, UserStorage.getUser()?.nickname)
        // In short-video mode the main screen has two tabs.
        AndroidHttpConfig.saveUserRole(true)
        try {
            val shorts = Robolectric.buildActivity(MainActivity::class.java).setup()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(2, shorts.get().binding.bnvMainNavigation.menu.size())
            // Opening another main screen in short-video mode leaves the stored token unchanged,
            // so the sign-out was not delivered there either.
            assertEquals(user.token, UserStorage.getUser()?.token)
            shorts.pause().stop().destroy()
        } finally {
            AndroidHttpConfig.saveUserRole(false)
        }
    }

    @Test
    fun aNewUserTakesASuggestedNicknameInPlaceOfATakenOneAndIsSignedIn() {
        val app = RuntimeEnvironment.getApplication()
        // Empties the application's queue, so the next intent read is the one the new user's
        // sign-in starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        signInByEmail("newcomer@example.com")
        val complete = Robolectric.buildActivity(UserMessageCompleteActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        var loginCode: Int? = null
        // Observed with the profile screen as lifecycle owner, so the value set when login
        // completes is captured into loginCode.
        LiveDataBus.get().with("login_success", Int::class.java).observe(complete) { loginCode = it }
        // "Asha" is someone else's: the stand-in answers two suggestions instead.
        complete.binding.etNickname.setText("Asha")
        complete.binding.tvSave.performClick()
        // Waits for at least two suggestions and takes the second, position 1.
        waitUntil { complete.binding.rlvNames.findViewHolderForAdapterPosition(1) != null }
        screenshot(complete, "profile-completion")
        complete.binding.rlvNames.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Tapping a suggestion writes it into the nickname field; the value read here is what must
        // be stored.
        val picked = complete.binding.etNickname.text.toString()
        assertNotEquals("Asha", picked)
        // Save drops taps closer than the debounce to its last one (wall-clock), as a user's second tap is.
        Thread.sleep(CLICK_DEBOUNCE_MS)
        complete.binding.tvSave.performClick()
        // Both the screen finishing and the login_success value are required, since they may
        // arrive in either order.
        waitUntil { complete.isFinishing && loginCode != null }
        assertTrue(complete.isFinishing)
        assertEquals(picked, UserStorage.getUser()?.nickname)
        // The stand-in kept it: the next sign-in is an initialised user of that name.
        val again = signInByEmail("newcomer@example.com")
        assertEquals(picked, again.nickname)
        // userInfoIsInitialized of 1 marks the account as initialised with that nickname.
        assertEquals(1, again.userInfoIsInitialized)
    }

    @Test
    fun twoMessageGroupsOpenTheirMessagesWhichAreThenRead() {
        signInByEmail("messages@example.com")
        val main = launch()
        val mine = mineTab(main).binding
        while (shadowOf(main).nextStartedActivity != null) Unit
        mine.ctMessage.performClick()
        val messages = Robolectric.buildActivity(MessageActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val groups = messages.get().binding.rlvList
        // Waiting for position 3 means at least four groups are laid out; the later check expects
        // five.
        waitUntil { groups.findViewHolderForAdapterPosition(3) != null }
        screenshot(messages.get(), "messages")
        // Each pair gives a group's position and the text its first message must contain. Only
        // positions 0 and 3 are opened.
        for ((position, first) in listOf(0 to "I agree, the ending was perfect.", 3 to "Second Light has two new episodes.")) {
            groups.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            // Each group is built from the intent its tap started on the groups screen, and
            // destroyed before the next one is opened.
            val group = Robolectric.buildActivity(MessageReplyActivity::class.java, shadowOf(messages.get()).nextStartedActivity).setup()
            val list = group.get().requireViewById<RecyclerView>(R.id.rv_message)
            waitUntil { list.findViewHolderForAdapterPosition(1) != null }
            screenshot(group.get(), "messages-$position")
            assertEquals(2, list.adapter!!.itemCount)
            assertTrue(first in texts(list.findViewHolderForAdapterPosition(0)!!.itemView))
            group.pause().stop().destroy()
        }
        // Stopping, then restarting and resuming the groups screen makes it read the groups again.
        messages.pause().stop().restart().resume()
        // Back on the groups: the two read ones have nothing unread, the others still have their messages.
        waitUntil { (groups.adapter as MessageAdapter).data.map { it.bean?.unreadCount } == listOf(0, 2, 2, 0, 2) }
        assertEquals(listOf(0, 2, 2, 0, 2), (groups.adapter as MessageAdapter).data.map { it.bean?.unreadCount })
        messages.pause().stop().destroy()
    }

    @Test
    fun theActivitiesPushOpensItsMessages() {
        signInByEmail("activities@example.com")
        // Category 10 with id n10 is the activities push; the main screen opens that group's
        // messages by itself.
        val main = launch(Intent().putExtra("redirectCategory", "10").putExtra("id", "n10"))
        var tapped: Intent? = null
        // Reads every queued intent on each poll and keeps the one for MessageReplyActivity,
        // because other screens may start around it.
        waitUntil { generateSequence { shadowOf(main).nextStartedActivity }.forEach { if (it.component?.className == MessageReplyActivity::class.java.name) tapped = it }; tapped != null }
        val group = Robolectric.buildActivity(MessageReplyActivity::class.java, tapped).setup()
        val list = group.get().requireViewById<RecyclerView>(R.id.rv_message)
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        screenshot(group.get(), "messages-activities")
        // The group holds 2 messages, and its first row shows the activity's title text.
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue("Weekend marathon" in texts(list.findViewHolderForAdapterPosition(0)!!.itemView))
        group.pause().stop().destroy()
    }

    @Test
    fun bothAgreementLinksOpenTheSameFullAddressFromSettingsAndTheMeTab() {
        // The start caches the agreements (with the role); in short-video mode the Me tab links them.
        shortVideoMode(true)
        // Started through the launcher without extras, so the start caches the agreements as the
        // existing comment describes.
        val screen = Robolectric.buildActivity(MainActivity::class.java, shadowOf(Robolectric.buildActivity(SplashActivity::class.java).setup().get()).nextStartedActivity).setup()
        try {
            val main = screen.get()
            // In the two-tab menu, id 1 is the second tab, which hosts AccountFragment.
            main.binding.bnvMainNavigation.selectedItemId = 1
            waitUntil { main.supportFragmentManager.fragments.any { it is AccountFragment && it.view != null } }
            val me = (main.supportFragmentManager.fragments.first { it is AccountFragment && it.view != null } as AccountFragment).binding
            val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
            // Empties the host's queue, taps the link and returns the URL_KEY extra of the intent
            // started. It returns null if nothing was started.
            fun opened(host: Activity, link: View): String? {
                while (shadowOf(host).nextStartedActivity != null) Unit
                link.performClick()
                return shadowOf(host).nextStartedActivity?.getStringExtra(WebViewActivity.URL_KEY)
            }
            for ((fromMe, fromSettings) in listOf(me.tvAccountPrivacy to settings.binding.tvPrivacy, me.tvAccountAgreement to settings.binding.tvAgreement)) {
                val url = opened(main, fromMe)
                // The URL is also the message of the assertion. Both links must be full addresses
                // on the local server, not relative paths.
                assertTrue(url, url!!.startsWith("http://127.0.0.1:"))
                // The settings link must give exactly the same address as the Me tab's link.
                assertEquals(url, opened(settings, fromSettings))
            }
        } finally {
            screen.pause().stop().destroy()
            AndroidHttpConfig.saveUserRole(false)
        }
    }

    @Test
    fun aFanFollowedFromTheirPageJoinsTheFollowingList() {
        val user = signInByEmail("follow@example.com")
        // TYPE_FANS lists the user's fans; tapping the first row opens that fan's page.
        val fans = Robolectric.buildActivity(UserFansActivity::class.java, intentStartedBy { UserFansActivity.open(it, UserFansActivity.TYPE_FANS, user.uid) }).setup().get()
        waitUntil { fans.binding.rlvList.findViewHolderForAdapterPosition(0) != null }
        fans.binding.rlvList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = Robolectric.buildActivity(PersonalHomePageActivity::class.java, shadowOf(fans).nextStartedActivity).setup().get()
        // The title is filled by an asynchronous request, so the follow button is tapped only
        // after the page has loaded.
        waitUntil { page.binding.title.tvTitle.text.toString() == "Meera" }
        page.binding.tvAttention.performClick()
        waitUntil { page.binding.tvAttention.text.toString() == "Unfollow" }
        screenshot(page, "personal-page-followed")
        // The single follow request names attentionUid "2003".
        assertEquals("2003", (server.writes["POST film-passport/v0.4/attentions"]!!.single() as JsonObject).get("attentionUid").asString)
        val following = Robolectric.buildActivity(UserFansActivity::class.java, intentStartedBy { UserFansActivity.open(it, UserFansActivity.TYPE_FOLLOWING, user.uid) }).setup().get()
        // 3 rows, one more than the 2 that theOwnPageOpensTheFollowingList expects on the
        // following list before any follow.
        waitUntil { following.binding.rlvList.adapter!!.itemCount == 3 }
        assertEquals(3, following.binding.rlvList.adapter!!.itemCount)
    }
}
