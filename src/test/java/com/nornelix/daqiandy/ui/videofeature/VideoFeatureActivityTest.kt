/*
 * Opens the video category screen twice against a backend started for the test: once for category
 * 21, whose title and first film must show and stand out from the page, and once for category 999,
 * which must be reported in a toast. The first controller is paused, stopped and destroyed before
 * the second screen is built, so only one screen is live at a time, and the server is stopped in
 * finally.
 */
package com.nornelix.daqiandy.ui.videofeature

import android.widget.TextView
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.ServerConfig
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
import org.robolectric.shadows.ShadowToast
import server.BackendStandIn

/**
 * Native graphics with a fixed screen size give the text views real pixels for brightnessGap to
 * measure.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class VideoFeatureActivityTest {

    @Test
    fun showsTheCategorysFilmsReadablyAndTellsOfAnUnknownCategory() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            // The controller is kept, not just the activity, so the screen can be torn down before
            // the unknown category is tried.
            val shown = Robolectric.buildActivity(VideoFeatureActivity::class.java, intentStartedBy { VideoFeatureActivity.start(it, 21L) }).setup()
            val page = shown.get()
            val list = page.binding.rlvContent
            // Both the category title and the first bound row must be in place, since the list
            // fills only after its data loads.
            waitUntil { page.binding.tvTitle.text.toString() == "Top picks" && list.findViewHolderForAdapterPosition(0) != null }
            val film = list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.tv_name)
            assertEquals("The Quiet Harbour", film.text.toString())
            shot(page.window.decorView, "video-feature")
            // Titles stand out from the page under them.
            for (text in listOf(film, page.binding.tvTitle, page.binding.tvBack)) assertTrue(text.text.toString(), brightnessGap(text) > 0.5f)
            shown.pause().stop().destroy()

            val unknown = Robolectric.buildActivity(VideoFeatureActivity::class.java, intentStartedBy { VideoFeatureActivity.start(it, 999L) }).setup()
            // The latest toast text is null until a toast is shown, so this waits for the screen's
            // report on the unknown id.
            waitUntil { ShadowToast.getTextOfLatestToast() != null }
            // The message carries the id that was asked for, 999.
            assertEquals("No category 999", ShadowToast.getTextOfLatestToast())
            unknown.pause().stop().destroy()
        } finally {
            server.stop()
        }
    }
}
