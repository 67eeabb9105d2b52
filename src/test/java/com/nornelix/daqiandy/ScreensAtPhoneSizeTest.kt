/*
 * Opens each listed screen on a 360 by 640 dp phone configuration with native graphics, saves a
 * screenshot and collects every pair of texts that overlap, failing once at the end with all
 * problems listed. Each entry in screens is a lambda that starts the screen as a caller would;
 * intentStartedBy captures the intent it sends, and Robolectric builds the activity from that
 * intent. Launcher entries pass through SplashActivity to MainActivity and pick a tab from tabs
 * and a Live page from livePages; entries in taps click a view and check the dialog it opens
 * instead.
 */
package com.nornelix.daqiandy

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import android.os.Looper
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.intentStartedBy
import com.nornelix.daqiandy.testing.overlappingTexts
import com.nornelix.daqiandy.testing.shot
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.ui.channel.ChannelActivity
import com.nornelix.daqiandy.ui.charactertopic.CharacterTopicActivity
import com.nornelix.daqiandy.ui.collection.CollectionActivity
import com.nornelix.daqiandy.ui.country.SelectCountryActivity
import com.nornelix.daqiandy.ui.filmdetail.comment.EditCommentActivity
import com.nornelix.daqiandy.ui.filmlibrary.FilmLibraryActivity
import com.nornelix.daqiandy.ui.filmrank.FilmRankActivity
import com.nornelix.daqiandy.ui.language.FilmLanguageActivity
import com.nornelix.daqiandy.ui.login.LoginActivity
import com.nornelix.daqiandy.ui.logoff.LogOffActivity
import com.nornelix.daqiandy.ui.logoff.LogOffConfirmActivity
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.ui.main.UnAvailableActivity
import com.nornelix.daqiandy.ui.message.MessageActivity
import com.nornelix.daqiandy.ui.message.reply.MessageReplyActivity
import com.nornelix.daqiandy.ui.personal.PersonalHomePageActivity
import com.nornelix.daqiandy.ui.personal.fans.UserFansActivity
import com.nornelix.daqiandy.ui.personal.setting.PersonalHomePageSettingActivity
import com.nornelix.daqiandy.ui.qrcodelogin.QRCodeSuccessActivity
import com.nornelix.daqiandy.ui.question.HelpCenterActivity
import com.nornelix.daqiandy.ui.question.HelpCenterNewActivity
import com.nornelix.daqiandy.ui.shortplay.ShortVideoPlayActivity
import com.nornelix.daqiandy.ui.splash.SplashActivity
import com.nornelix.daqiandy.ui.sportcircketdetail.cricketschedule.CricketScheduleActivity
import com.nornelix.daqiandy.ui.usermessage.UserMessageActivity
import com.nornelix.daqiandy.ui.usermessageComplete.UserMessageCompleteActivity
import com.nornelix.daqiandy.ui.videofeature.VideoFeatureActivity
import com.nornelix.daqiandy.ui.vip.PremiumVipFilmActivity
import com.nornelix.daqiandy.ui.vip.VIPCenterActivity
import com.nornelix.daqiandy.ui.vip.VipWebViewActivity
import com.nornelix.daqiandy.ui.web.InviteUserWebViewActivity
import com.nornelix.daqiandy.ui.web.VideoExpressActivity
import com.nornelix.daqiandy.ui.web.WebViewActivity
import com.nornelix.daqiandy.ui.device.DeviceActivity
import com.nornelix.daqiandy.ui.parental.ParentalControlActivity
import com.nornelix.daqiandy.ui.question.QuestionActivity
import com.nornelix.daqiandy.ui.search.SearchActivity
import com.nornelix.daqiandy.ui.setting.SettingActivity
import com.nornelix.daqiandy.ui.sportcircketdetail.CricketContentActivity
import com.nornelix.daqiandy.ui.watchlist.WatchlistActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendStandIn

