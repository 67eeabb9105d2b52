package com.nornelix.daqiandy.app

import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.daqiandy.config.ServerConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn

/** The manifest's Application starts, probes the cached domains and keeps the one that answers. */
@RunWith(RobolectricTestRunner::class)
class DqApplicationStartTest {

    @Test
    fun startKeepsTheDomainThatAnswersAndItsSecurityKey() {
        assertTrue(RuntimeEnvironment.getApplication() is DqApplication)
        // DomainLogicHelper is a process-wide singleton that outlives each test's Application: start
        // the check again from a fresh process's state, as DqApplication.onCreate does.
        DomainLogicHelper.instance.isDomainChecked.set(-1)
        DomainLogicHelper.instance.startCheckDomain()
        waitUntil { AndroidHttpConfig.securityKey != null }
        assertEquals("standin-security-key", AndroidHttpConfig.securityKey)
        assertEquals(100, ServerConfig.domain.priority)
    }

    companion object {
        private lateinit var server: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendStandIn().start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
