/*
 * Drives the film detail screen in Robolectric against a local test server. Each test opens a film
 * by id, waits for it to load, taps the screen's buttons and then checks the views, the view
 * model, the player's data source or the requests the server recorded. Process-wide state that a
 * test changes (the signed-in user, the VIP permission flag, a remembered episode, the media
 * router's static) is reset in finally blocks or before use. Popup windows are found through
 * WindowManagerGlobal, and the lists inside them are measured and laid out by hand so that their
 * rows exist.
 */
package com.nornelix.daqiandy.ui.filmdetail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.testing.waitUntilClock
import androidx.fragment.app.DialogFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavSimilarFragment
import com.nornelix.daqiandy.ui.homepage.HomePageViewModel
import com.nornelix.daqiandy.testing.signInByEmail
import app.storage.UserStorage
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.member.VipHelper
import kotlinx.coroutines.runBlocking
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
import org.robolectric.android.controller.ActivityController
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class FilmDetailActivityTest {

    private lateinit var server: BackendStandIn

    /**
     * Each test gets its own server, and HttpManager is pointed at ServerConfig's API address
     * before any screen makes a request.
     */
    @Before
    fun start() {
        startFirebaseProvider()
        server = BackendStandIn().start()
        HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
    }

    @After
    fun stop() = server.stop()

    /** Film detail opened with the extra its starters put, once the film has loaded. */
    private fun open(id: Long): ActivityController<FilmDetailActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity::class.java).putExtra("film_id", id)
        val controller = Robolectric.buildActivity(FilmDetailActivity::class.java, intent).setup()
        // Waits for both the view model's movie and the bound title. If they never arrive,
        // waitUntil returns anyway and the test's own assertions fail.
        waitUntil { controller.get().viewModel.movie != null && controller.get().binding.tvTitle.text.isNotEmpty() }
        return controller
    }

    /** The root views of the windows shown (the activity's and its popups'). */
    private fun windows(): List<View> {
        // WindowManagerGlobal is hidden platform API, so it is reached by reflection. Its mViews
        // list holds one root view per added window.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        // The list is copied so that a count taken before a tap isn't changed by windows added
        // after it.
        @Suppress("UNCHECKED_CAST")
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
    }

    @Test
    fun loadsTheFilmAndShowsItsTitle() {
        val activity = open(101).get()
        assertEquals(101L, activity.viewModel.movie?.id)
        assertEquals("The Quiet Harbour", activity.binding.tvTitle.text.toString())
    }

    @Test
    fun theSimilarTabListsTheRecommendations() {
        val activity = open(101).get()
        val similar = { activity.supportFragmentManager.fragments.filterIsInstance<DetailNavSimilarFragment>().firstOrNull() }
        waitUntil { similar()?.viewModel?.similarList?.value?.isNotEmpty() == true }
        assertEquals((102L..108L).toList(), similar()!!.viewModel.similarList.value!!.map { it.id })
    }

    @Test
    fun oneTapOnTheShareButtonOpensOneShareWindow() {
        val activity = open(101).get()
        // Counts the windows before the tap; exactly one more afterwards shows that a single tap
        // opened a single popup.
        val before = windows().size
        activity.binding.dpPlayer.findViewById<View>(R.id.film_share)!!.performClick()
        // Runs the work the click posted before the popup is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.mPlayerShareFilmPopWindow!!.isShowing)
        assertEquals(before + 1, windows().size)
    }

    @Test
    fun theSpeedButtonPlaysAtThePickedSpeed() {
        val activity = open(101).get()
        activity.binding.dpPlayer.findViewById<View>(R.id.tv_speed)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // last() takes the most recently added window that holds the speed list. The list is
        // measured and laid out at 400 by 1000 px so that its rows exist as child views to search
        // and tap.
        val list = windows().mapNotNull { it.findViewById<RecyclerView>(R.id.rvSelectList) }.last()
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 1000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { (it.findViewById<TextView>(R.id.tvSpeedText)?.text ?: "") == "1.5x" }
        row.performClick()
        assertEquals("1.5x", activity.binding.dpPlayer.findViewById<TextView>(R.id.tv_speed)!!.text.toString())
    }

    @Test
    fun leavingAFilmSavesItsHistoryForTheHomeHistoryBar() {
        // The home history bar is shown to a signed-in user.
        val uid = signInByEmail("history@example.test").uid
        try {
            // A film without titbits: it opens on the film itself, not its trailer.
            val controller = open(102)
            // The screen is taken through its teardown before the history row is awaited, and the
            // row is looked up through the DAO by this user's id before the home view model reads
            // it.
            controller.pause().stop().destroy()
            val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).playerHistoryDao()
            waitUntil { runBlocking { dao.queryLastBean(uid) }?.movieId == 102L }
            val home = HomePageViewModel()
            home.loadLastPlayHistory()
            waitUntil { home.playerHistoryLiveData.value != null }
            assertEquals("Signal Lost", home.playerHistoryLiveData.value?.movieName)
        } finally {
            // Signs the user out even on failure, so later tests start as a guest.
            UserStorage.clearUser()
        }
    }

    @Test
    fun theCastButtonOpensTheDevicePickerAndCastingReportsTheProjectionTask() {
        signInByEmail("cast@example.test")
        // The media router of an earlier test in this JVM holds a framework router that Robolectric has reset.
        androidx.mediarouter.media.MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
        try {
            val activity = open(101).get()
            activity.binding.dpPlayer.findViewById<View>(R.id.castBtn)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.supportFragmentManager.fragments.any { it is MediaRouteChooserDialogFragment })
            // A Cast session that starts (no device here) tells the screen through the player's listener.
            activity.binding.dpPlayer.jzVideoListener!!.onCastStateConnected()
            // The key is the HTTP method and path the server recorded. The assert repeats the
            // condition because waitUntil doesn't fail on a timeout.
            waitUntil { server.writes.containsKey("POST film-task/v1.2.0/task/startProjectionScreen") }
            assertTrue(server.writes.containsKey("POST film-task/v1.2.0/task/startProjectionScreen"))
        } finally {
            UserStorage.clearUser()
        }
    }

    @Test
    fun filmDetailLoadsTheVipPermissionsAndTheAdWhiteList() {
        try {
            val activity = open(101).get()
            // Both the permission flag and the episode ids load after the screen opens.
            waitUntil { VipHelper.instance.permissionsFlag.get() && activity.viewModel.getEpisodeIds() != null }
            assertTrue(VipConfig.getPermissionListAll()!!.vipPermissions!!.isNotEmpty())
            assertEquals(listOf(1001L, 1004L), activity.viewModel.getEpisodeIds())
        } finally {
            // VipHelper.instance outlives the test, so the flag is cleared for the tests that
            // follow.
            VipHelper.instance.permissionsFlag.set(false)
        }
    }

    /** The list laid out at a phone's width, so its rows exist to be tapped. */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        // The width is exactly 1080 px and the height may grow up to 1920 px. Layout then uses the
        // measured height, so every row that fits gets a child view.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    @Test
    fun episodesPlayFromTheGridAndFromTheFullScreenSelector() {
        // The full-screen selector is a signed-in user's (a guest is asked to sign in).
        signInByEmail("episodes@example.test")
        try {
            val activity = open(102).get()
            val grid = { activity.findViewById<RecyclerView>(R.id.rv_detail_dramas) }
            // Film 102 has two episodes. The second cell is tapped, and the player's URL is
            // checked for its id, 1022.
            waitUntil { (grid()?.adapter?.itemCount ?: 0) == 2 }
            val playing = { id: String -> activity.dpPlayer.jzDataSource?.currentUrl?.toString()?.contains(id) == true }
            laidOut(grid()!!).getChildAt(1).performClick()
            waitUntil { playing("1022") }
            assertEquals(1022L, activity.viewModel.episode?.id)

            // Going full screen and letting one second of looper time pass makes the select-parts
            // button visible. The rows of its popup list are then laid out, and the first one,
            // episode 1021, is tapped.
            activity.dpPlayer.gotoFullscreen()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            val selector = activity.dpPlayer.findViewById<View>(R.id.tv_select_parts)!!
            assertEquals(View.VISIBLE, selector.visibility)
            selector.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val list = windows().mapNotNull { it.findViewById<RecyclerView>(R.id.rvSelectList) }.last()
            laidOut(list).getChildAt(0).performClick()
            waitUntil { playing("1021") }
            assertEquals(1021L, activity.viewModel.episode?.id)
            activity.dpPlayer.gotoNormalScreen()
        } finally {
            UserStorage.clearUser()
        }
    }

    @Test
    fun aReopenedFilmSelectsTheRememberedEpisodeAndWaitsForWatchNow() {
        try {
            val first = open(102)
            val grid = { first.get().findViewById<RecyclerView>(R.id.rv_detail_dramas) }
            waitUntil { (grid()?.adapter?.itemCount ?: 0) == 2 }
            // The second episode is picked on the first visit.
            laidOut(grid()!!).getChildAt(1).performClick()
            waitUntil { first.get().viewModel.episode?.id == 1022L }
            // The first screen is taken through its teardown before the film is opened again.
            first.pause().stop().destroy()
            val again = open(102).get()
            waitUntil { again.viewModel.episode?.id == 1022L }
            // Long enough for a video request to come back; none is made until Watch now.
            waitUntilClock(100) { again.dpPlayer.jzDataSource != null }
            assertEquals(1022L, again.viewModel.episode?.id)
            assertEquals(null, again.dpPlayer.jzDataSource)
        } finally {
            // Removes the default MMKV entry keyed by the film id, so later tests open film 102
            // without a remembered episode.
            com.tencent.mmkv.MMKV.defaultMMKV().remove("102")
        }
    }

    @Test
    fun watchNowPlaysTheFilmAndReportsTheStartPlay() {
        val activity = open(101).get()
        waitUntil { activity.binding.llStarPlayBtn.isEnabled }
        activity.binding.llStarPlayBtn.performClick()
        // A film with titbits opens on its trailer; the button plays the film itself.
        val playsTheFilm = { activity.dpPlayer.jzDataSource?.currentUrl?.toString()?.contains("1011") == true }
        // Uses the default 300 ms steps for up to 60 rounds, so the play request and the player's
        // source both have looper time to arrive.
        waitUntilClock { server.writes.containsKey("POST film-api/v1.2.0/movie/startPlay") && playsTheFilm() }
        // server.writes keeps a list of bodies per method and path. The last startPlay body must
        // carry movieId 101, read as a string.
        assertEquals("101", server.writes["POST film-api/v1.2.0/movie/startPlay"]!!.last()!!.asJsonObject.get("movieId").asString)
        assertTrue(playsTheFilm())
    }

    @Test
    fun theQualityLabelNamesTheQualityChosenInTheSheet() {
        val activity = open(101).get()
        activity.binding.llStarPlayBtn.performClick()
        val label = { activity.dpPlayer.findViewById<TextView>(R.id.clarity)!!.text.toString() }
        // 720P is the label once the film plays. The clarity tap then opens the sheet, which is
        // found by its fragment tag.
        waitUntilClock { label() == "720P" }
        activity.dpPlayer.findViewById<View>(R.id.clarity)!!.performClick()
        val sheet = { activity.supportFragmentManager.findFragmentByTag("BottomSelectDefinitionFragment") as DialogFragment? }
        // The sheet's list must hold two qualities before its rows are laid out and the one
        // starting with 480P is tapped.
        waitUntil { (sheet()?.view?.findViewById<RecyclerView>(R.id.rlv_list)?.adapter?.itemCount ?: 0) == 2 }
        val rows = laidOut(sheet()!!.requireView().findViewById(R.id.rlv_list)!!)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvResolutionDescription)!!.text.startsWith("480P") }.performClick()
        waitUntilClock { label() == "480P" }
        assertEquals("480P", label())
        // Both the label and the data source's current key must change to the picked quality.
        assertTrue(activity.dpPlayer.jzDataSource!!.currentKey.toString() == "480P")
    }
}
