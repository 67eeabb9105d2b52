package com.nornelix.daqiandy.ui.filter

import androidx.appcompat.app.AppCompatActivity
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.adapter.FilterAdapter
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import org.junit.Assert.assertEquals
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
            fun films() = fragment.filterAdapter.data.filter { it.itemType == FilterAdapter.TYPE_FILM }.flatMap { it.films.orEmpty() }.map { it.id }
            waitUntil { films().isNotEmpty() }
            val conditions = fragment.filterAdapter.data.first { it.itemType == FilterAdapter.TYPE_CONDITION }.conditions!!
            assertEquals(listOf("movieType", "year"), conditions.map { it.name })
            assertEquals(8, films().size)

            // "TV series" of the type row, then the year 2021 as well.
            fragment.viewModel.onConditionSelected(2, conditions[0].items!![2], conditions)
            waitUntil { films() == listOf(102L) }
            fragment.viewModel.onConditionSelected(2, conditions[1].items!![2], conditions)
            waitUntil { films().isEmpty() }
            assertEquals(emptyList<Long>(), films())
        } finally {
            server.stop()
        }
    }
}
