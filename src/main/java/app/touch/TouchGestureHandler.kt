/*
 * Routes a touch gesture to one EventDispatcher: ACTION_DOWN asks the EventParams delegate for a
 * target, MOVE events are forwarded to it, and UP forwards the event and then clears it.
 * activeTarget holds that state between calls.
 */
package app.touch

import android.view.MotionEvent

class TouchGestureHandler {

    var activeTarget: EventDispatcher? = null

    fun onTouchEvent(event: MotionEvent, delegate: EventParams): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false tells the caller the gesture was not taken.
                val target = delegate.findTarget(event) ?: return false
                activeTarget = target
                true
            }

            MotionEvent.ACTION_UP -> {
                val result = activeTarget?.handleTouch(event) ?: false
                // Cleared after UP, so the next gesture starts with a new findTarget.
                activeTarget = null
                result
            }

            MotionEvent.ACTION_MOVE -> {
                // 如果已有目标，就继续转发 MOVE
                activeTarget?.handleTouch(event) ?: false
            }

            else -> false
        }
    }
}
