/*
 * Exercises the locked film 103 for a signed-in user along two paths: unlocking by sharing, and
 * playing the free preview. The first taps the unlock button and confirms the ShareUnlockFragment
 * dialog. It then checks the view model flag and the body BackendStandIn recorded for the unlock
 * POST. The second taps the single episode and sees FilmUnlockFragment with no video loaded, then
 * picks the trial, forces playback to complete and reads the preview-end dialog.
 */
package com.nornelix.daqiandy.ui.filmdetail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.storage.UserStorage
import cn.jzvd.Jzvd
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.shot
import com.nornelix.daqiandy.testing.signInByEmail
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.daqiandy.ui.charactertopic.share.ShareUnlockFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.FilmUnlockFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilmShareUnlockTest {

    @Test
    fun aSignedInUserSharesALockedFilmAndItUnlocks() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            signInByEmail("sharer@example.com")
            val intent = Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity::class.java).putExtra("film_id", 103L)
            val activity = Robolectric.buildActivity(FilmDetailActivity::class.java, intent).setup().get()
            // The button becomes visible only after the film's lock state loads.
            waitUntil { activity.binding.llPlayUnlockBtn.visibility == View.VISIBLE }
            // Locked: the unlock button offers sharing the film.
            activity.binding.llPlayUnlockBtn.performClick()
            val offer = { activity.supportFragmentManager.findFragmentByTag("shareUnlockFragment") as ShareUnlockFragment? }
            waitUntil { offer()?.view != null }
            // Shoots the share offer dialog's own window, not the activity's.
            shot(offer()!!.dialog!!.window!!.decorView, "detail-share-unlock")
            offer()!!.requireView().findViewById<View>(R.id.tvConfirm)!!.performClick()
            waitUntil { activity.viewModel.filmUnlocked }
            assertTrue(activity.viewModel.filmUnlocked)
            // server.writes maps "METHOD path" to the bodies received; exactly one unlock request
            // is expected, and its movieId is "103".
            assertEquals("103", server.writes["POST film-api/v1.2.0/movieunlock/unlock"]!!.single()!!.asJsonObject.get("movieId").asString)
        } finally {
            UserStorage.clearUser()
            server.stop()
        }
    }

    @Test
    fun aLockedFilmAsksToBeUnlockedFromItsEpisodeGridAndPlaysItsFreePart() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            signInByEmail("kites@example.com")
            val intent = Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity::class.java).putExtra("film_id", 103L)
            val activity = Robolectric.buildActivity(FilmDetailActivity::class.java, intent).setup().get()
            waitUntil { activity.binding.llPlayUnlockBtn.visibility == View.VISIBLE }
            shot(activity.window.decorView, "detail-locked-film")
            assertEquals("Unlock to play", activity.binding.tvPlayUnlockText.text.toString())
            val grid = { activity.findViewById<RecyclerView>(R.id.rv_detail_dramas) }
            // The locked film is expected to show one episode in the grid.
            waitUntil { (grid()?.adapter?.itemCount ?: 0) == 1 }
            // Measuring and laying out the grid by hand creates its child views, so getChildAt(0)
            // returns the episode item to click.
            grid()!!.apply { measure(1080, 1920); layout(0, 0, 1080, 400) }.getChildAt(0).performClick()
            waitUntil { activity.supportFragmentManager.fragments.any { it is FilmUnlockFragment } }
            assertTrue(activity.supportFragmentManager.fragments.any { it is FilmUnlockFragment })
            // No data source on the player means the locked episode did not start playing.
            assertEquals(null, activity.dpPlayer.jzDataSource)
            // "Watch the free part" plays the film as a preview; its end tells the preview's minutes.
            activity.supportFragmentManager.fragments.first { it is FilmUnlockFragment }.requireView().findViewById<View>(R.id.ll_trial)!!.performClick()
            waitUntil { activity.viewModel.currentMovie?.isPreview == true && activity.dpPlayer.jzDataSource != null }
            // Calls the player's completion callback directly instead of waiting for playback to
            // end.
            activity.dpPlayer.onCompletion()
            val end = { activity.supportFragmentManager.findFragmentByTag("LimitShowVipDialogFragment") as DialogFragment? }
            waitUntil { end()?.view != null }
            shot(end()!!.dialog!!.window!!.decorView, "detail-preview-end")
            // The text is expected to state a five-minute preview.
            assertTrue(end()!!.requireView().findViewById<TextView>(R.id.tvContent)!!.text.contains("5-minute free preview"))
        } finally {
            // Releases the players started by the preview so none outlive the test.
            Jzvd.releaseAllVideos()
            UserStorage.clearUser()
            server.stop()
        }
    }
}
