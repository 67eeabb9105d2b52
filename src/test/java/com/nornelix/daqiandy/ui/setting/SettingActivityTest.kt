/*
 * Opens SettingActivity directly and drives three of its entries against a fresh BackendStandIn
 * server per test: the update check with its download, the language list, and turning on parental
 * controls. setUp starts the server, points the HTTP client at it and calls AppConfig.reset before
 * any activity is built. tearDown stops the server, clears the stored user and saves uid -1, so a
 * signed-in state from one test does not carry into the next. signIn stores a user before the
 * screen opens for the tests that need one.
 */
package com.nornelix.daqiandy.ui.setting

import com.nornelix.daqiandy.utils.LanguageUtil
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.storage.UserStorage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.nornelix.base.bean.User
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.parental.ParentalControlActivity
import com.nornelix.daqiandy.ui.parental.ParentalDetailFragment
import com.nornelix.daqiandy.ui.update.UpdateFragment
import java.util.zip.ZipFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn

/** Settings, opened as the Mine tab's settings icon opens it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        startFirebaseProvider()
        server = BackendStandIn().start()
        HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
        AppConfig.reset()
    }

    @After
    fun tearDown() {
        server.stop()
        UserStorage.clearUser()
        UserStorage.saveUid(-1L)
    }

    private fun open(): SettingActivity {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
    }

    /**
     * The user is parsed from JSON with only uid 7, a token and a nickname set, and is saved
     * before open() builds the screen.
     */
    private fun signIn() = UserStorage.saveUser(Gson().fromJson("""{"uid":7,"token":"token-7","nickname":"Reader"}""", User::class.java))

    @Test
    fun checkingForUpdatesOffersTheNewVersionWhoseButtonDownloadsIt() {
        val settings = open()
        settings.findViewById<View>(R.id.tv_check_version)!!.performClick()
        // The dialog is found by its fragment tag once the version check's reply arrives.
        waitUntil { settings.supportFragmentManager.findFragmentByTag("UpdateFragment") != null }
        val dialog = settings.supportFragmentManager.findFragmentByTag("UpdateFragment") as UpdateFragment
        assertEquals("2.1.0", dialog.versionBean?.version)
        dialog.binding.tvUpdate.performClick()
        // apkReady is waited for because the download finishes in the background; the file must be
        // a zip holding AndroidManifest.xml, the layout of an APK.
        waitUntil { dialog.apkReady }
        ZipFile(dialog.apkFile!!).use { assertNotNull(it.getEntry("AndroidManifest.xml")) }
        // When the download is done, the button shows the update_btn_txt3 text.
        assertEquals(settings.getString(R.string.update_btn_txt3), dialog.binding.tvUpdate.text.toString())
    }

    @Test
    fun theLanguageIsChangedFromTheList() {
        signIn()
        val settings = open()
        settings.findViewById<View>(R.id.tv_language)!!.performClick()
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // The item at position 1, with id 1, is clicked; the assertions that follow expect it to
        // be pt-BR.
        picker.listView.performItemClick(null, 1, 1)
        // The choice is kept on the device and sent to the server; the two may finish in either order.
        waitUntil { AndroidHttpConfig.appLanguageSetting?.value == "pt-BR" && server.writes["POST film-passport/v1.1.0/user/updateLanguage"] != null }
        assertEquals("pt-BR", AndroidHttpConfig.appLanguageSetting?.value)
        val sent = server.writes["POST film-passport/v1.1.0/user/updateLanguage"].orEmpty()
        // last() is used because only the most recent language write matters, and orEmpty keeps a
        // missing key from being null.
        assertEquals("pt-BR", (sent.last() as JsonObject).get("language").asString)
        // The screens opened next take the language and its country as the app's locale.
        val default = java.util.Locale.getDefault()
        try {
            assertEquals(java.util.Locale("pt", "BR"), LanguageUtil.addLanguage(settings).resources.configuration.locales[0])
        } finally {
            java.util.Locale.setDefault(default)
        }
    }

    @Test
    fun parentalControlsAreTurnedOnWithARatingAndAPassword() {
        signIn()
        val settings = open()
        settings.findViewById<View>(R.id.tv_parental)!!.performClick()
        waitUntil { (settings.supportFragmentManager.findFragmentByTag("ParentalDetailFragment") as? ParentalDetailFragment)?.view != null }
        val sheet = settings.supportFragmentManager.findFragmentByTag("ParentalDetailFragment") as ParentalDetailFragment
        sheet.binding.tvParentalSetting.performClick()
        // The sheet's button starts ParentalControlActivity, and that intent is found among the
        // started intents by the helper below.
        val controls = Robolectric.buildActivity(ParentalControlActivity::class.java, started(settings, ParentalControlActivity::class.java)).setup().get()

        // Idling the main looper runs posted work, so the rating rows are bound before row 2 is
        // clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Row 2 is the rating that the saved request and the stored user report as 13.
        controls.findViewById<RecyclerView>(R.id.rv_levels)!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        controls.findViewById<View>(R.id.tv_turn_on)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val password = controls.supportFragmentManager.findFragmentByTag(ParentalControlsPasswordDialog.TAG) as ParentalControlsPasswordDialog
        password.binding.passWordInput.setText("2468")
        // The same four digits are set twice, and the activity must accept them before it
        // finishes, as the wait below requires.
        password.binding.passWordInput.setText("2468")
        waitUntil { controls.isFinishing }
        val saved = server.writes["POST film-passport/v1.8.2/user/setUserPrivacyPassword"].orEmpty().last() as JsonObject
        // All three fields are read as strings, so the check passes whether the body holds numbers
        // or strings.
        assertEquals(listOf("2468", "13", "1"), listOf("password", "rating", "status").map { saved.get(it).asString })
        assertEquals(13, UserStorage.getUser()?.rating)
    }

    /**
     * On each poll, every queued intent is removed and the last one whose class matches is kept;
     * waitUntil repeats until one is found, so the result is never null when it returns.
     */
    private fun started(activity: Activity, cls: Class<*>): Intent {
        var found: Intent? = null
        waitUntil {
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { if (it.component?.className == cls.name) found = it }
            found != null
        }
        return found!!
    }
}
