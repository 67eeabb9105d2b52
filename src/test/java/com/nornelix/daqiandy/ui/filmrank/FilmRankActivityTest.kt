/*
 * Opens FilmRankActivity through its own open helper with 5L, "Drama" and 1, and checks how the
 * ranking is split: the first three films fill the adapter's header and the rest go in the list. A
 * tap on the second ranking type loads both parts again from BackendStandIn.
 */
package com.nornelix.daqiandy.ui.filmrank

import android.widget.TextView
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.FilmRankAdapter
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.intentStartedBy
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class FilmRankActivityTest {

    @Test
    fun showsTheTopThreeInTheHeaderAndTheRestBelow() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            // intentStartedBy captures the Intent that open would start, so the activity is built
            // with the same extras.
            val intent = intentStartedBy { FilmRankActivity.open(it, 5L, "Drama", 1) }
            val activity = Robolectric.buildActivity(FilmRankActivity::class.java, intent).setup().get()
            val adapter = activity.binding.rlvRank.adapter as FilmRankAdapter
            // The header is added only once the ranking arrives, so its presence marks the load as
            // done.
            waitUntil { adapter.hasHeaderLayout() }
            assertEquals("Drama", activity.binding.tvTitle.text.toString())
            val header = adapter.headerLayout!!
            assertEquals(
                listOf("The Quiet Harbour", "Signal Lost", "Paper Kites"),
                listOf(R.id.tv_film_name1, R.id.tv_film_name2, R.id.tv_film_name3).map { header.findViewById<TextView>(it)!!.text.toString() }
            )
            // Only one film is expected below the top three.
            assertEquals(listOf("Harbour Nights"), adapter.data.map { it.title })

            // The other ranking tab shows its own list.
            activity.binding.tvRankType2.performClick()
            // The same adapter object is reused, so the wait checks its data changing to the
            // second ranking's list.
            waitUntil { adapter.data.map { it.title } == listOf("Paper Kites") }
            assertEquals("Golden Valley", adapter.headerLayout!!.findViewById<TextView>(R.id.tv_film_name1)!!.text.toString())
        } finally {
            server.stop()
        }
    }
}
