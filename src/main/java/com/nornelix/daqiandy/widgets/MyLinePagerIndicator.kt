/*
 * Lets a tab indicator line be painted with a horizontal gradient instead of its plain color; once
 * colors are set, every later draw uses them.
 */
package com.nornelix.daqiandy.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/** A line indicator filled with a left-to-right gradient once [setGradientColors] is called. */
class MyLinePagerIndicator(context: Context?) : LinePagerIndicator(context) {

    private var gradientStart = 0
    private var gradientEnd = 0
    private var hasGradient = false

    fun setGradientColors(startColor: Int, endColor: Int) {
        gradientStart = startColor
        gradientEnd = endColor
        hasGradient = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (hasGradient) {
            // The shader is rebuilt on each draw from the line's current left and right edges, so
            // the gradient spans the line as it moves and stretches between tabs. It must be set
            // before super.onDraw paints with it.
            val rect = lineRect
            paint.shader = LinearGradient(
                rect.left, 0f, rect.right, 0f, gradientStart, gradientEnd, Shader.TileMode.CLAMP
            )
        }
        super.onDraw(canvas)
    }
}
