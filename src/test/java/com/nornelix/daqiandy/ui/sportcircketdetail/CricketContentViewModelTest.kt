/*
 * Calls CricketContentViewModel's loaders for match 501 directly, without a screen, against a
 * local BackendStandIn server, and checks each LiveData they fill. The four loads start together
 * and are awaited as a group. The live URL load comes after them, because it takes one of the
 * lines that the line list returned.
 */
package com.nornelix.daqiandy.ui.sportcircketdetail

import com.nornelix.daqiandy.testing.waitUntil
import app.storage.MmkvHelper
import com.nornelix.base.BaseApplication
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.config.ServerConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn

/**
 * The match detail's loads, through the screen's view model.
 */
@RunWith(RobolectricTestRunner::class)
class CricketContentViewModelTest {

    @Test
    fun loadsTheMatchItsLinesTheChosenLinesUrlSquadsAndStandings() {
        MmkvHelper.init(RuntimeEnvironment.getApplication())
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            // Every load below uses matchId 501, which is set before the first call.
            val viewModel = CricketContentViewModel().apply { matchId = 501L }
            viewModel.getDetail()
            viewModel.getLiveList()
            viewModel.getSquads()
            viewModel.getStandList()
            waitUntil { viewModel.detailLiveData.value != null && viewModel.liveListLiveData.value != null && viewModel.squadLiveData.value != null && viewModel.standGroupLiveData.value != null }
            assertEquals("India", viewModel.detailLiveData.value?.home?.name)
            assertEquals(listOf("s1", "s2"), viewModel.liveListLiveData.value?.map { it.sourceId })
            // Each squad row pairs a home player with an away player; a side with fewer players
            // leaves null, as in the second row.
            assertEquals(listOf("R. Sharma" to "P. Cummins", "J. Bumrah" to null), viewModel.squadLiveData.value?.map { it.first?.name to it.second?.name })
            // Each group's title row is followed by a row that has no title.
            assertEquals(listOf("Group A", null, "Group B", null), viewModel.standGroupLiveData.value?.map { it.groupTitle })

            // The first line, s1, chooses which stream URL comes back.
            viewModel.getLiveUrl(viewModel.liveListLiveData.value!![0])
            waitUntil { viewModel.liveUrlLiveData.value != null }
            assertEquals(true, viewModel.liveUrlLiveData.value?.url?.endsWith("/live/cricket/501/s1.m3u8"))
        } finally {
            server.stop()
        }
    }
}
