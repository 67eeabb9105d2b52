package com.nornelix.daqiandy.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds, checking up to 300 times 50 ms apart. */
fun waitUntil(done: () -> Boolean) {
    for (i in 0 until 300) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
    }
}

/** As [waitUntil], letting the main looper's clock run [stepMillis] each round (timers, delayed posts, frames). */
fun waitUntilClock(stepMillis: Long = 300, done: () -> Boolean) {
    for (i in 0 until 60) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(stepMillis)); Thread.sleep(50)
    }
}
