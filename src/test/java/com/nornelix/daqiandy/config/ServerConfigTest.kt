package com.nornelix.daqiandy.config

import app.storage.MmkvHelper
import com.nornelix.base.BaseApplication
import com.nornelix.base.ResState
import com.nornelix.base.bean.GlobalRepository
import com.nornelix.base.http.HttpManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ServerConfigTest {

    @Test
    fun defaultServerListReachesTheStandInAndSavedListIsUsed() = runBlocking {
        MmkvHelper.init(RuntimeEnvironment.getApplication()) // as the app's start does: the request headers read the stored user
        val server = BackendStandIn().start()
        try {
            // The default list comes from res/values/server_config.xml and names the stand-in's port.
            val domain = ServerConfig.domain
            assertEquals(server.port, android.net.Uri.parse(domain.createApiUrl()).port)
            // The base URL must point at this domain before GlobalRepository makes its request.
            HttpManager.instance.changeBaseUrl(domain.createApiUrl())
            assertEquals(ResState.Success("standin-security-key"), GlobalRepository().getSecurityKey())

            // copy keeps every other field of the default domain and sets priority one higher.
            // Although this entry is saved second, index 0 of the list read back is this one.
            val saved = domain.copy(apiDomain = "api.example.test", priority = domain.priority + 1)
            ServerConfig.saveCacheDomains(listOf(domain, saved))
            assertEquals("api.example.test", ServerConfig.domains[0].apiDomain)
        } finally {
            ServerConfig.saveCacheDomains(emptyList()) // later tests start from the default list
            server.stop()
        }
    }
}
