/*
 * Starts the short-drama player for drama 104 with the intent its own start function builds, and
 * checks the title, the three episode ids and that the first episode is selected. It checks that
 * the episode grid reads on the dark page, with the playing chip selected and marked. It then
 * checks that the player's data source points at the media the server names for episode 1041, and
 * that the server actually returns bytes for that URL.
 */
package com.nornelix.daqiandy.ui.shortplay

import android.view.View
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.databinding.ItemShortSelectEpisodeBinding
import com.nornelix.daqiandy.testing.brightnessGap
import com.nornelix.daqiandy.testing.intentStartedBy
import com.nornelix.daqiandy.testing.shot
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendStandIn
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShortVideoPlayActivityTest {

    @Test
    fun loadsTheDramaAndListsItsEpisodes() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            // intentStartedBy captures the intent that ShortVideoPlayActivity.start builds for
            // drama 104, so the activity gets the same extras a real caller would pass.
            val intent = intentStartedBy { ShortVideoPlayActivity.start(it, 104L) }
            val activity = Robolectric.buildActivity(ShortVideoPlayActivity::class.java, intent).setup().get()
            val adapter = activity.binding.rlvEpisodes.adapter as ShortEpisodeAdapter
            // Episodes arrive from the server after setup, so the adapter is waited on before
            // anything is read.
            waitUntil { adapter.data.isNotEmpty() }
            assertEquals("Harbour Nights", activity.binding.tvTitle.text.toString())
            assertEquals(listOf(1041L, 1042L, 1043L), adapter.data.map { it.id })
            assertEquals(1041L, adapter.selectedId)
            // The grid reads on the dark page: light numbers, the playing episode's chip selected (orange) and marked.
            waitUntil { activity.binding.rlvEpisodes.findViewHolderForAdapterPosition(1) != null }
            // Both cells are bound with the item binding, so their views can be read by field.
            val cells = (0..1).map { ItemShortSelectEpisodeBinding.bind(activity.binding.rlvEpisodes.findViewHolderForAdapterPosition(it)!!.itemView) }
            // A brightness gap above 0.5 means the number text stands well apart from what is
            // behind it.
            assertTrue(brightnessGap(cells[1].tvEpisodeNum) > 0.5f)
            // Only the first chip, the playing episode 1041, is selected.
            assertEquals(listOf(true, false), cells.map { it.rlEpisodeItemBg.isSelected })
            assertTrue(cells[0].lavEpisodeSelected.isShown && cells[0].lavEpisodeSelected.drawable != null)
            shot(activity.window.decorView, "short-play-episodes")

            // The first episode plays the media the server names for it, which the server serves.
            fun playing() = activity.binding.player.jzDataSource?.currentUrl?.toString()
            // The data source is set once the first episode's media URL has arrived, so it is
            // waited for.
            waitUntil { playing()?.endsWith("media/1041.mp4") == true }
            assertEquals(View.GONE, activity.binding.tvTip.visibility)
            // Opening the URL checks that the server really serves non-empty content there.
            assertTrue(URL(playing()).openStream().use { it.readBytes() }.isNotEmpty())
        } finally {
            server.stop()
        }
    }
}
