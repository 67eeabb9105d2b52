/*
 * Exercises the jobs the main screen runs at start. Each test launches the splash screen, then
 * builds the main screen from the splash's next intent, against a local backend. setUp starts the
 * backend, points the HTTP client at it and wipes the start-up state this process keeps. tearDown
 * stops the server, drops the blocked-region property and the network country, wipes that state
 * again and resets the renew-reminder flag, so no test depends on another having run first. Tests
 * read the backend's recorded writes, keyed by HTTP method and path, to see what start-up sent.
 * They use started to drain the intents a screen fired.
 */
package com.nornelix.daqiandy.ui.main

import android.app.Activity
import android.app.NotificationManager
import android.app.UiModeManager
import android.content.res.Configuration
import android.view.View
import app.storage.UserStorage
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.testing.signInByEmail
import com.nornelix.daqiandy.ui.web.WebViewActivity
import com.nornelix.daqiandy.utils.DeviceUtils
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.telephony.TelephonyManager
import com.nornelix.base.BaseApplication
import androidx.core.app.NotificationCompat
import ads.AdsConfigManager
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.app.PushMessagingService
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.notification.NotificationAllowDialog
import com.nornelix.daqiandy.ui.notification.NotificationPromptManager
import com.nornelix.daqiandy.ui.splash.SplashActivity
import com.nornelix.daqiandy.ui.update.UpdateActivity
import com.nornelix.daqiandy.ui.update.UpdateTvFragment
import com.tencent.mmkv.MMKV
import android.widget.TextView
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.testing.shot
import com.nornelix.daqiandy.ui.vip.RenewPremiumDiscountDialogFragment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import server.BackendStandIn

