/*
 * Covers writing a film comment as a signed-in writer, a silenced writer and a guest. The first
 * signs in through the email login view model and follows the edit button on film 101's comments
 * tab to EditCommentActivity. There it attaches a PNG and submits, then reopens the film to check
 * the listed comment and its image bytes. The second expects the submit to be refused with no save
 * request sent. The third expects a guest's tap to ask for sign-in, and a recreated page not to
 * ask again.
 */
package com.nornelix.daqiandy.ui.filmdetail.comment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.storage.UserStorage
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.signInByEmail
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavCommentsFragment
import com.nornelix.daqiandy.ui.login.frg.BottomEmailSendAndLoginViewModel
import com.nornelix.daqiandy.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditCommentFromDetailTest {

    @Test
    fun theEditButtonOnTheCommentsTabOpensTheEditorWhoseCommentIsSaved() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val login = BottomEmailSendAndLoginViewModel()
            // Logs in on a throwaway activity with the email and the code "123456"; success is
            // read from the loginSuccess LiveData.
            login.login(Robolectric.buildActivity(Activity::class.java).setup().get(), "writer@example.com", "123456")
            waitUntil { login.loginSuccess.value == true }

            val intent = Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity::class.java).putExtra("film_id", 101L)
            val detail = Robolectric.buildActivity(FilmDetailActivity::class.java, intent).setup().get()
            waitUntil { detail.viewModel.movie != null }
            detail.changeFragmentByIndex(1)
            // The edit button is clicked only after the comments fragment has resumed.
            waitUntil { detail.supportFragmentManager.fragments.any { it is com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavCommentsFragment && it.isResumed } }
            detail.binding.ivEditCommentBtn.performClick()
            // nextStartedActivity returns one recorded Intent per call and null when none remain,
            // which ends the sequence. first throws if no EditCommentActivity Intent was started.
            val open = generateSequence { shadowOf(detail).nextStartedActivity }.first { it.component?.className == EditCommentActivity::class.java.name }
            assertEquals(101L, open.getLongExtra("movie_id", 0L))

            val editor = Robolectric.buildActivity(EditCommentActivity::class.java, open).setup().get()
            com.nornelix.daqiandy.testing.shot(editor.window.decorView, "comment-editor")
            editor.binding.etContent.setText("The harbour scenes stay with you.")
            // A photo the picker hands back is uploaded first; the comment names it.
            val photo = java.io.File.createTempFile("harbour", ".png")
            // Writes a 40 by 30 PNG, so the temp file holds real image bytes for the upload and
            // for the byte comparison at the end.
            photo.outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            editor.viewModel.collectImagePaths(listOf(com.luck.picture.lib.entity.LocalMedia().apply { path = photo.path }))
            // tvImages gains text once the picked photo has been handled, which is the signal the
            // test waits for before submitting.
            waitUntil { editor.binding.tvImages.text.isNotEmpty() }
            editor.binding.tvSubmit.performClick()
            // The editor finishing is taken as the sign that the save request has completed.
            waitUntil { editor.isFinishing }
            // The save body is expected to hold the typed text, mid 101 and exactly one image.
            val saved = server.writes["POST film-api/v0.1/comment/save"]!!.single() as com.google.gson.JsonObject
            assertEquals("The harbour scenes stay with you.", saved.get("content").asString)
            assertEquals(101L, saved.get("mid").asLong)
            assertEquals(1, saved.getAsJsonArray("images").size())

            // The film's comments tab lists it under the writer's nickname.
            val again = Robolectric.buildActivity(FilmDetailActivity::class.java, intent).setup().get()
            // A fresh FilmDetailActivity loads the comments from the server again instead of
            // reusing the first page.
            waitUntil { again.viewModel.movie != null }
            again.changeFragmentByIndex(1)
            val tab = { again.supportFragmentManager.fragments.filterIsInstance<DetailNavCommentsFragment>().firstOrNull { it.isResumed } }
            waitUntil { tab()?.detailNavCommentAdapter?.data?.isNotEmpty() == true }
            assertEquals(UserStorage.getUser()!!.nickname, tab()!!.detailNavCommentAdapter.data.single().nickname)
            // Its photo is the one uploaded.
            val shown = tab()!!.detailNavCommentAdapter.data.single().imgs!!.single()
            // Fetches the listed image URL and compares its bytes with the temp file, proving the
            // shown image is the one uploaded.
            assertEquals(photo.readBytes().toList(), java.net.URL(shown.imgUrl).readBytes().toList())
        } finally {
            // Clears the signed-in user and its uid so later tests do not inherit them.
            UserStorage.clearUser()
            UserStorage.saveUid(-1L)
            server.stop()
        }
    }

    @Test
    fun aSilencedWriterIsRefusedAndCanSubmitAgain() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            signInByEmail("silenced@example.com")
            val intent = Intent(RuntimeEnvironment.getApplication(), EditCommentActivity::class.java).putExtra("movie_id", 101L)
            val editor = Robolectric.buildActivity(EditCommentActivity::class.java, intent).setup().get()
            // The editor asks user/isForbidden as it opens.
            waitUntil { UserStorage.getVoiceState() }
            editor.binding.etContent.setText("Loved it.")
            editor.binding.tvSubmit.performClick()
            // After the refusal the button is expected to be enabled again, ready for another
            // submit.
            waitUntil { editor.binding.tvSubmit.isEnabled }
            com.nornelix.daqiandy.testing.shot(editor.window.decorView, "comment-editor-refused")
            assertTrue(editor.binding.tvSubmit.isEnabled)
            // No comment save request is expected to have reached the server.
            assertEquals(null, server.writes["POST film-api/v0.1/comment/save"])
        } finally {
            // Resets the stored voice state so later tests do not start silenced.
            UserStorage.saveVoiceState(false)
            UserStorage.clearUser()
            UserStorage.saveUid(-1L)
            server.stop()
        }
    }

    @Test
    fun aGuestsWriteACommentTapAsksToSignIn() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val intent = Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity::class.java).putExtra("film_id", 101L)
            val screen = Robolectric.buildActivity(FilmDetailActivity::class.java, intent).setup()
            val detail = screen.get()
            waitUntil { detail.viewModel.movie != null }
            detail.changeFragmentByIndex(1)
            detail.binding.ivEditCommentBtn.performClick()
            var asked = false
            // nextStartedActivity consumes each Intent it returns, so a later poll cannot see a
            // sign-in start found earlier; asked keeps the true once it is found.
            waitUntil { asked = asked || generateSequence { shadowOf(detail).nextStartedActivity }.any { it.component?.className == LoginActivity::class.java.name }; asked }
            assertTrue(asked)
            // Back without signing in, the page is recreated (rotation): the old request opens no sign-in again.
            val rotated = screen.recreate().get()
            // Drains the work the recreated activity posted before checking what it started.
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(generateSequence { shadowOf(rotated).nextStartedActivity }.firstOrNull { it.component?.className == LoginActivity::class.java.name })
            // Tears down the recreated activity through its controller.
            screen.pause().stop().destroy()
        } finally {
            server.stop()
        }
    }
}
