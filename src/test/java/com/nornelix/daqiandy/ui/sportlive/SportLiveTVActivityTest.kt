package com.nornelix.daqiandy.ui.sportlive

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.ServerConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class SportLiveTVActivityTest {

    @Test
    fun roomShowsTheMatchOfTheExtras() {
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val intent = Intent(RuntimeEnvironment.getApplication(), SportLiveTVActivity::class.java)
                .putExtra("matchId", "7001").putExtra("matchType", "1")
            val activity = Robolectric.buildActivity(SportLiveTVActivity::class.java, intent).setup().get()
            val left = activity.findViewById<TextView>(R.id.tvLeftName)!!
            val deadline = System.currentTimeMillis() + 10_000
            while (left.text.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(7001L, activity.matchId)
            assertEquals("Red Lions", left.text.toString())
            assertEquals("Blue Hawks", activity.findViewById<TextView>(R.id.tvRightName)!!.text.toString())
            assertEquals("City League", activity.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        } finally {
            server.stop()
        }
    }
}
