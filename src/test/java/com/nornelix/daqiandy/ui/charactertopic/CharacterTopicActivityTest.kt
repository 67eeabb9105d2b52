/*
 * Checks that the actor screen, opened through its own start method, fills in the actor's name and
 * film titles from a local test server, and that an id the server rejects ends in a toast.
 */
package com.nornelix.daqiandy.ui.charactertopic

import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.adapter.CharacterTopicAdapter
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.intentStartedBy
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class CharacterTopicActivityTest {

    @Test
    fun showsTheActorAndTheirFilms() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            // Runs after the server has started, so requests made during setup reach it.
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val intent = intentStartedBy { CharacterTopicActivity.start(it, 302L) }
            val activity = Robolectric.buildActivity(CharacterTopicActivity::class.java, intent).setup().get()
            val adapter = activity.binding.rlvWorks.adapter as CharacterTopicAdapter
            // The name and the films arrive separately, so both are awaited. waitUntil gives up
            // without failing, which leaves a load that never arrives to the assertions below.
            waitUntil { adapter.data.isNotEmpty() && activity.binding.tvName.text.isNotEmpty() }
            assertEquals("Tomas Reyes", activity.binding.tvName.text.toString())
            assertEquals(listOf("The Quiet Harbour", "Signal Lost"), adapter.data.map { it.title })

            // An actor the server does not know: the refusal is told.
            val unknown = Robolectric.buildActivity(CharacterTopicActivity::class.java, intentStartedBy { CharacterTopicActivity.start(it, 999L) }).setup()
            waitUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("No such actor: 999", ShadowToast.getTextOfLatestToast())
            // Takes the second activity through its teardown before the server stops.
            unknown.pause().stop().destroy()
        } finally {
            // Runs in finally so a failed assertion doesn't leave the server running for the next
            // test.
            server.stop()
        }
    }
}
