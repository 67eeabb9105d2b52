/*
 * Checks that the server's answer to the device init request, once passed through
 * SafeModeUpdateLambda, leaves PhoneDataFeatureManager both unavailable and in safe mode. A
 * BackendStandIn server answers the init route with areaBlock and contentSafeMode both true, and
 * HttpManager is pointed at the app's API URL before the repository call reaches it.
 */
package app.safemode

import com.google.gson.JsonObject
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class SafeModeUpdateTest {

    @Test
    fun serverRegionAndSafeModeAnswerIsStored() = runBlocking {
        val server = BackendStandIn().start()
        try {
            // The route is registered before the request is made, so the request gets these two
            // flags as its answer.
            server.route("POST", "share-init/v1.8.7/init/ainit") {
                JsonObject().apply { addProperty("areaBlock", true); addProperty("contentSafeMode", true) }
            }
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val manager = PhoneDataFeatureManager.getInstance()
            val result = manager.repository.requestAinit(hashMapOf("val" to "fingerprint"))
            assertTrue(result is ResState.Success)

            SafeModeUpdateLambda(manager, result).invoke(this)

            assertTrue(manager.isUnavailable())
            assertTrue(manager.isSafeMode())
        } finally {
            // Stopping in finally frees the server even when an assertion fails, so a later test
            // can start its own.
            server.stop()
        }
    }
}
