/*
 * Opens CommentDetailActivity for a comment passed in the Intent. It checks that the reply list is
 * loaded from BackendStandIn and that a praise tap sets a result for the caller. A reply is first
 * saved through FilmCommentRepository while signed in, so the screen has something to load. In
 * finally the user is cleared and the server stopped.
 */
package com.nornelix.daqiandy.ui.filmdetail.comment

import com.nornelix.daqiandy.testing.waitUntil
import android.content.Intent
import com.nornelix.base.BaseApplication
import com.nornelix.daqiandy.adapter.CommentInnerAdapter
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.bean.FilmCommentBean
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.requestBody.SaveFilmCommentBody
import kotlinx.coroutines.runBlocking
import app.storage.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import app.storage.UserStorage
import com.nornelix.daqiandy.testing.signInByEmail
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class CommentDetailActivityTest {

    @Test
    fun showsRepliesAndReturnsThePraise() {
        // Only MMKV is set up here; this test does not start the Firebase provider the other tests
        // use.
        MmkvHelper.init(RuntimeEnvironment.getApplication())
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            signInByEmail("critic@example.com")
            // The reply is saved with 7001, the same value the comment bean below carries, so its
            // text is expected to appear as that comment's reply.
            runBlocking { FilmCommentRepository().saveComment(SaveFilmCommentBody(7001, "The ending was great.", null, 1001, null, null, null)) }
            val comment = FilmCommentBean(null, "A fine film.", 0L, 7001, null, 0, 1001, "Ann", 1, 5, null, 601, null, null, null, 0, null)
            val intent = Intent(BaseApplication.getAppContext(), CommentDetailActivity::class.java)
                .putExtra(CommentDetailActivity.EXTRA_COMMENT, comment)
                .putExtra(CommentDetailActivity.EXTRA_POSITION, 3)
            val activity = Robolectric.buildActivity(CommentDetailActivity::class.java, intent).setup().get()
            // Polls until the replies reach the adapter.
            waitUntil { activity.binding.rvReply.adapter!!.itemCount > 0 }
            val replies = (activity.binding.rvReply.adapter as CommentInnerAdapter).data
            assertEquals(listOf("The ending was great."), replies.map { it.content })

            activity.binding.tvPraiseNum.performClick()
            waitUntil { shadowOf(activity).resultIntent != null }
            // The result holds the position 3 put in the extras, true for praised, and 6, one more
            // than the 5 the bean carries.
            assertEquals(CommentDetailActivity.Result(3, true, 6), shadowOf(activity).resultIntent.getSerializableExtra("result"))
            // Exactly one thumbs-up request is expected to reach the server.
            assertEquals(1, server.writes["POST film-api/v0.1/commentThumbsUpLog/save"]?.size)
        } finally {
            UserStorage.clearUser()
            server.stop()
        }
    }
}
