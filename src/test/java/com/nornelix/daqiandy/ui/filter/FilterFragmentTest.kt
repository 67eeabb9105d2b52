/*
 * Drives FilterFragment inside a bare AppCompatActivity against the BackendStandIn server. It
 * first waits for the adapter to hold both condition rows and film rows, then checks the two
 * condition groups and the eight films. Next it taps the third option of the first group in the
 * laid-out nested lists, then picks a year through the view model, checking the films after each
 * choice. The server is stopped in finally even when an assertion fails.
 */
package com.nornelix.daqiandy.ui.filter

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.daqiandy.R
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.adapter.FilterAdapter
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class FilterFragmentTest {

    @Test
    fun theFilterTabListsTheConditionsAndTheFilmsOfTheChosenOnes() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val fragment = FilterFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            // Flattens the films of every TYPE_FILM row into their ids. It is a local function, so
            // each call reads the adapter's current data after a reload.
            fun films() = fragment.filterAdapter.data.filter { it.itemType == FilterAdapter.TYPE_FILM }.flatMap { it.films.orEmpty() }.map { it.id }
            waitUntil { films().isNotEmpty() }
            val conditions = fragment.filterAdapter.data.first { it.itemType == FilterAdapter.TYPE_CONDITION }.conditions!!
            assertEquals(listOf("movieType", "year"), conditions.map { it.name })
            assertEquals(8, films().size)

            // The type row shows its options side by side; "TV series" tapped stays chosen when its films come.
            fun option(index: Int): View? {
                val list = fragment.binding.rlvFilter
                // The condition block comes after the header views, so its adapter position is
                // headerLayoutCount. Inside it, group 0 is the type row, whose own list holds the
                // options.
                val groups = list.findViewHolderForAdapterPosition(fragment.filterAdapter.headerLayoutCount)?.itemView?.findViewById<RecyclerView>(R.id.ll_condition)
                val types = groups?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.rlv_condition)
                return types?.findViewHolderForAdapterPosition(index)?.itemView
            }
            // Option views exist only after the nested lists are laid out, so the test waits for
            // the third option before measuring or clicking.
            waitUntil { option(2) != null }
            // Each option ends at or before the left edge of the next, which holds only when the
            // options sit in one horizontal row.
            assertTrue(option(0)!!.right <= option(1)!!.left && option(1)!!.right <= option(2)!!.left)
            option(2)!!.performClick()
            waitUntil { films() == listOf(102L) }
            waitUntil { option(2)?.isSelected == true }
            assertEquals(listOf(false, false, true), (0..2).map { option(it)!!.isSelected })
            assertEquals("TV series", option(2)!!.requireViewById<TextView>(R.id.tv_name).text.toString())
            // Then the year 2021 as well.
            fragment.viewModel.onConditionSelected(2, conditions[1].items!![2], conditions)
            waitUntil { films().isEmpty() }
            assertEquals(emptyList<Long>(), films())
        } finally {
            server.stop()
        }
    }
}
