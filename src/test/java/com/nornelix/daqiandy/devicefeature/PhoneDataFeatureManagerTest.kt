/*
 * Checks that getSecure follows the is_content_safe_mode flag in the PhoneDataConfig MMKV store:
 * it returns null when the flag is false and 1 when it is true.
 */
package com.nornelix.daqiandy.devicefeature

import app.storage.MmkvHelper
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PhoneDataFeatureManagerTest {

    @Test
    fun secureIsSentOnlyInContentSafeMode() {
        // MmkvHelper.init runs first so that the MMKV store on the next line can be opened.
        MmkvHelper.init(RuntimeEnvironment.getApplication())
        val store = MMKV.mmkvWithID("PhoneDataConfig", MMKV.MULTI_PROCESS_MODE)
        val manager = PhoneDataFeatureManager.getInstance()

        store.encode("is_content_safe_mode", false)
        assertNull(manager.getSecure())

        store.encode("is_content_safe_mode", true)
        assertEquals(1, manager.getSecure())
    }
}
