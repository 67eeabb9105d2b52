/*
 * Robolectric test of CountDownView: 3662 seconds shows as 01:01:02 (one hour, one minute, two
 * seconds). Advancing the paused main looper ticks the display down once a second and, at zero,
 * calls the end listener.
 */
package com.nornelix.daqiandy.widgets

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CountDownViewTest {

    /**
     * Joins the hour, minute and second fields as HH:MM:SS.
     */
    private fun CountDownView.shown() = "${hourTv.text}:${minuteTv.text}:${secondTv.text}"

    @Test
    fun countsDownEverySecondAndCallsTheEndListenerAtZero() {
        val view = CountDownView(RuntimeEnvironment.getApplication())
        var ended = false
        view.setCountTime(3662).startCountDown().setCountDownEndListener { ended = true }
        assertEquals("01:01:02", view.shown())
        // Two seconds of looper time take 01:01:02 down to 01:01:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals("01:01:00", view.shown())
        // 3700 s is more than the 3660 s left, so the countdown must reach zero and stop there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3700))
        assertEquals("00:00:00", view.shown())
        assertTrue(ended)
    }
}
