/*
 * Draws a full-size background bar and, over it from the left, a filled part sized by progress
 * over max; setting either property redraws.
 */
package com.nornelix.daqiandy.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The ad's playback line: a thin bar filled from the left by progress / max. */
class MyProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var max: Int = 100
        set(value) {
            field = value
            invalidate()
        }
    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val bgPaint = Paint().apply { color = Color.parseColor("#4DFFFFFF") }
    private val fgPaint = Paint().apply { color = Color.parseColor("#F0D953") }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)
        // With max at zero or below only the background shows, avoiding a division by zero.
        if (max > 0) {
            // Progress is clamped to 0..max, so on a 300px-wide view a progress of 25 out of 100
            // fills 75px, and 150 out of 100 fills all 300px.
            val w = width * progress.coerceIn(0, max) / max.toFloat()
            canvas.drawRect(0f, 0f, w, height.toFloat(), fgPaint)
        }
    }
}
