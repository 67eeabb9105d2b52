package app.touch

import android.view.MotionEvent

/** Picks the touch target for a DOWN event; null when nothing under the touch takes it. */
interface EventParams {
    fun findTarget(event: MotionEvent): EventDispatcher?
}
