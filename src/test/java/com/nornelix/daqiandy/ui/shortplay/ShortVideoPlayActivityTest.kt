package com.nornelix.daqiandy.ui.shortplay

import android.view.View
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.intentStartedBy
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ShortVideoPlayActivityTest {

    @Test
    fun loadsTheDramaAndListsItsEpisodes() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val intent = intentStartedBy { ShortVideoPlayActivity.start(it, 104L) }
            val activity = Robolectric.buildActivity(ShortVideoPlayActivity::class.java, intent).setup().get()
            val adapter = activity.binding.rlvEpisodes.adapter as ShortEpisodeAdapter
            waitUntil { adapter.data.isNotEmpty() }
            assertEquals("Harbour Nights", activity.binding.tvTitle.text.toString())
            assertEquals(listOf(1041L, 1042L, 1043L), adapter.data.map { it.id })
            assertEquals(1041L, adapter.selectedId)

            // The first episode plays the media the server names for it, which the server serves.
            fun playing() = activity.binding.player.jzDataSource?.currentUrl?.toString()
            waitUntil { playing()?.endsWith("media/1041.mp4") == true }
            assertEquals(View.GONE, activity.binding.tvTip.visibility)
            assertTrue(URL(playing()).openStream().use { it.readBytes() }.isNotEmpty())
        } finally {
            server.stop()
        }
    }
}
