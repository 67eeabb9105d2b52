/*
 * Checks the click debounce on View: acceptClick takes an explicit time so the window is tested
 * without waiting, and click wires the same rule into performClick.
 */
package com.nornelix.base.ext

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClickExtTest {

    @Test
    fun aSecondClickWithin500msIsDroppedAndALaterOneRuns() {
        val view = View(RuntimeEnvironment.getApplication())
        // Worked times: 1000 is accepted; 1499 is 499 ms later and dropped; 1500 is exactly 500 ms
        // later and accepted; 1700 is 200 ms after that and dropped; 2000 is accepted.
        assertTrue(view.acceptClick(now = 1_000))
        assertFalse(view.acceptClick(now = 1_499))
        assertTrue(view.acceptClick(now = 1_500))
        // A dropped click does not restart the window.
        assertFalse(view.acceptClick(now = 1_700))
        assertTrue(view.acceptClick(now = 2_000))
    }

    @Test
    fun performClickRunsTheDebouncedBlockOncePerWindow() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        view.click { clicks++ }
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        // The sleep goes past the debounce window, since performClick uses the real clock.
        Thread.sleep(CLICK_DEBOUNCE_MS + 50)
        view.performClick()
        assertEquals(2, clicks)
    }
}
