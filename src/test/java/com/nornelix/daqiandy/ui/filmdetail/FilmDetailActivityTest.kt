package com.nornelix.daqiandy.ui.filmdetail

import android.content.Intent
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class FilmDetailActivityTest {

    @Test
    fun loadsTheFilmAndShowsItsTitle() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val intent = Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity::class.java).putExtra("film_id", 101L)
            val activity = Robolectric.buildActivity(FilmDetailActivity::class.java, intent).setup().get()
            waitUntil { activity.viewModel.movie != null && activity.binding.tvTitle.text.isNotEmpty() }
            assertEquals(101L, activity.viewModel.movie?.id)
            assertEquals("The Quiet Harbour", activity.binding.tvTitle.text.toString())
        } finally {
            server.stop()
        }
    }
}
