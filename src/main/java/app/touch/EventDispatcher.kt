package app.touch

import android.view.MotionEvent

/** A touch target that takes the MOVE and UP events of a gesture it was chosen for. */
interface EventDispatcher {
    fun handleTouch(event: MotionEvent): Boolean
}
