package com.nornelix.daqiandy.testing

import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MmkvProbeTest {
    @Test
    fun roundTrip() {
        MMKV.initialize(ApplicationProvider.getApplicationContext<android.content.Context>())
        val kv = MMKV.mmkvWithID("probe", MMKV.MULTI_PROCESS_MODE)
        kv.enableAutoKeyExpire(10)
        kv.encode("a", "b"); kv.encode("n", 3L)
        assertEquals("b", MMKV.mmkvWithID("probe", MMKV.MULTI_PROCESS_MODE).decodeString("a"))
        assertEquals(3L, kv.decodeLong("n"))
    }
}
