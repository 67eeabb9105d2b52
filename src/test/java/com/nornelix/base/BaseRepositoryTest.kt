/*
 * Checks how GlobalRepository's calls turn server replies into ResState values: a success code
 * gives Success with the data, an error code gives Error carrying that code and message, and a
 * broken connection throws an exception that HandleExceptionUtil maps to NETWORK_ERROR. Each test
 * gets a fresh BackendStandIn server from startServer, and stopServer shuts it after the test.
 */
package com.nornelix.base

import app.storage.MmkvHelper
import com.nornelix.base.bean.GlobalRepository
import com.nornelix.base.exption.HandleExceptionUtil
import com.nornelix.base.http.HttpManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BaseRepositoryTest {
    private lateinit var server: BackendStandIn

    @Before
    fun startServer() {
        MmkvHelper.init(RuntimeEnvironment.getApplication()) // as the app's start does: the request headers read the stored user
        // Port 0 lets the system pick a free port; the base URL is then built from the port the
        // server reports.
        server = BackendStandIn(0).start()
        HttpManager.instance.changeBaseUrl("http://localhost:${server.port}/")
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun successCodeGivesSuccessWithTheData() = runBlocking {
        val state = GlobalRepository().getSecurityKey()
        assertEquals(ResState.Success("standin-security-key"), state)
    }

    @Test
    fun serverErrorCodeGivesErrorWithCodeAndMessage() = runBlocking {
        server.route("GET", "zuul-gateway/v0.1/system/getSystemTime") { throw BackendStandIn.Refusal(10100, "Key expired") }
        val state = GlobalRepository().getSystemTime() as ResState.Error
        assertEquals(10100, state.exception.code)
        assertEquals("Key expired", state.exception.msg)
    }

    @Test
    fun networkFailureMapsToANetworkError() = runBlocking {
        // With the server stopped first, the request fails at the connection, and that failure is
        // thrown out of the call rather than returned as a ResState.
        server.stop()
        val thrown = runCatching { GlobalRepository().getSecurityKey() }.exceptionOrNull()
        assertTrue(thrown != null)
        assertEquals(HandleExceptionUtil.NETWORK_ERROR, HandleExceptionUtil.errorHandle(thrown!!).code)
    }
}
