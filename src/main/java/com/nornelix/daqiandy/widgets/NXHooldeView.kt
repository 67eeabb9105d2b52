package com.nornelix.daqiandy.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

/**
 * A small dot that flies along a quadratic Bezier curve from [startPosition] to [endPosition]
 * (window coordinates, as its callers pass) and removes itself from its parent when it lands.
 */
class NXHooldeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var startPosition: Point = Point()
    var endPosition: Point = Point()

    private val radius = 6 * context.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#F0D953") }

    init {
        layoutParams = ViewGroup.LayoutParams((radius * 2).toInt(), (radius * 2).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(radius, radius, radius, paint)
    }

    fun startBeizerAnimation() {
        // The control point sits above the midpoint, so the path arcs upwards.
        val control = Point((startPosition.x + endPosition.x) / 2, minOf(startPosition.y, endPosition.y) - 200)
        val animator = ValueAnimator.ofObject(BezierEvaluator(control), startPosition, endPosition)
        animator.duration = 800
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener {
            val p = it.animatedValue as Point
            x = p.x.toFloat()
            y = p.y.toFloat()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                (parent as? ViewGroup)?.removeView(this@NXHooldeView)
            }
        })
        animator.start()
    }

    private class BezierEvaluator(private val control: Point) : TypeEvaluator<Point> {
        override fun evaluate(t: Float, start: Point, end: Point): Point {
            val u = 1 - t
            val x = u * u * start.x + 2 * t * u * control.x + t * t * end.x
            val y = u * u * start.y + 2 * t * u * control.y + t * t * end.y
            return Point(x.toInt(), y.toInt())
        }
    }
}
