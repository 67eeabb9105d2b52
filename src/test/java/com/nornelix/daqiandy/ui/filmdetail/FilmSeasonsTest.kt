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
            waitUntil { title()?.getSpans(0, title()!!.length, ClickableSpan::class.java)?.isNotEmpty() == true }
            title()!!.getSpans(0, title()!!.length, ClickableSpan::class.java).single().onClick(activity.binding.tvDetailTitle)
            val sheet = { activity.supportFragmentManager.fragments.filterIsInstance<BottomSelectSeasonsFragment>().firstOrNull() }
            waitUntil { sheet()?.view?.findViewById<RecyclerView>(R.id.rlv_list)?.findViewHolderForAdapterPosition(1) != null }
            val list = sheet()!!.requireView().findViewById<RecyclerView>(R.id.rlv_list)!!
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            assertEquals(109L, shadowOf(activity).nextStartedActivity.getLongExtra("film_id", 0))
        } finally {
            server.stop()
        }
    }
}
