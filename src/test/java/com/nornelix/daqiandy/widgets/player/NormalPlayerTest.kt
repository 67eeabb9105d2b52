/*
 * Robolectric test that drives NormalPlayer on JZMediaExo through one playback by calling the
 * media's callbacks by hand. setUp and startVideo leave the player in STATE_PREPARING. A surface
 * plus an idle main looper gives an exoPlayer; READY then gives PREPARED, the first rendered frame
 * gives PLAYING, and ENDED gives AUTO_COMPLETE. The JzVideoListener must see "playing" then
 * "complete", in that order.
 */
package com.nornelix.daqiandy.widgets.player

import android.app.Activity
import android.graphics.SurfaceTexture
import android.os.Looper
import androidx.media3.common.Player
import cn.jzvd.JZDataSource
import cn.jzvd.JZMediaInterface
import cn.jzvd.Jzvd
import com.nornelix.daqiandy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NormalPlayerTest {

    @After
    fun tearDown() {
        // Jzvd.releaseAllVideos and JZMediaInterface.SAVED_SURFACE are static, so they are reset
        // after each test to keep one test's player and surface out of the next.
        Jzvd.releaseAllVideos()
        JZMediaInterface.SAVED_SURFACE = null
    }

    @Test
    fun preparesOnJZMediaExoAndReportsStateChanges() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A light layout: the player's own layout holds the ad and cast views of the detail screen.
        val player = object : NormalPlayer(activity) {
            override fun getLayoutId() = R.layout.layout_player_renew
        }
        activity.setContentView(player)
        val events = mutableListOf<String>()
        player.setJzVideoListener(object : NormalPlayer.JzVideoListener {
            override fun onStatePlaying() { events += "playing" }
            override fun onStateComplete() { events += "complete" }
        })

        player.setUp(JZDataSource("file:///sdcard/film.mp4"), Jzvd.SCREEN_NORMAL, JZMediaExo::class.java)
        player.startVideo()
        assertEquals(Jzvd.STATE_PREPARING, player.state)

        val media = player.mediaInterface as JZMediaExo
        // Hands the media a 16x9 surface; the test expects exoPlayer to exist once this has
        // happened and the main looper has run.
        media.onSurfaceTextureAvailable(SurfaceTexture(0), 16, 9)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(media.exoPlayer)

        // Player.STATE_READY is media3's ready state; the player must map it to STATE_PREPARED,
        // not yet to playing.
        media.onPlaybackStateChanged(Player.STATE_READY)
        assertEquals(Jzvd.STATE_PREPARED, player.state)
        media.onRenderedFirstFrame()
        assertEquals(Jzvd.STATE_PLAYING, player.state)
        media.onPlaybackStateChanged(Player.STATE_ENDED)

        assertEquals(Jzvd.STATE_AUTO_COMPLETE, player.state)
        assertEquals(listOf("playing", "complete"), events)
        // Drains work that the completion posted before tearDown releases the videos.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
