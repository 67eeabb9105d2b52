/*
 * Checks that the local-play screen, opened with a downloaded film entity, points its player at
 * the file on disk. The test writes a four-byte file under the app's files directory and builds an
 * entity whose localPath and localFileName name that file. It launches the activity through
 * Robolectric with the entity as the extra, then pumps the main looper until the player view has a
 * data source. The last assertions check that the view model holds that same player and the same
 * episode.
 */
package com.nornelix.daqiandy.ui.localplay

import android.content.Intent
import android.os.Looper
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.testing.startFirebaseProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LocalPlayActivityTest {

    @Test
    fun theOfflineScreenSetsItsPlayerUpOnTheLocalFile() {
        startFirebaseProvider()
        val app = RuntimeEnvironment.getApplication()
        // The trailing separator matters: localPath is this string, and the assertion expects the
        // player's URL to be it followed directly by localFileName.
        val dir = File(app.filesDir, "local-play").apply { mkdirs() }.path + File.separator
        File(dir + "harbour.mp4").writeBytes(byteArrayOf(1, 2, 3, 4))
        val film = FilmEntity(
            userId = 7L, movieId = "101", type = 2, total = 4L, downloadPosition = 100L, episodeId = "1011",
            title = "The Quiet Harbour", state = 3, size = 4L, number = 1, movieParentId = null,
            taskId = 1L, languageId = null, resolution = 720, abbreviate = null, playingPosition = null, localPath = dir,
            progressPosition = null, titleHasEncode = false, localFileName = "harbour.mp4", speed = "", movieType = 1,
            seasonNumber = null, downVideoUrl = null, duration = 5400L, coverVerticalImage = null, coverHorizontalImage = null,
            publishTime = null, languageName = null, eid = 1011L, totalNumber = 1, playTime = 0L, cacheTime = null,
            subtitleId = null, subtitleUrl = null, localSubtitlePath = null
        )
        // The intent LocalPlayActivity.open sends: the entity as the "filmEntity" extra.
        val intent = Intent(app, LocalPlayActivity::class.java).putExtra(LocalPlayActivity.ENTITY, film)
        val player = Robolectric.buildActivity(LocalPlayActivity::class.java, intent).setup().get()
        // The ad check, then a second's wait once resumed, come before playback.
        for (i in 0 until 50) {
            if (player.binding.lpPlayer.jzDataSource != null) break
            // Each round advances the main looper by 200 ms of virtual time and also sleeps 50 ms
            // of real time. Fifty rounds give at most 10 s of virtual time; the assertion then
            // runs whether or not a source appeared.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(50)
        }
        assertEquals(dir + "harbour.mp4", player.binding.lpPlayer.jzDataSource?.currentUrl?.toString())
        // assertSame checks identity: the view model's player must be the very view from the
        // layout, not an equal object.
        assertSame(player.binding.lpPlayer, player.viewModel.dpPlayer)
        assertEquals("1011", player.viewModel.filmEntity.episodeId)
    }
}
