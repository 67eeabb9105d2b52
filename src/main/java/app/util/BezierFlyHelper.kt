/*
 * Plays a fly animation between two views. It reads the window coordinates of startView and
 * endView, hands them to a new fly view as its endpoints, adds that view to parentLayout and
 * starts its Bezier animation.
 */
package app.util

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import com.nornelix.daqiandy.widgets.NXHooldeView

object BezierFlyHelper {
    fun playFlyAnimation(context: Context, parentLayout: ViewGroup, startView: View, endView: View) {
        val flyView = NXHooldeView(context)
        // 获取起始的坐标
        val startLocation = IntArray(2)
        // Window coordinates, not coordinates relative to parentLayout.
        startView.getLocationInWindow(startLocation)

        flyView.setStartPosition(Point(startLocation[0], startLocation[1]))
        parentLayout.addView(flyView)

        // 获取结束的坐标
        val endLocation = IntArray(2)
        endView.getLocationInWindow(endLocation)
        flyView.setEndPosition(Point(endLocation[0], endLocation[1]))
        flyView.startBeizerAnimation()
    }
}
