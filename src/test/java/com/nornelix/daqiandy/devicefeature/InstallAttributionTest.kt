package com.nornelix.daqiandy.devicefeature

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Looper
import com.google.gson.JsonObject
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

/** An install's first start reports its first open, its signed device data and its invite attribution (the clipboard's code). */
@RunWith(RobolectricTestRunner::class)
class InstallAttributionTest {

    private lateinit var server: BackendStandIn
    private val manager get() = PhoneDataFeatureManager.getInstance()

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
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!.clearPrimaryClip()
        firstStart()
    }

    private fun firstStart() {
        // The store, loadState and the first-open flag are reset together here. The second launch
        // in the test resets only loadState.
        MMKV.mmkvWithID("PhoneDataConfig", MMKV.MULTI_PROCESS_MODE).clearAll()
        PhoneDataFeatureManager.loadState().set(0)
        manager.setFirstOpenHandled(false)
    }

    private fun launch() {
        // Robolectric does not follow startActivity. The intent the splash screen started is read
        // from its shadow, and MainActivity is built from it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
    }

    private fun sent(path: String) = server.writes["POST $path"].orEmpty().toList()

    @Test
    fun theFirstStartReportsTheInstallWithTheClipboardsInviteCode() {
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
            .setPrimaryClip(ClipData.newPlainText("invite", "Join me on the app: INV-7001"))
        launch()
        // The wait ends only when all three repository marks have changed: first-install-open
        // cleared, invite tip shown and a phone-data time above 0.
        waitUntil { !manager.repository.isFirstInstallOpen() && manager.repository.isInviteTipShown() && manager.repository.getPhoneDataTime() > 0 }

        // single() fails if the attribution was posted zero times or more than once.
        val attribution = sent("film-passport/v1.8.7/invite/attribution").single() as JsonObject
        assertEquals("Join me on the app: INV-7001", attribution.get("clipString").asString)
        assertEquals(1, attribution.get("attributionType").asInt)
        assertEquals("standin-guid", attribution.get("guid").asString)
        assertEquals(1, sent("share-init/v1.9.4/init/tinit").size)
        assertFalse((sent("share-init/v2.0.1/init/signedReport").single() as JsonObject).get("sign").asString.isEmpty())

        // The next start of the same install reports none of them again.
        PhoneDataFeatureManager.loadState().set(0)
        launch()
        // Each launch posts einit, so a count of 2 shows the second launch has reached its
        // reports.
        waitUntil { sent("share-init/v1.9.6/init/einit").size == 2 }
        // About a second of real sleep, with the main looper idled between sleeps, lets any late
        // repeat of a first-start report arrive before the counts below are checked.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(1, sent("film-passport/v1.8.7/invite/attribution").size)
        assertEquals(1, sent("share-init/v1.9.4/init/tinit").size)
        assertEquals(1, sent("share-init/v2.0.1/init/signedReport").size)
    }
}
