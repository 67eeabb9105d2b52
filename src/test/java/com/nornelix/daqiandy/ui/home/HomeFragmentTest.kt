/*
 * Hosts HomeFragment alone and waits until both the search hint and the child HomePageFragment's
 * list have content, because the two load separately. It then checks the hint text, the four tab
 * titles in order, and that the first page is of the BannerId.SELETED kind. Last, it checks that
 * the first row from the server is "Top picks" once rows of item types 101 and 102 are skipped.
 */
package com.nornelix.daqiandy.ui.home

import androidx.appcompat.app.AppCompatActivity
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.homepage.HomePageFragment
import com.nornelix.daqiandy.adapter.HomePageAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Test
    fun showsTheTabsTheSearchTipAndTheFeaturedPage() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val fragment = HomeFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            fun page() = fragment.childFragmentManager.fragments.filterIsInstance<HomePageFragment>().firstOrNull()
            // The page is a child fragment that HomeFragment creates, so in early rounds it may be
            // null or have no adapter yet. A missing count is taken as 0.
            waitUntil { fragment.binding.tvHomeMessage.text.isNotEmpty() && (page()?.binding?.rvHomePage?.adapter?.itemCount ?: 0) > 0 }

            assertEquals("Search films", fragment.binding.tvHomeMessage.text.toString())
            assertEquals(listOf("Featured", "TV Shows", "Movies", "Anime"),
                (0 until fragment.binding.tabHome.tabCount).map { fragment.binding.tabHome.getTabAt(it)!!.text.toString() })
            val page = page()!!
            assertEquals(BannerId.SELETED.value, page.getBannerIdType())
            // Rows can arrive after the first content shows, so the test waits for the named row
            // before picking the first server row.
            waitUntil { (page.binding.rvHomePage.adapter as HomePageAdapter).data.any { it.category?.name == "Top picks" } }
            // The server's first row, below the sports rows when the sports switch is on.
            assertEquals("Top picks", (page.binding.rvHomePage.adapter as HomePageAdapter).data.first { it.itemType != 101 && it.itemType != 102 }.category?.name)
        } finally {
            server.stop()
        }
    }
}
