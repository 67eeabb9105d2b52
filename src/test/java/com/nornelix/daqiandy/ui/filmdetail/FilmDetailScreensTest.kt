/*
 * Drives FilmDetailActivity against a local BackendStandIn at a fixed phone size with native
 * graphics, saves screenshots of three screens and checks the count or score each one shows. A
 * series and then a film are opened from one Intent whose film_id is changed between them. The
 * highlights tab and the score dialog are reached by clicks. Each step polls with waitUntil for
 * data that arrives off the main thread, then drains the main looper with idle so the shot shows a
 * settled layout.
 */
package com.nornelix.daqiandy.ui.filmdetail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.shot
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavHighlightsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendStandIn

/** Film detail's episode grid, highlights tab and score sheet at a phone's size (target/shots/detail-*.png). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilmDetailScreensTest {

    /**
     * Searches the view tree depth-first for a TextView whose text equals title. A leaf that
     * doesn't match throws, and runCatching at each parent turns that into null, so
     * firstNotNullOfOrNull moves on to the next child. Only the outermost call lets "No tab"
     * escape.
     */
    private fun tabTitled(view: View, title: String): View =
        if (view is TextView && view.text.toString() == title) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { runCatching { tabTitled(g.getChildAt(it), title) }.getOrNull() } }
            ?: throw AssertionError("No tab $title")

    /**
     * Drains the main looper twenty times with a 25 ms pause between rounds, about half a second
     * in all, so work posted from other threads lands before a screenshot.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

    @Test
    fun theEpisodeGridHighlightsAndScoreSheetShowTheFilmsData() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            // Points the shared HTTP client at the server just started; this must happen before
            // any activity sends a request.
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            // A series: its episodes in the Similar tab's grid.
            val intent = Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity::class.java).putExtra("film_id", 104L)
            val series = Robolectric.buildActivity(FilmDetailActivity::class.java, intent).setup().get()
            val grid = { series.findViewById<RecyclerView>(R.id.rv_detail_dramas) }
            // The adapter stays empty until the episodes load, so the lambda looks the grid up
            // afresh on every poll.
            waitUntil { (grid()?.adapter?.itemCount ?: 0) > 0 }
            // Scrolled up as a user does: the player bar collapses and the tab page shows.
            series.findViewById<AppBarLayout>(R.id.appBarLayout)!!.setExpanded(false, false)
            // Lets the collapse settle before the shot.
            idle()
            shot(series.window.decorView, "detail-episodes")
            // Film 104 is expected to list three episodes.
            assertEquals(3, grid()!!.adapter!!.itemCount)

            // A film with titbits: the highlights tab, then the score sheet from the score row.
            val film = Robolectric.buildActivity(FilmDetailActivity::class.java, intent.putExtra("film_id", 101L)).setup().get()
            // putExtra on the preceding line overwrites film_id on the same Intent, so this
            // activity loads film 101; the series activity, already built, is unaffected.
            waitUntil { film.viewModel.movie != null }
            idle()
            film.findViewById<AppBarLayout>(R.id.appBarLayout)!!.setExpanded(false, false)
            // Clicking the tab whose text is the highlights title switches the page; the fragment
            // this adds is then found by its type.
            tabTitled(film.binding.miDetailTitleTabs, film.getString(R.string.detail_nav_trailer_and_highlights)).performClick()
            val highlights = { film.supportFragmentManager.fragments.filterIsInstance<DetailNavHighlightsFragment>().firstOrNull() }
            waitUntil { (highlights()?.view?.findViewById<RecyclerView>(R.id.rlvHighlights)?.adapter?.itemCount ?: 0) > 0 }
            idle()
            shot(film.window.decorView, "detail-highlights")
            // Film 101 is expected to carry two highlight items.
            assertEquals(2, highlights()!!.requireView().findViewById<RecyclerView>(R.id.rlvHighlights)!!.adapter!!.itemCount)

            film.binding.llDetailScoreContainer.performClick()
            // Queried again by tag on each call, because the dialog is added only after the click.
            val sheet = { film.supportFragmentManager.findFragmentByTag("filmScoreFragment") as DialogFragment? }
            // An empty tv_score means the score has not arrived yet.
            waitUntil { sheet()?.view?.findViewById<TextView>(R.id.tv_score)?.text?.isNotEmpty() == true }
            idle()
            // The dialog has its own window, so its decor view is shot rather than the activity's.
            shot(sheet()!!.dialog!!.window!!.decorView, "detail-score")
            assertEquals("7.5", sheet()!!.requireView().findViewById<TextView>(R.id.tv_score)!!.text.toString())
        } finally {
            server.stop()
        }
    }
}
