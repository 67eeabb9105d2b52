package com.nornelix.daqiandy.ui.sportlive

import com.nornelix.daqiandy.testing.waitUntilClock
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.testing.texts
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage.UserStorage
import cn.jzvd.Jzvd
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.im.ImConnectionManager
import com.nornelix.daqiandy.bean.ImMessageBean
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.takePhotoIn
import com.nornelix.daqiandy.ui.login.LoginActivity
import com.nornelix.daqiandy.ui.login.frg.BottomEmailSendAndLoginViewModel
import com.nornelix.daqiandy.ui.sportvideo.fragment.SportCommentSendFragment
import com.nornelix.daqiandy.widgets.LineupViewGroup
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SportLiveTVActivityTest {

    private lateinit var server: BackendStandIn

    @Before
    fun startServer() {
        startFirebaseProvider()
        server = BackendStandIn().start()
        HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
    }

    /** The rooms a test opened: each is left after it (destroyed, which ends its IM connection), as a user leaves it. */
    private val rooms = mutableListOf<ActivityController<SportLiveTVActivity>>()

    @After
    fun stopServer() {
        rooms.forEach { it.pause().stop().destroy() }
        UserStorage.clearUser()
        UserStorage.saveUid(-1L)
        server.stop()
    }

    /** The room a match push opens (MainActivity's route 20 puts these extras, as strings). */
    private fun openRoom(): SportLiveTVActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SportLiveTVActivity::class.java)
            .putExtra("matchId", "7001").putExtra("matchType", "1")
        return Robolectric.buildActivity(SportLiveTVActivity::class.java, intent).setup().also { rooms += it }.get()
    }

    @Test
    fun roomShowsTheMatchStartsItsFirstLineAndSwitchesLines() {
        val activity = openRoom()
        val lines = activity.findViewById<RecyclerView>(R.id.rlvLine)!!
        waitUntilClock { Jzvd.CURRENT_JZVD === activity.dpPlayer }
        assertEquals("Red Lions", activity.findViewById<TextView>(R.id.tvLeftName)!!.text.toString())
        assertEquals("Blue Hawks", activity.findViewById<TextView>(R.id.tvRightName)!!.text.toString())
        assertEquals("2 - 1", activity.findViewById<TextView>(R.id.tvFinishScore)!!.text.toString())
        assertTrue(activity.dpPlayer.jzDataSource.currentUrl.toString().endsWith("/live/7001-hd.m3u8"))
        assertEquals(2, lines.adapter!!.itemCount)
        lines.measure(0, 0); lines.layout(0, 0, 720, 100)
        lines.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntilClock { activity.dpPlayer.jzDataSource.currentUrl.toString().endsWith("/live/7001-sd.m3u8") }
        assertEquals(1, activity.resolutionIndex)
        assertTrue(activity.dpPlayer.jzDataSource.currentUrl.toString().endsWith("/live/7001-sd.m3u8"))
    }

    @Test
    fun chatTabShowsTheRoomsCommentsAndLineupsTabThePitch() {
        val activity = openRoom()
        waitUntilClock { texts(activity.window.decorView).contains("Mira: Blue Hawks need a change at half time") }
        shot(activity, "sport-live-room")
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).contains("Kofi: What a goal!"))
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp)!!.currentItem = 1
        var pitch: LineupViewGroup? = null
        waitUntilClock {
            pitch = find(activity.window.decorView)
            pitch?.visibility == View.VISIBLE
        }
        // Eleven starters a side, one row view for each formation row (4-4-2: 4 rows; 4-2-3-1: 5), plus the team header.
        assertEquals(1 + 4 + 5, pitch!!.childCount)
        shot(activity, "sport-live-lineups")
        assertTrue(texts(pitch!!).containsAll(listOf("4-4-2", "4-2-3-1", "Jett", "Yale")))
    }

    private fun find(view: View): LineupViewGroup? = when (view) {
        is LineupViewGroup -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun chatAsksForSignInThenSendsThroughTheRoomAndItsImTopic() {
        val activity = openRoom()
        activity.findViewById<View>(R.id.llComment)!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        val box = signInAndOpenTheCommentBox(activity)
        box.requireView().findViewById<EditText>(R.id.etSportComment)!!.setText("Come on Lions")
        // The room's IM login may still wait on the looper's clock: the echo comes only to a connected room.
        waitUntilClock { imConnected() }
        box.requireView().findViewById<View>(R.id.tvSportCommentSend)!!.performClick()

        val nickname = UserStorage.getUser()!!.nickname
        // Saved on the server, shown in the chat, and announced in the room's MQTT topic, whose message comes back here.
        // The event is read once, as it arrives: the chat's reload may have consumed it by the next look. The echo comes
        // over the broker's network threads, so it is waited for in real time (up to 15 s), not on the looper's clock.
        var echoed: ImMessageBean? = null
        waitUntil { activity.viewModel.imMessageEvent.value?.also { echoed = it } != null }
        assertTrue(echoed!!.sendTime!! > 0)
        assertTrue(server.writes["POST film-api/v1.2/discuss/save"]!!.any { it.toString().contains("Come on Lions") })
        assertTrue(server.writes["POST film-im-emqx/v1.1.0/message/send"]!!.any { it.toString().contains("7001") })
        assertTrue(texts(activity.window.decorView).contains("$nickname: Come on Lions"))
    }

    @Test
    fun aPhotoWithoutTextIsUploadedAndSavedWithTheComment() {
        val activity = openRoom()
        val box = signInAndOpenTheCommentBox(activity)
        takePhotoIn(box)
        box.requireView().findViewById<View>(R.id.tvSportCommentSend)!!.performClick()

        waitUntilClock { activity.chatViewModel.newComment.value != null }
        val saved = server.writes["POST film-api/v1.2/discuss/save"]!!.single()!!.asJsonObject
        val image = saved.getAsJsonArray("images").single().asJsonObject
        assertEquals(listOf(40, 30), listOf(image.get("width").asInt, image.get("height").asInt))
        assertTrue(server.writes.containsKey("POST film-api/v1.2.0/discuss/uploadImage"))
    }

    /** Signs in by e-mail, as the sign-in screen does, and taps the room's comment button. */
    private fun signInAndOpenTheCommentBox(activity: SportLiveTVActivity): SportCommentSendFragment {
        val login = BottomEmailSendAndLoginViewModel()
        login.login(activity, "fan@example.com", "123456")
        waitUntilClock { login.loginSuccess.value == true }
        activity.findViewById<View>(R.id.llComment)!!.performClick()
        waitUntilClock { activity.supportFragmentManager.findFragmentByTag("SportCommentSendFragment")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("SportCommentSendFragment") as SportCommentSendFragment
    }

    /** Whether the app's IM client (ImConnectionManager's, over Paho) is connected. */
    private fun imConnected(): Boolean {
        val client = ImConnectionManager::class.java.getDeclaredField("mClient").apply { isAccessible = true }.get(ImConnectionManager.instance) ?: return false
        return (client.javaClass.getDeclaredField("client").apply { isAccessible = true }.get(client) as org.eclipse.paho.client.mqttv3.MqttAsyncClient).isConnected
    }

    /** Saves what the screen shows to target/<name>.png, to look at the layout at a phone's size. */
    private fun shot(activity: android.app.Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = android.graphics.Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        java.io.File("target/$name.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }
}
