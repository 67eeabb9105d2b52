package com.nornelix.daqiandy.ui.recommend

import com.nornelix.daqiandy.testing.waitUntil
import androidx.appcompat.app.AppCompatActivity
import com.nornelix.base.BaseApplication
import com.nornelix.base.http.HttpManager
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
class RecommendFragmentTest {

    @Test
    fun feedShowsTheVideosRecommendedForTheDevice() {
        MmkvHelper.init(RuntimeEnvironment.getApplication())
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val fragment = RecommendFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            waitUntil { fragment.getPlayList().isNotEmpty() }
            assertEquals(listOf("Morning in the hills", "Cooking rice at home"), fragment.getPlayList().map { it.videoInfo?.desc })
            assertEquals(2, fragment.binding.rvRecommend.adapter?.itemCount)
        } finally {
            server.stop()
        }
    }
}
