/*
 * Draws a full-circle track and, over it, an arc whose sweep is progress's share of max, both
 * inside the view bounds.
 */
package com.nornelix.daqiandy.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A download ring: a grey track with a yellow arc for the progress (0..max, max 100). */
class CustomProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var max: Long = 100
    var progress: Long = 0
        private set

    private val stroke = 2 * context.resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = stroke; color = Color.parseColor("#4DFFFFFF")
    }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = stroke; color = Color.parseColor("#F0D953"); strokeCap = Paint.Cap.ROUND
    }
    private val oval = RectF()

    fun setProgress(progress: Long) {
        // Clamped against the current max, so 150 with max 100 stores 100.
        this.progress = progress.coerceIn(0, max)
        invalidate()
    }

    fun setProgress(progress: Int) = setProgress(progress.toLong())

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = stroke / 2
        // Inset by half the stroke width so the stroke is not cut off at the view edges.
        oval.set(half, half, width - half, height - half)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // Starts at the top (-90°) and sweeps clockwise: progress 25 of 100 gives 90°, ending at
        // the right. A max of 0 draws only the track.
        if (max > 0) canvas.drawArc(oval, -90f, 360f * progress / max, false, arcPaint)
    }
}
