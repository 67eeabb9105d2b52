package com.nornelix.daqiandy.ui.sports

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.BaseApplication
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.SportsAdapter
import com.nornelix.daqiandy.config.ServerConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class SportsFragmentTest {

    @Test
    fun tabShowsTheVideoGroups() {
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val fragment = SportsFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.rlv_sport)!!.adapter as SportsAdapter
            val deadline = System.currentTimeMillis() + 10_000
            while (adapter.data.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(listOf("Football highlights", "Cricket highlights"), adapter.data.map { it.groupName })
            assertEquals("Cup final: all the goals", adapter.data.first().videos!!.first().title)
        } finally {
            server.stop()
        }
    }
}
