// Stand-in for BGASwipeBackLayout's BGASwipeBackHelper (cn.bingoogolapple:bga-swipebacklayout is
// not served by any registry): lets the user close an activity by swiping right from its left
// edge. A touch that starts within 24 dp of the left edge and moves right by a third of the window
// width finishes the activity; setSwipeBackEnable(false) turns this off.
package cn.bingoogolapple.swipebacklayout

import android.app.Activity
import android.view.MotionEvent
import android.view.Window

class BGASwipeBackHelper(private val activity: Activity) {
    private var enabled = true
    private var tracking = false
    private var downX = 0f

    init {
        val original = activity.window.callback
        activity.window.callback = object : Window.Callback by original {
            override fun dispatchTouchEvent(event: MotionEvent): Boolean {
                onTouch(event)
                return original.dispatchTouchEvent(event)
            }
        }
    }

    fun setSwipeBackEnable(enable: Boolean) {
        enabled = enable
        if (!enable) tracking = false
    }

    private fun onTouch(event: MotionEvent) {
        if (!enabled) return
        val width = activity.window.decorView.width
        val edge = 24 * activity.resources.displayMetrics.density
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                tracking = event.x <= edge
                downX = event.x
            }
            MotionEvent.ACTION_UP -> {
                if (tracking && width > 0 && event.x - downX > width / 3f) activity.finish()
                tracking = false
            }
            MotionEvent.ACTION_CANCEL -> tracking = false
        }
    }
}
