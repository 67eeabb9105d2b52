/*
 * Drives the sports video detail screen under Robolectric against a backend started in each test,
 * with HttpManager pointed at the API URL before any activity is built. The first test opens the
 * screen from the intent that SportVideoContentActivity.launch produces. It waits until the small
 * player is Jzvd's current player, checks the title, play URL and related list, then presses the
 * player's next button and builds a second screen from the intent that was started. The second
 * test signs in, opens the comment edit bar, attaches a photo in the send box, and checks both the
 * posted body and the reloaded comment list. Each test stops the server in finally, so a failed
 * assertion leaves no backend running.
 */
package com.nornelix.daqiandy.ui.sportvideo

import android.view.View
import android.widget.TextView
import cn.jzvd.Jzvd
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.SportVideo
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.intentStartedBy
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.testing.screenshot
import com.nornelix.daqiandy.testing.signInByEmail
import com.nornelix.daqiandy.testing.takePhotoIn
import com.nornelix.daqiandy.testing.waitUntilClock
import com.nornelix.daqiandy.ui.sportvideo.fragment.SportCommentSendFragment
import com.nornelix.daqiandy.ui.sportvideo.frg.SportVideoCommentFragment
import androidx.core.view.allViews
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn

/**
 * A fixed 360x640 dp screen with native graphics lets views be measured and drawn, which the
 * screenshot and the clicks below rely on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SportVideoContentActivityTest {

    @Test
    fun aSportsVideoOpensPlaysListsItsRelatedVideosAndTheSmallPlayersNextOpensTheNextOne() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            // This must run before the activity is built, so that the screen's first requests
            // already use the API URL built from ServerConfig's domain.
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            // As the sports page's video row sends it: the video of the row, without play URLs yet.
            val video = SportVideo(302, "Derby day: the best saves", null, 420, 1641081600000, null)
            // The intent is the one launch itself starts, so the extras the activity reads are
            // exactly those launch writes.
            val intent = intentStartedBy { SportVideoContentActivity.launch(it, video) }
            val activity = Robolectric.buildActivity(SportVideoContentActivity::class.java, intent).setup().get()
            // Reading the player's data source before it is Jzvd's global current player could see
            // it not yet set up, so the URL check waits for this.
            waitUntil { Jzvd.CURRENT_JZVD === activity.player }
            assertEquals("Derby day: the best saves", activity.findViewById<TextView>(R.id.tv_detail_title)!!.text.toString())
            // The passed video had no play URLs, so this URL, id 302 giving "/video/302-720.mp4",
            // can only have come from the details the screen loaded.
            assertTrue(activity.player.jzDataSource.currentUrl.toString().endsWith("/video/302-720.mp4"))
            assertEquals(3, activity.viewModel.videoBean!!.relation!!.size)
            // "Next" in the small player's bottom bar opens the next related video.
            screenshot(activity, "sport-video")
            // The click starts another screen and finishes this one; nextStartedActivity takes
            // that intent off the shadow's queue of started intents.
            activity.player.ivPlayNext!!.performClick()
            val next = shadowOf(activity).nextStartedActivity
            // Related video 303 follows 302, and it reaches the new screen as a parcelable under
            // EXTRA_VIDEO.
            assertEquals(303L, next.getParcelableExtra<SportVideo>(SportVideoContentActivity.EXTRA_VIDEO)!!.id)
            assertTrue(activity.isFinishing)
            // 303 is the last of the group: its player offers no next.
            val last = Robolectric.buildActivity(SportVideoContentActivity::class.java, next).setup().get()
            waitUntil { Jzvd.CURRENT_JZVD === last.player }
            // GONE, not merely INVISIBLE, is what the player shows when its video has no next one.
            assertEquals(View.GONE, last.player.ivPlayNext!!.visibility)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aPhotoSentFromTheEditBarShowsInTheVideosComments() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            // Signing in comes before the screen is built, so the comment is posted by a signed-in
            // user.
            signInByEmail("fan@example.com")
            val video = SportVideo(302, "Derby day: the best saves", null, 420, 1641081600000, null)
            val intent = intentStartedBy { SportVideoContentActivity.launch(it, video) }
            val activity = Robolectric.buildActivity(SportVideoContentActivity::class.java, intent).setup().get()
            activity.binding.llEditBar.performClick()
            var box: SportCommentSendFragment? = null
            // The send box is a child fragment of one of the activity's fragments, so each
            // fragment's childFragmentManager is searched by tag until the box has a view for
            // takePhotoIn to use.
            waitUntilClock {
                box = activity.supportFragmentManager.fragments.firstNotNullOfOrNull {
                    it.childFragmentManager.findFragmentByTag("SportCommentSendFragment") as? SportCommentSendFragment
                }
                box?.view != null
            }
            takePhotoIn(box!!)
            box!!.requireView().findViewById<View>(R.id.tvSportCommentSend)!!.performClick()

            // The backend's writes are keyed by method and path; this waits until at least one
            // body has been posted to the comment save call.
            waitUntilClock { server.writes["POST film-api/v1.2/discuss/save"] != null }
            // single() fails if there was more than one post or more than one image, so this also
            // checks that exactly one photo was sent.
            val image = server.writes["POST film-api/v1.2/discuss/save"]!!.single()!!.asJsonObject.getAsJsonArray("images").single()
            assertEquals(40, image.asJsonObject.get("width").asInt)
            // The reloaded list holds the comment with its photo, which its row shows.
            val comments = activity.supportFragmentManager.fragments.first { it is SportVideoCommentFragment }.requireView()
            // A row's R.id.img shows only for a comment that carries a photo, so any visible one
            // means the reloaded list has it.
            waitUntilClock { comments.allViews.any { it.id == R.id.img && it.visibility == View.VISIBLE } }
            assertTrue(comments.allViews.any { it.id == R.id.img && it.visibility == View.VISIBLE })
        } finally {
            server.stop()
        }
    }
}
