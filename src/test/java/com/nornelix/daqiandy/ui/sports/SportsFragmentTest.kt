/*
 * Adds SportsFragment to a bare AppCompatActivity, lets it load from a local BackendStandIn
 * server, and checks three things: the video groups, the banner header, and that a banner tap
 * starts SportVideoContentActivity. The load is awaited by a hand-written loop that idles the main
 * looper and sleeps in real time, so that both the queued main-thread work and the request can
 * move forward.
 */
package com.nornelix.daqiandy.ui.sports

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.BaseApplication
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.SportsAdapter
import com.nornelix.daqiandy.config.ServerConfig
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.nornelix.daqiandy.adapter.BannerImageAdapter
import com.nornelix.daqiandy.testing.shot
import com.nornelix.daqiandy.ui.sportvideo.SportVideoContentActivity
import org.junit.Assert.assertEquals
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SportsFragmentTest {

    @Test
    fun tabShowsTheBannerAndTheVideoGroupsAndABannerTapOpensItsVideo() {
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val fragment = SportsFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.rlv_sport)!!.adapter as SportsAdapter
            // A ten-second real-time limit; if it passes with no data, the loop ends and the
            // assert below fails on the empty list.
            val deadline = System.currentTimeMillis() + 10_000
            while (adapter.data.isEmpty() && System.currentTimeMillis() < deadline) {
                // Runs the tasks posted to the main thread, then sleeps 20 ms before checking the
                // adapter again.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(listOf("Football highlights", "Cricket highlights"), adapter.data.map { it.groupName })
            // The first video of the first group is the cup final.
            assertEquals("Cup final: all the goals", adapter.data.first().videos!!.first().title)
            // The banner above the groups: the banner videos; a tap opens the video, as a group item does.
            val banner = adapter.headerLayout!!.getChildAt(0) as ViewPager2
            assertEquals(View.VISIBLE, banner.visibility)
            assertEquals(listOf("Semi-final extended highlights", "Century in 40 balls"), (banner.adapter as BannerImageAdapter).mList.map { it.title })
            // A further idle lets the banner lay out its pages before the screenshot and the
            // click.
            shadowOf(Looper.getMainLooper()).idle()
            shot(activity.window.decorView, "sports-page")
            // findViewById returns the first view with the id root inside the banner, which is one
            // of its pages.
            banner.findViewById<View>(R.id.root)!!.performClick()
            // The started intent is read from the activity's shadow, and its component must name
            // the video screen.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(SportVideoContentActivity::class.java.name, started.component!!.className)
        } finally {
            server.stop()
        }
    }
}
