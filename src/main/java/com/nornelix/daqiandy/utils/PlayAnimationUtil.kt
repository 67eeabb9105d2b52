/*
 * Adds a fresh NXHooldeView to parentLayout, gives it the window positions of startView and
 * endView as its start and end points, and starts its Bezier animation.
 */
package com.nornelix.daqiandy.utils

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import com.nornelix.daqiandy.widgets.NXHooldeView

object PlayAnimationUtil {

     /**
      * 起点到终点的动画
      */
     fun playDownloadAnimation(context: Context, parentLayout: ViewGroup, startView: View, endView: View) {
          val hookView = NXHooldeView(context)
          val startLoc = IntArray(2)
          startView.getLocationInWindow(startLoc)
          // The window coordinates are passed through unchanged, not converted to parentLayout's
          // own coordinates, so both points are relative to the window.
          hookView.startPosition = (Point(startLoc[0], startLoc[1]))
          parentLayout.addView(hookView)
          val endLoc = IntArray(2)
          endView.getLocationInWindow(endLoc)
          hookView.endPosition = (Point(endLoc[0], endLoc[1]))
          hookView.startBeizerAnimation()
     }
}
