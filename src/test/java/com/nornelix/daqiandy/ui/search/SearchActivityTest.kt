/*
 * Walks from the main screen's search entry into SearchActivity and checks its states against the
 * BackendStandIn server. Before a search it checks the hot-search rank: three cards and a five-row
 * list. After a keyword search it checks the film and actor tabs, and it also checks the AI
 * description search. Throughout, it checks which screen each item opens: film pages for films,
 * the drama player for movieType 4, and the actor page for actors. Last, it checks that searching
 * a word again moves it to the top of the history without duplicating it.
 */
package com.nornelix.daqiandy.ui.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.room.entity.SearchHistoryEntity
import com.nornelix.daqiandy.testing.shot
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.charactertopic.CharacterTopicActivity
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.ui.search.frg.SearchVideoFragment
import com.nornelix.daqiandy.ui.shortplay.ShortVideoPlayActivity
import com.nornelix.daqiandy.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchActivityTest {

    @Test
    fun homeSearchShowsTheRankThenFilmsActorsAndAiResultsAndAnActorOpensItsPage() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            // The home tab's views are created after the main screen is set up, so the search
            // entry is waited for before it is tapped.
            waitUntil { main.findViewById<View>(R.id.tv_home_message) != null }
            main.findViewById<View>(R.id.tv_home_message)!!.performClick()
            val opened = shadowOf(main).nextStartedActivity
            assertEquals(SearchActivity::class.java.name, opened.component?.className)
            val search = Robolectric.buildActivity(SearchActivity::class.java, opened).setup().get()
            val b = search.binding

            // Before a search: the hot-search rank, best score first on the cards, the rest in the list.
            waitUntil { b.tvName1.text.isNotEmpty() && (b.rlvRanking.adapter?.itemCount ?: 0) > 0 }
            assertEquals(listOf("Little Comet", "Golden Valley", "The Quiet Harbour"), listOf(b.tvName1, b.tvName2, b.tvName3).map { it.text.toString() })
            assertEquals(5, b.rlvRanking.adapter!!.itemCount)
            shot(b.root, "search-rank")
            // A film opens its page, a short drama (movieType 4) the drama player: from a rank card or row, a result, the AI box.
            fun opened(item: View) = item.performClick().let { shadowOf(search).nextStartedActivity }.let { it.component?.className to it.getLongExtra("film_id", 0) }
            val film = FilmDetailActivity::class.java.name
            val drama = ShortVideoPlayActivity::class.java.name
            assertEquals(film to 107L, opened(b.ctTop1))
            // Row 3 is waited for because rows only have view holders once they are bound.
            waitUntil { b.rlvRanking.findViewHolderForAdapterPosition(3) != null }
            assertEquals(drama to 104L, opened(b.rlvRanking.findViewHolderForAdapterPosition(3)!!.itemView))

            // A keyword: its films on the first tab, its actors (by name or by their films) on the second.
            b.etSearch.setText("Harbour")
            b.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // The result pages are told apart by their "type" argument, 0 for films and 1 for
            // actors, and only a page whose view exists counts.
            fun page(type: Int) = search.supportFragmentManager.fragments.filterIsInstance<SearchVideoFragment>()
                .firstOrNull { it.arguments?.getInt("type") == type && it.view != null }
            fun list(type: Int) = page(type)?.binding?.rlvSearchResult
            // Both tabs fill from one search, and both counts are waited for before either is
            // asserted.
            waitUntil { (list(0)?.adapter?.itemCount ?: 0) == 2 && (list(1)?.adapter?.itemCount ?: 0) == 3 }
            assertEquals(2, list(0)!!.adapter!!.itemCount)
            assertEquals(3, list(1)!!.adapter!!.itemCount)
            // The rank list is hidden while results are shown.
            assertEquals(View.GONE, b.rlvRanking.visibility)
            waitUntil { list(0)!!.findViewHolderForAdapterPosition(0) != null }
            assertEquals("The Quiet Harbour", list(0)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_name)!!.text.toString())
            waitUntil { list(0)!!.findViewHolderForAdapterPosition(1) != null }
            assertEquals(film to 101L, opened(list(0)!!.findViewHolderForAdapterPosition(0)!!.itemView))
            assertEquals(drama to 104L, opened(list(0)!!.findViewHolderForAdapterPosition(1)!!.itemView))

            // The AI box: films whose story matches the description.
            b.ctAiBtn.performClick()
            b.edAi.setText("night ferry")
            b.edAi.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // The AI results list is the first child of flSearchAi.
            val ai = b.flSearchAi.getChildAt(0) as RecyclerView
            waitUntil { (ai.adapter?.itemCount ?: 0) == 2 }
            waitUntil { ai.findViewHolderForAdapterPosition(1) != null }
            assertEquals("Moon Market", ai.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_name)!!.text.toString())
            assertEquals(drama to 104L, opened(ai.findViewHolderForAdapterPosition(0)!!.itemView))
            shot(b.root, "search-results")

            // The actors tab; tapping an actor opens the actor's page.
            b.vp.currentItem = 1
            val actors = list(1)!!
            waitUntil { actors.findViewHolderForAdapterPosition(0) != null }
            assertEquals("Mara Ellison", actors.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_name)!!.text.toString())
            actors.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val actor = shadowOf(search).nextStartedActivity
            assertEquals(CharacterTopicActivity::class.java.name, actor.component?.className)
            // The actor's id, 301, reaches the actor page under EXTRA_ID.
            assertEquals(301L, actor.getLongExtra(CharacterTopicActivity.EXTRA_ID, 0))

            // A keyword searched again moves to the top of the history instead of standing twice.
            @Suppress("UNCHECKED_CAST")
            fun history() = (b.rlvHistory.adapter as BaseQuickAdapter<SearchHistoryEntity, *>).data.map { it.searchStr }
            // "Harbour" was searched earlier; "Signal" and then "Harbour" again are searched, each
            // waited for until it tops the history.
            for (word in listOf("Signal", "Harbour")) {
                b.etSearch.setText(word)
                b.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
                waitUntil { history().firstOrNull() == word }
            }
            // The repeated word leads and "Signal" follows it, and the count below shows "Harbour"
            // appears only once.
            assertEquals(listOf("Harbour", "Signal"), history().take(2))
            assertEquals(1, history().count { it == "Harbour" })
        } finally {
            server.stop()
        }
    }
}
