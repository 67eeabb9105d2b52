/*
 * Draws a pill-shaped background and, over it, a fill of the same height whose right edge is width
 * × progress / max. Colours come from the FlatProgressBar styleable attributes, with defaults.
 * setProgress either jumps to the new value or animates toward it.
 */
package com.nornelix.daqiandy.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.nornelix.daqiandy.R

/** A flat horizontal bar with rounded ends; the filled part is progress / max of the width. */
class FlatProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var max: Float = 100f
    var progress: Float = 0f
        private set

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var animator: ValueAnimator? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FlatProgressBar)
        // The defaults apply when the attribute is missing from XML.
        fgPaint.color = a.getColor(R.styleable.FlatProgressBar_fpbProgressColor, Color.parseColor("#F0D953"))
        bgPaint.color = a.getColor(R.styleable.FlatProgressBar_fpbBackgroundColor, Color.parseColor("#4DFFFFFF"))
        a.recycle()
    }

    /** With [animate] the bar slides from its current fill to the new one. */
    fun setProgress(progress: Float, animate: Boolean = false) {
        // Out-of-range input is clamped, so -5 becomes 0 and 120 with max 100 becomes 100.
        val target = progress.coerceIn(0f, max)
        // Cancelling any running animation first stops two animators writing progress at once; the
        // new animation starts from wherever the old one stopped.
        animator?.cancel()
        if (!animate) {
            this.progress = target
            invalidate()
            return
        }
        animator = ValueAnimator.ofFloat(this.progress, target).apply {
            duration = 300
            addUpdateListener {
                this@FlatProgressBar.progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A corner radius of half the height gives fully round ends.
        val r = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, r, r, bgPaint)
        // Zero progress draws no fill, and the max check avoids dividing by zero.
        if (max > 0f && progress > 0f) {
            // Example: width 200, progress 30 and max 100 give a fill ending at x = 60.
            rect.right = width * (progress / max)
            canvas.drawRoundRect(rect, r, r, fgPaint)
        }
    }
}
