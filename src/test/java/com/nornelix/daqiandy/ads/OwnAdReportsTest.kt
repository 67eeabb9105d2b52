/*
 * Checks the app's own ad reporting against a BackendStandIn server. The first test opens the film
 * detail screen, waits for its ad, clicks it, and checks the click upload and that view and click
 * events reach both the event store and the event log; the second saves two yowin events and
 * checks the batch upload sends no item twice. The stored helper reads both event sinks so the
 * first test can check each.
 */
package com.nornelix.daqiandy.ads

import android.content.Intent
import android.view.View
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.dataplatform.DataPlatformManager
import com.nornelix.daqiandy.log.room.LoggerAppDatabase
import com.nornelix.daqiandy.requestBody.MaxReportBean
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.tencent.mmkv.MMKV
import events.OtMessageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class OwnAdReportsTest {

    /**
     * Holds the timestamp keys each test removes before it starts.
     */
    private val dataPlatform = MMKV.mmkvWithID("DataPlatformReport", MMKV.MULTI_PROCESS_MODE)

    /** Event names in the app's event store and in its event log. */
    private fun stored(): Pair<List<String>, List<String>> {
        // Asks OtMessageManager for up to Int.MAX_VALUE records so none are cut off; a null result
        // gives an empty list and records without event data are dropped.
        val store = OtMessageManager.getInstance().queryEvents(Int.MAX_VALUE)?.records.orEmpty().mapNotNull { it.eventData }
        // The query runs on a separate single-thread executor and is awaited with get(), so it
        // runs off the test's thread.
        val log = Executors.newSingleThreadExecutor().submit<List<String>> {
            // Raw SQL ordered by id gives the logged event names in id order; use closes the
            // cursor.
            LoggerAppDatabase.getInstance(RuntimeEnvironment.getApplication()).openHelper.readableDatabase
                .query("SELECT eventName FROM LoggerEntity ORDER BY id").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        }.get()
        return store to log
    }

    @Test
    fun theDetailScreenShowsItsOwnAdWhoseViewAndClickAreReported() {
        startFirebaseProvider()
        dataPlatform.removeValueForKey("data_banner_click_timestamp_key")
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val intent = Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity::class.java).putExtra("film_id", 101L)
            val activity = Robolectric.buildActivity(FilmDetailActivity::class.java, intent).setup().get()
            // The ad view is filled only after the screen's requests are answered, so the test
            // polls until it has a child.
            waitUntil { activity.binding.adsView.childCount > 0 }
            assertEquals(View.VISIBLE, activity.binding.ctAds.visibility)

            activity.binding.adsView.getChildAt(0).performClick()
            waitUntil { server.writes["POST film-api/v1.8.6/banner/batchClick"] != null }
            // single() fails unless exactly one upload, with a body, arrived for the route and it
            // holds exactly one item.
            val clicks = server.writes["POST film-api/v1.8.6/banner/batchClick"]!!.single()!!.asJsonObject.getAsJsonArray("items")
            assertEquals(9001L, clicks.single().asJsonObject.get("id").asLong)

            // The log is polled because events reach it asynchronously; the store is then checked
            // by substring, since its records hold the raw event data.
            waitUntil { stored().second.containsAll(listOf("watch_detail_ad_view", "watch_detail_ad_click")) }
            val (store, log) = stored()
            assertTrue(log.containsAll(listOf("watch_detail_ad_view", "watch_detail_ad_click")))
            assertTrue(store.any { it.contains("watch_detail_ad_view") } && store.any { it.contains("watch_detail_ad_click") })
        } finally {
            server.stop()
        }
    }

    @Test
    fun yowinEventsAreBatchedAndOneQueuedDuringAnUploadIsNotSentTwice() {
        dataPlatform.removeValueForKey("data_yowin_event_timestamp_key")
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            // A show and a click for the same id are saved one right after another, so the second
            // may be queued while the first upload runs.
            DataPlatformManager.getInstance().saveYowinEvent(1057, MaxReportBean.TYPE_SHOW_EVENT)
            DataPlatformManager.getInstance().saveYowinEvent(1057, MaxReportBean.TYPE_CLICK_EVENT)
            waitUntil { server.writes["POST film-api/v1.8.6/yowin/batchReport"] != null }
            // Half a second after the first upload lets any further upload arrive, so an item sent
            // again would be caught.
            Thread.sleep(500)
            val sent = server.writes["POST film-api/v1.8.6/yowin/batchReport"]!!.flatMap { it!!.asJsonObject.getAsJsonArray("items") }
            assertTrue(sent.isNotEmpty())
            // A list longer than its set means an item was sent twice across all uploads; Gson
            // elements compare by content.
            assertEquals(sent.size, sent.toSet().size)
        } finally {
            server.stop()
        }
    }
}
