package com.nornelix.daqiandy.devicefeature

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneDataFeatureManagerTest {

    @Test
    fun secureIsSentOnlyInContentSafeMode() {
        val store = MMKV.mmkvWithID("PhoneDataConfig", MMKV.MULTI_PROCESS_MODE)
        val manager = PhoneDataFeatureManager.getInstance()

        store.encode("is_content_safe_mode", false)
        assertNull(manager.getSecure())

        store.encode("is_content_safe_mode", true)
        assertEquals(1, manager.getSecure())
    }
}
