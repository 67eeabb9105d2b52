package com.nornelix.daqiandy.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/** A team logo drawn inside a circle (the largest circle that fits the view); the logo is the inner [img]. */
class CricketCircularImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val clipPath = Path()

    var img: ImageView? = AppCompatImageView(context).also {
        it.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Insets the logo by [margin] dp on every side; a [size] in dp above zero fixes the logo's width and height. */
    fun setMargin(margin: Int, size: Int) {
        val density = resources.displayMetrics.density
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER)
        if (size > 0) {
            lp.width = (size * density).toInt()
            lp.height = lp.width
        }
        val m = (margin * density).toInt()
        lp.setMargins(m, m, m, m)
        img?.layoutParams = lp
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        clipPath.addCircle(w / 2f, h / 2f, minOf(w, h) / 2f, Path.Direction.CW)
    }

    override fun dispatchDraw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }
}
