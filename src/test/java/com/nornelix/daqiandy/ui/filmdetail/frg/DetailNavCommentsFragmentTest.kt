/*
 * Hosts DetailNavCommentsFragment for film 101 in a plain AppCompatActivity and takes a comment
 * through listing, reply and delete against BackendStandIn. Comments are saved first for films 101
 * and 102, so the list shows that only this film's own comment loads. The reply's id is compared
 * with the one the server stored. The comment is then deleted and must vanish from both the
 * adapter and server.comments.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.requestBody.SaveFilmCommentBody
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.filmdetail.comment.FilmCommentRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import app.storage.UserStorage
import com.nornelix.daqiandy.testing.signInByEmail
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DetailNavCommentsFragmentTest {

    @Test
    fun showsTheFilmsComments() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            signInByEmail("critic@example.com")
            runBlocking {
                FilmCommentRepository().saveComment(SaveFilmCommentBody(null, "Lovely light in every scene.", null, 101, null, null, null))
                FilmCommentRepository().saveComment(SaveFilmCommentBody(null, "Not my kind of film.", null, 102, null, null, null))
            }
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val fragment = DetailNavCommentsFragment.newInstance(101L)
            // commitNow attaches the fragment synchronously, so its views exist before the wait
            // starts.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            waitUntil { fragment.detailNavCommentAdapter.data.isNotEmpty() }
            // One more second of main-looper time lets pending posts settle before the list is
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(listOf("Lovely light in every scene."), fragment.detailNavCommentAdapter.data.map { it.content })

            // Replying: the reply shows under the comment with the id the stand-in gave it (not a number error).
            val row = { fragment.binding.rvCommentList.findViewHolderForAdapterPosition(0)!!.itemView }
            // Tapping the comment row before typing makes the reply below go to that comment.
            row().performClick()
            fragment.binding.edtReply.setText("Agreed, the harbour at dusk.")
            fragment.binding.btnSend.performClick()
            val replies = { fragment.detailNavCommentAdapter.data[0].firstReplyLog.orEmpty() }
            waitUntil { replies().isNotEmpty() }
            // server.comments is keyed by the parent comment's id as a string; the single entry
            // under it is the stored reply.
            val stored = server.comments[fragment.detailNavCommentAdapter.data[0].id.toString()]!!.single()
            assertEquals(stored.get("id").asLong, replies().single().id)

            // After a tap on the reply, the writer deletes the comment: gone from the tab and from the stand-in.
            row().findViewById<androidx.recyclerview.widget.RecyclerView>(com.nornelix.daqiandy.R.id.recycler_reply)!!.getChildAt(0).performClick()
            // A tap on the reply points the input at its writer, shown in the hint as "@ "
            // followed by the nickname.
            assertEquals("@ ${replies().single().nickname}", fragment.binding.edtReply.hint.toString())
            row().findViewById<android.view.View>(com.nornelix.daqiandy.R.id.tv_delete)!!.performClick()
            waitUntil { fragment.detailNavCommentAdapter.data.isEmpty() }
            // Nothing is expected to remain under film 101's key after the delete.
            assertEquals(emptyList<Any>(), server.comments["101"].orEmpty())
        } finally {
            UserStorage.clearUser()
            server.stop()
        }
    }
}
