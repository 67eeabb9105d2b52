package com.nornelix.daqiandy.ui.homepage

import com.nornelix.daqiandy.testing.waitUntil
import androidx.appcompat.app.AppCompatActivity
import com.nornelix.base.BaseApplication
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.config.ServerConfig
import app.storage.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class HomePageFragmentTest {

    @Test
    fun moviePageShowsItsCategoryRows() {
        MmkvHelper.init(RuntimeEnvironment.getApplication())
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val fragment = HomePageFragment.newInstance(BannerId.FILM.value)
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val adapter = fragment.binding.rvHomePage.adapter as HomePageFragment.CategoryRowAdapter
            waitUntil { adapter.itemCount > 0 }
            assertEquals(BannerId.FILM.value, fragment.getBannerIdType())
            assertEquals(listOf("Popular movies", "New this week"), adapter.data.map { it.name })
        } finally {
            server.stop()
        }
    }
}