/** Each other screen, opened with the intent its callers send, shows its texts one beside or below the other. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensAtPhoneSizeTest {

    /**
     * Builds a starter for screens opened with a bare explicit intent and no extras.
     */
    private fun of(cls: Class<out Activity>) = { a: Activity -> a.startActivity(Intent(a, cls)) }

    /**
     * Starts the package's launch intent as the home screen would; every main-* entry uses it and
     * differs only by the tab picked later.
     */
    private val launcher = { a: Activity -> a.startActivity(a.packageManager.getLaunchIntentForPackage(a.packageName)) }

    /**
     * Ordered name-to-starter pairs; the name keys tabs, livePages and taps, and prefixes the
     * screenshot and each problem line. Several names share a starter, such as the three login
     * entries, which differ only by the tap made later.
     */
    private val screens: List<Pair<String, (Activity) -> Unit>> = listOf(
        "main-home" to launcher,
        "main-filter" to launcher,
        "main-live" to launcher,
        "main-download" to launcher,
        "main-me" to launcher,
        "main-live-sports" to launcher,
        "main-live-cricket" to launcher,
        "main-live-channels" to launcher,
        "channel" to { a -> ChannelActivity.start(a, 1L, "Movies") },
        "character-topic" to { a -> CharacterTopicActivity.start(a, 301L) },
        "video-feature" to { a -> VideoFeatureActivity.start(a, 1L) },
        "short-play" to { a -> ShortVideoPlayActivity.start(a, 1L) },
        "film-rank" to { a -> FilmRankActivity.open(a, 1L, "Top", 1) },
        "film-language" to { a -> FilmLanguageActivity.start(a, 0, 0) },
        "premium-films" to { a -> PremiumVipFilmActivity.start(a) },
        "vip-center" to of(VIPCenterActivity::class.java),
        "vip-web" to { a -> VipWebViewActivity.open(a, inputActivity = 1) },
        "personal" to { a -> PersonalHomePageActivity.open(a, 0, 1L) },
        "personal-setting" to of(PersonalHomePageSettingActivity::class.java),
        "fans" to { a -> UserFansActivity.open(a, UserFansActivity.TYPE_FOLLOWING, 1L) },
        "log-off" to { a -> LogOffActivity.start(a) },
        "log-off-confirm" to { a -> LogOffConfirmActivity.start(a) },
        "user-message" to { a -> UserMessageActivity.start(a) },
        "user-message-complete" to { a -> UserMessageCompleteActivity.open(a, 1) },
        "user-message-gender" to { a -> UserMessageActivity.start(a) },
        "user-message-complete-gender" to { a -> UserMessageCompleteActivity.open(a, 1) },
        "login" to of(LoginActivity::class.java),
        "login-phone" to of(LoginActivity::class.java),
        "login-email" to of(LoginActivity::class.java),
        "country" to { a -> SelectCountryActivity.open(a) },
        "collection" to { a -> CollectionActivity.start(a) },
        "film-library" to { a -> FilmLibraryActivity.start(a) },
        "message" to { a -> MessageActivity.start(a) },
        "message-reply" to { a -> a.startActivity(Intent(a, MessageReplyActivity::class.java).putExtra("title", "Replies").putExtra("categoryId", 1L)) },
        "edit-comment" to { a -> a.startActivity(Intent(a, EditCommentActivity::class.java).putExtra("movie_id", 1L)) },
        "cricket-schedule" to of(CricketScheduleActivity::class.java),
        "help-center" to { a -> HelpCenterActivity.start(a, "https://example.com/help") },
        "help-center-new" to { a -> HelpCenterNewActivity.start(a) },
        "web" to { a -> WebViewActivity.start(a, "https://example.com/", "Web") },
        "invite-web" to { a -> InviteUserWebViewActivity.start(a, "https://example.com/invite") },
        "video-express" to { a -> VideoExpressActivity.start(a, null, "Express") },
        "qr-success" to { a -> QRCodeSuccessActivity.start(a) },
        "unavailable" to { a -> UnAvailableActivity.start(a) },
        "setting" to of(SettingActivity::class.java),
        "watchlist" to { a -> WatchlistActivity.start(a, 0) },
        "watch-history" to { a -> WatchlistActivity.start(a, 1) },
        "devices" to { a -> DeviceActivity.start(a, 0) },
        "search" to { a -> SearchActivity.start(a) },
        "question" to { a -> QuestionActivity.start(a) },
        "parental" to { a -> ParentalControlActivity.start(a, 0) },
        "cricket-content" to { a -> CricketContentActivity.start(a, 501L) },
    )

    /** The main screen's tab each main-* entry selects. */
    private val tabs = mapOf("main-home" to 0, "main-filter" to 1, "main-live" to 2, "main-download" to 3, "main-me" to 4,
        "main-live-sports" to 2, "main-live-cricket" to 2, "main-live-channels" to 2)

    /** The Live tab's page each main-live-* entry then picks in its tab row. */
    private val livePages = mapOf("main-live-sports" to 1, "main-live-cricket" to 2, "main-live-channels" to 3)

    /**
     * Entries whose check runs on the dialog opened by clicking this view rather than on the
     * screen itself.
     */
    private val taps = mapOf("login-phone" to R.id.btn_phone_login, "login-email" to R.id.btn_email_login,
        "user-message-gender" to R.id.tv_gender, "user-message-complete-gender" to R.id.tv_gender)

    @Test
    fun everyScreenShowsItsTextsWithoutOverlap() {
        startFirebaseProvider()
        // Granted up front so every screen is built with the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // Tries the default port first; if it is taken, port 0 lets the system pick a free one.
        val server = try { BackendStandIn().start() } catch (e: java.net.BindException) { BackendStandIn(0).start() }
        val problems = mutableListOf<String>()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            for ((name, start) in screens) {
                // Each screen runs in its own try, so one crash is recorded as a problem and the
                // loop goes on to the next screen.
                try {
                    // The starter runs only to capture the intent it sends; the activity is then
                    // built from that intent so it gets the same extras.
                    val intent = intentStartedBy(start)
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName(intent.component!!.className) as Class<Activity>
                    // setup() drives the activity through create, start and resume, so its views
                    // exist before the checks.
                    var screen = Robolectric.buildActivity(cls, intent).setup().get()
                    // The launcher goes on to the main screen, whose tab is picked in its bottom navigation.
                    if (screen is SplashActivity) {
                        // The splash screen starts the main screen; the next started intent is
                        // taken from its shadow and built the same way.
                        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
                        // getValue throws for a launcher name missing from tabs, which lands in
                        // the catch as a problem.
                        main.binding.bnvMainNavigation.selectedItemId = tabs.getValue(name)
                        livePages[name]?.let { page ->
                            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
                            // The loop above idles the main looper with short sleeps so the Live
                            // tab's page row exists; a missing row or page throws here and is
                            // recorded as a problem.
                            main.findViewById<TabLayout>(R.id.tab_live_pages)!!.getTabAt(page)!!.select()
                        }
                        screen = main
                    }
                    // Twenty rounds of idling the main looper with 25 ms sleeps, about half a
                    // second, give posted work and answers from other threads time to reach the
                    // views.
                    repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
                    // A sheet the screen opens on a tap is checked in its own window.
                    val tap = taps[name]
                    val root = if (tap == null) screen.window.decorView else {
                        // The click opens the sheet; after idling, the last DialogFragment added
                        // is taken as that sheet and its window's decor view becomes the root to
                        // check.
                        screen.findViewById<View>(tap)!!.performClick()
                        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
                        (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView
                    }
                    // The main screen's content is taller than the window here (see StartApp): it is drawn whole.
                    val content = screen.findViewById<View>(android.R.id.content)!!
                    // Without a tap, the screenshot takes the content view when it is taller than
                    // the window, so nothing below the fold is cut off; the overlap check still
                    // uses root.
                    shot(if (tap == null && content.height > root.height) content else root, "screen-$name")
                    // Adds whatever overlaps the check finds under root, with the entry name
                    // passed along to tag them.
                    problems += overlappingTexts(root, name)
                } catch (e: Throwable) {
                    // The message is cut to 160 characters so one long message does not swamp the
                    // report.
                    problems += "$name: ${e.javaClass.simpleName}: ${e.message?.take(160)}"
                }
            }
        } finally {
            // Stopped in finally so a failure outside the per-screen try still frees the port.
            server.stop()
        }
        // Every problem is printed before the assertion, and the assertion message joins them, so
        // one run lists all failing screens, not only the first.
        problems.forEach { println("  $it") }
        assertTrue(problems.joinToString("\n"), problems.isEmpty())
    }
}
