/*
 * Clips the children's drawing to a rounded rectangle that fills the view; the path is rebuilt
 * whenever the size or the radius changes.
 */
package com.nornelix.daqiandy.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.nornelix.daqiandy.R

/** A RelativeLayout whose children are clipped to rounded corners (rrlRadius, default 8dp). */
class RoundRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var radius: Float = 8 * context.resources.displayMetrics.density
        set(value) {
            field = value
            updatePath(width, height)
            invalidate()
        }

    private val path = Path()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout)
        // Assigning through the setter builds the path, but in init the size is still zero, so the
        // usable path only comes from onSizeChanged.
        radius = a.getDimension(R.styleable.RoundRelativeLayout_rrlRadius, radius)
        a.recycle()
        setWillNotDraw(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePath(w, h)
    }

    private fun updatePath(w: Int, h: Int) {
        path.reset()
        path.addRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), radius, radius, Path.Direction.CW)
    }

    /**
     * Only the children are clipped: the layout's own background is drawn before dispatchDraw and
     * keeps square corners. Saving and restoring keeps the clip from reaching anything drawn after
     * the children.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }
}
