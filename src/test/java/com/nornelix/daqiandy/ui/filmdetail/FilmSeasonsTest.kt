/*
 * Checks that the season link in a series title opens the other season, and that the new page
 * shows that season's own episodes. The title's ClickableSpan opens a BottomSelectSeasonsFragment,
 * and its second row starts FilmDetailActivity for film 109. A new activity is then built from
 * that captured Intent. MMKV keys written during the run are removed in finally so later tests
 * find no remembered season.
 */
package com.nornelix.daqiandy.ui.filmdetail

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomSelectSeasonsFragment
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class FilmSeasonsTest {

    @Test
    fun theSeasonButtonOfASeriesOpensItsOtherSeason() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val intent = Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity::class.java).putExtra("film_id", 102L)
            val activity = Robolectric.buildActivity(FilmDetailActivity::class.java, intent).setup().get()
            val title = { activity.binding.tvDetailTitle.text as? Spanned }
            // The title becomes a Spanned with a clickable span only once the season data arrives;
            // single() then requires exactly one such span.
            waitUntil { title()?.getSpans(0, title()!!.length, ClickableSpan::class.java)?.isNotEmpty() == true }
            title()!!.getSpans(0, title()!!.length, ClickableSpan::class.java).single().onClick(activity.binding.tvDetailTitle)
            val sheet = { activity.supportFragmentManager.fragments.filterIsInstance<BottomSelectSeasonsFragment>().firstOrNull() }
            // Waits until row 1 has a view holder, meaning the list is laid out and the second
            // season can be clicked.
            waitUntil { sheet()?.view?.findViewById<RecyclerView>(R.id.rlv_list)?.findViewHolderForAdapterPosition(1) != null }
            val list = sheet()!!.requireView().findViewById<RecyclerView>(R.id.rlv_list)!!
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            // Robolectric records the start instead of launching it; the recorded Intent is
            // expected to name film 109.
            val season = shadowOf(activity).nextStartedActivity
            assertEquals(109L, season.getLongExtra("film_id", 0))
            // Season 2 opens on itself, not on the season first opened (which cached each season's film).
            val next = Robolectric.buildActivity(FilmDetailActivity::class.java, season).setup().get()
            waitUntil { next.viewModel.movie != null }
            // Film 109's episodes are expected as 1091 and 1092, in that order.
            assertEquals(listOf(1091L, 1092L), next.viewModel.movie?.episodes?.map { it.id })
        } finally {
            MMKV.defaultMMKV().removeValuesForKeys(arrayOf("last_season102", "last_season109"))
            server.stop()
        }
    }
}