/** The start-up jobs of the main screen, from the launcher (or a tapped push) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartupJobsTest {

    /**
     * A new backend is started for every test in setUp and stopped in tearDown.
     */
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        startFirebaseProvider()
        server = BackendStandIn().start()
        HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
        firstStart()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("standin.blockedRegions")
        // Undoes the US network country that aBlockedRegionIsToldAtStart sets.
        network().setNetworkCountryIso("")
        firstStart()
        // The renew-reminder flag is kept between starts; resetting it lets the renewal offer
        // appear again for the next test that expects it.
        VipConfig.setRenewRemindShown(false)
    }

    /** The start-up state this process keeps across tests (region, first open, language prompt) is cleared. */
    private fun firstStart() {
        // Both MMKV stores keep their values for the whole run in one process, so they are emptied
        // here directly.
        MMKV.mmkvWithID("PhoneDataConfig", MMKV.MULTI_PROCESS_MODE).clearAll()
        AdsConfigManager.store.clearAll()
        // The ids whose configs are in that store: with the store empty, the next start-up asks for them again.
        (AdsConfigManager::class.java.getDeclaredField("shownAdIds").apply { isAccessible = true }.get(AdsConfigManager) as MutableList<*>).clear()
        // With the load state back at 0 and first-open marked as not handled, the next launch
        // takes the first-open path again.
        PhoneDataFeatureManager.loadState().set(0)
        PhoneDataFeatureManager.getInstance().setFirstOpenHandled(false)
        // Clearing the singleton makes getInstance build a new manager, instead of reusing one
        // that holds an earlier test's state.
        ReflectionHelpers.setStaticField(NotificationPromptManager::class.java, "instance", null)
        ReflectionHelpers.setStaticField(DeviceUtils::class.java, "sIsChecked", false) // phone or TV: asked again
        // The first-open link of an earlier start is posted sticky: a new install has none yet.
        ReflectionHelpers.getField<MutableMap<String, Any>>(com.jeremyliao.liveeventbus.core.LiveEventBusCore.get(), "bus").remove("face_book_user_first_open")
    }

    /** The phone network the app's device data reads its country from. */
    private fun network() = shadowOf(BaseApplication.getAppContext().getSystemService(TelephonyManager::class.java))

    /**
     * Robolectric records startActivity calls without performing them, so the splash's recorded
     * intent is used to build MainActivity by hand. An intent passed in reaches the splash the way
     * a tapped push would.
     */
    private fun launch(intent: Intent? = null): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    /** Waits until [activity] has started a screen of [cls]; the intent it sent. */
    private fun started(activity: Activity, cls: Class<*>): Intent? {
        var found: Intent? = null
        waitUntil {
            // generateSequence stops at the first null and so drains every intent recorded so far.
            // The last matching intent is kept and the rest are discarded, so a later call will
            // not see them.
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { if (it.component?.className == cls.name) found = it }
            found != null
        }
        return found
    }

    @Test
    fun theMainScreenOffersTheNewerVersion() {
        val main = launch()
        // The wait is until the update dialog fragment is attached, not merely created.
        waitUntil { main.updateDialog?.isAdded == true }
        assertEquals("Faster start-up and a fixed download list.", main.updateDialog!!.binding.tvContent.text.toString())
    }

    @Test
    fun aNewPushTokenIsReportedAndATappedPushIsRouted() {
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        // The token arrives before any screen exists; the report checked below must still carry
        // it.
        service.onNewToken("push-token-1")
        launch()
        // The lambda reads the list again on each call, so every poll sees the reports added since
        // the last one.
        val reports = { server.writes["POST data-platform-api/v1.7.2/userActivity/userActivityReport"].orEmpty().toList() }
        waitUntil { reports().any { (it as JsonObject).get("fcmToken")?.asString == "push-token-1" } }
        assertTrue(reports().any { (it as JsonObject).get("fcmToken")?.asString == "push-token-1" })

        // The data-only message carries an id, a redirect category and a title; the service has to
        // post a notification with that title.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("id", "n7"); putString("redirectCategory", "7"); putString("title", "A new version")
        }))
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // single throws if no notification, or more than one, has this title.
        val posted = shadowOf(manager).allNotifications.single { it.extras.getCharSequence(NotificationCompat.EXTRA_TITLE)?.toString() == "A new version" }
        // The notification's PendingIntent is unwrapped to the intent it would send, and that
        // intent launches the splash, as a tap would.
        val main = launch(shadowOf(posted.contentIntent).savedIntent)
        // The notification id has to survive the splash and the main screen and reach the screen
        // the push routes to.
        assertEquals("n7", started(main, UpdateActivity::class.java)?.getStringExtra("notification_id"))
    }

    @Test
    fun aFirstStartOpensTheFilmOfTheInstallCampaign() {
        // The campaign page copied its code; the first start reads it from the clipboard.
        BaseApplication.getAppContext().getSystemService(android.content.ClipboardManager::class.java)!!
            .setPrimaryClip(android.content.ClipData.newPlainText("campaign", "Watch now: DQ-FILM-102"))
        val main = launch()
        // The number after the film prefix in the clip, 102, becomes the film_id extra. The
        // default of 0 would fail the assertion if the extra were missing.
        assertEquals(102L, started(main, FilmDetailActivity::class.java)?.getLongExtra("film_id", 0))
    }

    @Test
    fun aFirstStartOpensThePageOfAnInAppPageCampaign() {
        BaseApplication.getAppContext().getSystemService(android.content.ClipboardManager::class.java)!!
            .setPrimaryClip(android.content.ClipData.newPlainText("campaign", "Welcome: DQ-PAGE-WELCOME"))
        val main = launch()
        // A page campaign resolves to an address on the local backend, so the expected URL
        // includes the backend's port.
        assertEquals("http://127.0.0.1:${server.port}/events/welcome", started(main, WebViewActivity::class.java)?.getStringExtra(WebViewActivity.URL_KEY))
    }

    @Test
    fun onATvTheStartOffersTheTvBuildAndAsksWhetherToRemindTheMemberToRenew() {
        // The device is made to look like a TV: television UI mode here and no phone radio on the
        // next line. DeviceUtils' cached answer was cleared in setUp.
        shadowOf(BaseApplication.getAppContext().getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        shadowOf(BaseApplication.getAppContext().getSystemService(TelephonyManager::class.java)).setPhoneType(TelephonyManager.PHONE_TYPE_NONE)
        signInByEmail("renew@example.com")
        try {
            val main = launch()
            val prompt = { main.supportFragmentManager.findFragmentByTag("UpdateTvFragment") as? UpdateTvFragment }
            waitUntil { prompt()?.view != null }
            // OK on the TV-build prompt is expected to start the download outside the app.
            prompt()!!.requireView().findViewById<View>(R.id.btn_dialog_ok)!!.performClick()
            // Started intents are skipped until the ACTION_VIEW one that carries the APK address;
            // first throws if none was recorded.
            val download = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
            assertEquals("http://127.0.0.1:${server.port}/apk/daqiandy-tv-official.apk", download.dataString)
            // The start-up asks about renewal for the signed-in member (the stand-in answers the seeded offer).
            waitUntil { server.writes["POST film-passport/v1.9.7/order/renewRemind"] != null }
        } finally {
            UserStorage.clearUser()
            UserStorage.saveUid(-1L)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    fun aMemberWithARenewalOfferSeesItOnceFromTheStart() {
        signInByEmail("renew@example.com")
        try {
            // The fragment is looked up by this exact tag string.
            val tag = "RenewPremiumDiscountDia"
            val main = launch()
            waitUntil { main.supportFragmentManager.findFragmentByTag(tag)?.view != null }
            val offer = main.supportFragmentManager.findFragmentByTag(tag) as RenewPremiumDiscountDialogFragment
            shot(offer.requireDialog().window!!.decorView, "renewal-offer")
            // The check is only that the offer's message contains 399.
            assertTrue(offer.requireView().findViewById<TextView>(R.id.tv_dialog_message)!!.text.contains("399"))
            // The next start of the main screen asks again but does not offer it twice.
            val again = launch()
            // Two renewRemind posts mean that both launches asked. Idling the looper afterwards
            // runs any pending show of the dialog before its absence is checked.
            waitUntil { server.writes["POST film-passport/v1.9.7/order/renewRemind"]?.size == 2 }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(null, again.supportFragmentManager.findFragmentByTag(tag))
        } finally {
            UserStorage.clearUser()
            UserStorage.saveUid(-1L)
        }
    }

    @Test
    fun aBlockedRegionIsToldAtStart() {
        // tearDown clears this property and the network country, so the other tests see no block.
        System.setProperty("standin.blockedRegions", "USA,US")
        network().setNetworkCountryIso("us")
        val main = launch()
        // Any UnAvailableActivity intent counts; its extras are not checked.
        assertTrue(started(main, UnAvailableActivity::class.java) != null)
    }

    @Test
    fun theFirstStartPromptsForNotificationsAndTheAnswerReachesTheScreen() {
        val main = launch()
        waitUntil { main.supportFragmentManager.findFragmentByTag("NotificationAllowDialog") != null }
        val prompt = main.supportFragmentManager.findFragmentByTag("NotificationAllowDialog") as NotificationAllowDialog
        // Declining once is expected to count exactly one refusal.
        prompt.binding.tvNotAllow.performClick()
        assertEquals(1, NotificationPromptManager.getInstance(main).getNotAllowTimes())

        // Granted: the dispatcher hands it to requestPostNotificationPermission, which sends the push token again.
        Robolectric.buildService(PushMessagingService::class.java).create().get().onNewToken("push-token-2")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // The permission is granted on the shadow first, so a permission check inside the callback
        // agrees with the result array.
        main.onRequestPermissionsResult(14, arrayOf("android.permission.POST_NOTIFICATIONS"), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Only the token from the second onNewToken is looked for in the bind requests, so a bind
        // left over from launch does not satisfy the wait.
        waitUntil { server.writes["POST film-passport/v1.5.2/systemMessage/bindDeviceToken"].orEmpty().any { (it as JsonObject).get("token")?.asString == "push-token-2" } }
        assertTrue(server.writes["POST film-passport/v1.5.2/systemMessage/bindDeviceToken"].orEmpty().any { (it as JsonObject).get("token")?.asString == "push-token-2" })
    }
}
