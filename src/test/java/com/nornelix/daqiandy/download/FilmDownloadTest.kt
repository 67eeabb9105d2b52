package com.nornelix.daqiandy.download

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.storage.UserStorage
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.testing.intentStartedBy
import com.nornelix.daqiandy.testing.overlappingTexts
import com.nornelix.daqiandy.testing.shot
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.texts
import com.nornelix.daqiandy.ui.episode.EpisodeDownloadActivity
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.download.DownloadFragment
import com.nornelix.daqiandy.ui.download.DownloadRepository
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.localplay.LocalContentPlayActivity
import com.nornelix.daqiandy.ui.login.frg.BottomEmailSendAndLoginViewModel
import com.nornelix.daqiandy.ui.main.MainActivity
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import server.BackendStandIn
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FilmDownloadTest {

    private lateinit var server: BackendStandIn
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        startFirebaseProvider()
        server = BackendStandIn().start()
        HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
        val login = BottomEmailSendAndLoginViewModel()
        login.login(Robolectric.buildActivity(Activity::class.java).setup().get(), "saver@example.com", "123456")
        waitUntil { login.loginSuccess.value == true }
    }

    @After
    fun signOut() {
        // The uid is set to -1 as well, so the next test's sign-in starts with no user left over.
        UserStorage.clearUser()
        UserStorage.saveUid(-1L)
        server.stop()
    }

    /** The list laid out at a phone's width, so its rows exist to be tapped. */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        // The width is exactly 1080 px and the height at most 1920 px. layout then uses the
        // measured height, so getChildAt(row) returns a laid-out child.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    /** Signed in, Download on film detail of [movieId], then a row of each sheet (tag, list, row): the finished row of episode [episodeId]. */
    private fun downloadThroughTheSheets(movieId: String, episodeId: String, vararg taps: Triple<String, Int, Int>): FilmEntity {
        // These permissions are granted up front so that no permission request stands between the
        // taps and the download.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.POST_NOTIFICATIONS
        )
        // Aria checks the free space for a file of known length; Robolectric's file system reports none unless told.
        ShadowStatFs.registerStats("/", 1_000_000, 500_000, 500_000)
        // film_id is passed as a Long. The wait below lasts until the page's view model has loaded
        // the movie.
        val intent = Intent(app, FilmDetailActivity::class.java).putExtra("film_id", movieId.toLong())
        val activity = Robolectric.buildActivity(FilmDetailActivity::class.java, intent).setup().get()
        waitUntil { activity.viewModel.movie != null }
        // The sheets drop taps within 500 ms (FastClickUtil's clock) of the last one, also one of an earlier test.
        com.aliyun.svideo.common.utils.FastClickUtil::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(null, 0L)
        // A second of main-looper time passes before the first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.binding.llDetailDownloadGroup.performClick()
        for ((tag, list, row) in taps) {
            // The sheet is looked up by tag on each call, because it may not exist yet when the
            // loop reaches it.
            val sheet = { activity.supportFragmentManager.findFragmentByTag(tag) }
            // Waits until the list holds more than row items, so the index tapped below is valid.
            waitUntil { (sheet()?.view?.findViewById<RecyclerView>(list)?.adapter?.itemCount ?: 0) > row }
            // 500 ms of looper time between taps keeps each tap outside FastClickUtil's 500 ms
            // window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            laidOut(sheet()!!.requireView().findViewById<RecyclerView>(list)!!).getChildAt(row).performClick()
        }

        // Robolectric does not start services. The intent the taps started is taken from the app's
        // shadow, and DownloadService is built from it; startCommand gets flags 0 and start id 1.
        waitUntil { shadowOf(app).peekNextStartedService() != null }
        Robolectric.buildService(DownloadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val dao = AppDatabase.getInstance(app).filmEntityDao()
        // Queries again on each call, for the signed-in uid and this movie, then picks the
        // episode. It is null until the row exists.
        val film = { runBlocking { dao.getFilmsByMovie(UserStorage.getUser()!!.uid, movieId) }.firstOrNull { it.episodeId == episodeId } }
        // Aria's first task of a run sets up its own store first.
        repeat(4) { waitUntil { film()?.state == DownloadTaskManager.STATE_FINISHED } }
        assertEquals(DownloadTaskManager.STATE_FINISHED, film()?.state)
        assertEquals(episodeId, server.writes["POST film-api/v1.7.0/moviedownloadhistory/add"]!!.last()!!.asJsonObject.get("episodeId").asString)
        // Callers build the file path as localPath + localFileName, so localPath has to end with
        // the separator.
        return film()!!.also { assertTrue(it.taskId != null && it.localPath.endsWith(File.separator)) }
    }

    @Test
    fun anEpisodePickedInTheDownloadSheetIsDownloadedThroughAria() {
        // Row 0 of the episode sheet's list is episode 1021, the m3u8 one.
        val film = downloadThroughTheSheets("102", "1021", Triple("BottomEpisodesDownloadFragment", R.id.rlv_download, 0))
        // The m3u8's three segments joined into one file.
        assertEquals(3 * 64_000L, File(film.localPath + film.localFileName).length())
    }

    @Test
    fun aPlainFileEpisodeIsDownloadedThroughAria() {
        val film = downloadThroughTheSheets("102", "1022", Triple("BottomEpisodesDownloadFragment", R.id.rlv_download, 1))
        // 200,000 bytes is the whole plain file.
        assertEquals(200_000L, File(film.localPath + film.localFileName).length())
    }

    @Test
    fun aFilmIsDownloadedInTheAudioAndQualityPickedInItsSheets() {
        // The two sheets are tapped in order: the first row of the audio list, then the first row
        // of the quality list.
        val film = downloadThroughTheSheets("107", "1071", Triple("BottomFilmAudioDownloadSelectFragment", R.id.rlv_list, 0), Triple("BottomFilmQualityDownloadFragment", R.id.rlv_list, 0))
        // The download tab of a later test lists only the films it saves.
        runBlocking { AppDatabase.getInstance(app).filmEntityDao().delete(film) }
        assertEquals(200_000L, File(film.localPath + film.localFileName).length())
    }

    /** A finished download row of [movieId] (an episode of series [parentId] when given) as the detail page saves it. */
    private fun finished(movieId: String, episodeId: String, title: String, number: Int, parentId: Long? = null) = FilmEntity(
        userId = UserStorage.getUser()!!.uid, movieId = movieId, type = if (parentId == null) 2 else 1, total = 4L, downloadPosition = 100L,
        episodeId = episodeId, title = title, state = DownloadTaskManager.STATE_FINISHED, size = 4L, number = number, movieParentId = parentId,
        taskId = 1L, languageId = null, resolution = 720, abbreviate = null, playingPosition = null, localPath = "",
        progressPosition = null, titleHasEncode = false, localFileName = "$episodeId.mp4", speed = "", movieType = if (parentId == null) 1 else 2,
        seasonNumber = null, downVideoUrl = null, duration = 5400L, coverVerticalImage = null, coverHorizontalImage = null,
        publishTime = null, languageName = null, eid = episodeId.toLong(), totalNumber = if (parentId == null) 1 else 8, playTime = 0L, cacheTime = null,
        subtitleId = null, subtitleUrl = null, localSubtitlePath = null
    )

    /**
     * The screen is 360x640 dp with native graphics, so the screenshots are drawn with real pixels
     * at a phone's size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDownloadedEpisodesOfASeriesAreNamedOneByOneOnADarkPage() {
        runBlocking {
            // Both episodes carry the same title and differ only in number, 1 and 2. The names
            // asserted below add "Episode n" to it.
            DownloadRepository().saveFilm(app, finished("102", "1021", "Signal Lost", 1, 102L))
            DownloadRepository().saveFilm(app, finished("102", "1022", "Signal Lost", 2, 102L))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Bottom-navigation item id 3 opens the download tab, which is looked up next among the
        // fragments.
        main.binding.bnvMainNavigation.selectedItemId = 3
        val tab = { main.supportFragmentManager.fragments.filterIsInstance<DownloadFragment>().firstOrNull() }
        waitUntil { (tab()?.view?.findViewById<RecyclerView>(R.id.rlv_download)?.adapter?.itemCount ?: 0) > 0 }
        // Tapping the series row starts EpisodeDownloadActivity, whose intent is read from main's
        // shadow.
        laidOut(tab()!!.requireView().findViewById<RecyclerView>(R.id.rlv_download)!!).getChildAt(0).performClick()

        val page = Robolectric.buildActivity(EpisodeDownloadActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rlv_download)!!
        // Waits for both adapter items and both laid-out children, so texts() reads both rows.
        waitUntil { (list.adapter?.itemCount ?: 0) == 2 && list.childCount == 2 }
        val root = page.window.decorView
        shot(root, "episode-downloads")
        val names = texts(list)
        assertTrue(names.toString(), names.containsAll(listOf("Signal Lost Episode 1", "Signal Lost Episode 2")))
        // An empty list is expected: no overlapping texts on the page.
        assertEquals(listOf<String>(), overlappingTexts(root, "episode-downloads"))
        // Edit in the title bar shows the select-all and delete bar.
        page.binding.title.llChange.performClick()
        waitUntil { page.binding.llSelect.visibility == View.VISIBLE }
        // 500 ms of looper time lets the edit bar settle before the second screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        shot(root, "episode-downloads-edit")
        assertEquals(listOf<String>(), overlappingTexts(root, "episode-downloads-edit"))
    }

    @Test
    fun pauseAllLeavesAnEpisodeStillJoiningItsPiecesAndPausesTheNextOne() {
        // Both rows start in state 2. Only task 77, which has an m3u8 URL, is registered as active
        // on the line below.
        val joining = finished("103", "1031", "Night Shift", 1, 103L).copy(state = 2, taskId = 77L, downVideoUrl = "http://media.example/1031.m3u8")
        val loading = finished("103", "1032", "Night Shift", 2, 103L).copy(state = 2, taskId = 78L)
        runBlocking {
            DownloadRepository().saveFilm(app, joining)
            DownloadRepository().saveFilm(app, loading)
        }
        // activeTaskIds is shared across tests, and 77 is removed again at the end of this test.
        ActiveTaskRegistry.activeTaskIds!!.add(77L)
        // Captures the intent that EpisodeDownloadActivity.start would launch, for movie "103"
        // with its title and 0.
        val intent = intentStartedBy { EpisodeDownloadActivity.start(it, "103", "Night Shift", 0) }
        val page = Robolectric.buildActivity(EpisodeDownloadActivity::class.java, intent).setup().get()
        waitUntil { page.viewModel.items.size == 2 }
        assertEquals(listOf("1031", "1032"), page.viewModel.items.map { it.filmEntity!!.episodeId })
        // This tap on llDetailInfo is the pause-all action.
        page.binding.llDetailInfo.performClick()
        waitUntil { page.viewModel.items[1].filmEntity!!.state == 3 }
        // Task 77, still registered as active, stays in state 2, and only task 78 moves to state
        // 3.
        assertEquals(listOf(2, 3), page.viewModel.items.map { it.filmEntity!!.state })
        ActiveTaskRegistry.activeTaskIds!!.remove(77L)
    }

    @Test
    fun aDownloadedFilmInTheDownloadTabPlaysOffline() {
        val film = finished("101", "1011", "The Quiet Harbour", 1).apply { localFileName = "harbour.mp4" }
        runBlocking {
            DownloadRepository().saveFilm(app, film)
            // taskDir gives the film's folder. It is created, a four-byte file is written in it,
            // and the row is updated with that path.
            film.localPath = DownloadService.taskDir(app, film).apply { mkdirs() }.path + File.separator
            File(film.localPath + film.localFileName).writeBytes(byteArrayOf(1, 2, 3, 4))
            DownloadRepository().updateFilm(app, film)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bnvMainNavigation.selectedItemId = 3
        val tab = { main.supportFragmentManager.fragments.filterIsInstance<DownloadFragment>().firstOrNull() }
        waitUntil { (tab()?.view?.findViewById<RecyclerView>(R.id.rlv_download)?.adapter?.itemCount ?: 0) > 0 }
        laidOut(tab()!!.requireView().findViewById<RecyclerView>(R.id.rlv_download)!!).getChildAt(0).performClick()

        // The tap must start LocalContentPlayActivity, checked by class name before it is built.
        val play = shadowOf(main).nextStartedActivity
        assertEquals(LocalContentPlayActivity::class.java.name, play.component?.className)
        val player = Robolectric.buildActivity(LocalContentPlayActivity::class.java, play).setup().get()
        // The ad check, then a second's wait once resumed, come before playback.
        for (i in 0 until 50) {
            // Up to 50 rounds of 200 ms looper time (10 s) plus 50 ms of real sleep each, stopping
            // as soon as the player has a data source.
            if (player.binding.lpPlayer.jzDataSource != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(50)
        }
        // The URL is the local file, so playback needs no network.
        assertEquals(film.localPath + "harbour.mp4", player.binding.lpPlayer.jzDataSource?.currentUrl?.toString())
        assertTrue(player.binding.lpPlayer.visibility == View.VISIBLE)
    }
}
