/*
 * Tests LiveTvDetailActivity opened for channel 101 through the intent that
 * LiveTvDetailActivity.open builds. Before each test the server starts and HttpManager points at
 * ServerConfig's API URL. Each screen opened is kept in screens, so After can destroy those still
 * alive before stopping the server. The tests cover the portrait controls and category link,
 * following a channel across two openings, the player's prompt on a mobile network, and the
 * landscape switcher that lists recently watched channels and switches to one. Waiting uses
 * waitUntilClock, and shot writes PNG images of the window.
 */
package com.nornelix.daqiandy.ui.livetvdetail

import com.nornelix.daqiandy.testing.waitUntilClock
import android.view.View
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.intentStartedBy
import com.nornelix.daqiandy.testing.signInByEmail
import app.storage.UserStorage
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.ui.channel.ChannelActivity
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.daqiandy.requestBody.PlayRecordBody
import com.nornelix.daqiandy.ui.livetv.LiveTvRepository
import com.nornelix.daqiandy.ui.livetvdetail.frg.FullScreenSelectChannelFragment
import kotlinx.coroutines.runBlocking
import android.net.ConnectivityManager
import android.net.NetworkInfo
import cn.jzvd.Jzvd
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowNetworkInfo
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveTvDetailActivityTest {

    private lateinit var server: BackendStandIn

    @Before
    fun startServer() {
        startFirebaseProvider()
        server = BackendStandIn().start()
        HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
    }

    /** The screens a test opened: each is left after it (destroyed, which ends its IM connection), as a user leaves it. */
    private val screens = mutableListOf<ActivityController<LiveTvDetailActivity>>()

    /**
     * The intent comes from LiveTvDetailActivity.open for channel 101 through intentStartedBy.
     * setup runs the activity up to resumed, and each controller is added to screens.
     */
    private fun open() = Robolectric.buildActivity(LiveTvDetailActivity::class.java, intentStartedBy { LiveTvDetailActivity.open(it, 101L) }).setup().also { screens += it }

    @After
    fun stopServer() {
        // A test may already have destroyed a screen itself, as the follow test does, so only
        // screens not yet destroyed are closed.
        screens.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun inPortraitTheCategorysChannelsOpenAndNoSwitcherControlShows() {
        val activity = open().get()
        // Waits until tvGoLive is visible before checking the controls, so the screen has loaded.
        waitUntilClock { activity.findViewById<View>(R.id.tvGoLive)!!.visibility == View.VISIBLE }
        shot(activity, "live-tv-detail")
        // The channel switcher opens in landscape only, so its control shows there only.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvMoreChannel)!!.visibility)
        // "More" beside the category's channels opens that category's channel list.
        activity.findViewById<View>(R.id.tv_more)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ChannelActivity::class.java.name, started.component!!.className)
        assertEquals(11L, started.getLongExtra("categoryId", 0L))
    }

    @Test
    fun aSignedInUserFollowsTheChannelAndFindsItFollowedOnReturn() {
        signInByEmail("viewer@example.com")
        try {
            val first = open()
            // Waits for the answer that the channel is not yet followed, so the click toggles from
            // a known state.
            waitUntilClock { first.get().viewModel.followLiveData.value == false }
            first.get().findViewById<View>(R.id.imgAttention)!!.performClick()
            waitUntilClock { first.get().viewModel.followLiveData.value == true }
            // The first screen is destroyed before reopening, so the follow state below can only
            // come from the server.
            first.pause().stop().destroy()
            // The server keeps the follow: the channel opens again as followed.
            val again = open().get()
            waitUntilClock { again.viewModel.followLiveData.value == true }
            assertTrue(again.findViewById<View>(R.id.imgAttention)!!.isSelected)
        } finally {
            // Clears the signed-in user even when an assertion fails, so later tests start signed
            // out.
            UserStorage.clearUser()
        }
    }

    @Test
    fun offWifiThePlayerAsksFirstAndTheChannelStartsOnceAccepted() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Makes the active network a connected mobile one, so the player is not on Wi-Fi.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED)
        )
        // WIFI_TIP_DIALOG_SHOWED is a static in Jzvd that may be left true by an earlier test. It
        // is cleared here so the prompt shows, and the old value is restored in finally.
        val agreed = Jzvd.WIFI_TIP_DIALOG_SHOWED
        Jzvd.WIFI_TIP_DIALOG_SHOWED = false
        try {
            val activity = open().get()
            val player = activity.getDpPlayer()
            waitUntilClock { player.getLlCenterInfoLayout().visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, player.getLlCenterInfoLayout().visibility)
            // The player must not have become Jzvd's current player before the prompt is accepted.
            assertTrue(Jzvd.CURRENT_JZVD !== player)
            // The replay button accepts the prompt here. After that, this player becomes
            // Jzvd.CURRENT_JZVD and the prompt hides.
            player.getTvReplayBtn().performClick()
            waitUntilClock { Jzvd.CURRENT_JZVD === player }
            assertTrue(Jzvd.CURRENT_JZVD === player)
            assertEquals(View.GONE, player.getLlCenterInfoLayout().visibility)
        } finally {
            // Releases the started video so the static current player does not carry into another
            // test.
            Jzvd.releaseAllVideos()
            Jzvd.WIFI_TIP_DIALOG_SHOWED = agreed
        }
    }

    /**
     * Runs in a 640x360 dp landscape configuration, where the switcher control shows. A play
     * record for channel 102 is saved through LiveTvRepository before opening, so the recent list
     * has one entry.
     */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    fun fullScreenSwitcherOffersTheRecentlyWatchedChannelsAndSwitchesToThePickedOne() {
        // The user watched channel 102 earlier.
        runBlocking { LiveTvRepository().savePlayRecord(PlayRecordBody(102L)) }
        val activity = open().get()
        val more = activity.findViewById<View>(R.id.tvMoreChannel)!!
        waitUntilClock { more.visibility == View.VISIBLE }
        more.performClick()
        // The switcher opens as a popup window. Its recent option then puts
        // FullScreenSelectChannelFragment into fl_full_screen_channel.
        waitUntilClock { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.findViewById<View>(R.id.tvSelectRecent)!!.performClick()
        fun recent() = activity.supportFragmentManager.findFragmentById(R.id.fl_full_screen_channel) as? FullScreenSelectChannelFragment
        waitUntilClock { recent()?.liveTvAdapter?.data?.isNotEmpty() == true }
        assertEquals(listOf("City Headlines"), recent()!!.liveTvAdapter.data.map { it.name })
        shot(activity, "live-tv-detail-recent")
        // Clicking the only recent channel switches the screen to channel 102. The null view
        // checked below shows that the full screen channel holder is gone afterwards.
        recent()!!.requireView().findViewById<RecyclerView>(R.id.rlv_news)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntilClock { activity.viewModel.details?.id == 102L }
        assertEquals(102L, activity.viewModel.details?.id)
        assertEquals(null, activity.findViewById<View>(R.id.fl_full_screen_channel))
    }

    /** Saves what the screen shows to target/<name>.png, to look at the layout at a phone's size. */
    private fun shot(activity: android.app.Activity, name: String) {
        val root = activity.window.decorView
        // Width and height are kept at least 1 pixel, because createBitmap rejects a zero size,
        // which a window not yet laid out can have.
        val bitmap = android.graphics.Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        // The file path is relative to the working directory. PNG is lossless, so the quality
        // value 100 has no effect.
        java.io.File("target/$name.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }
}
