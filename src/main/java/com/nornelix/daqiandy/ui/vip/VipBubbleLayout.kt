package com.nornelix.daqiandy.ui.vip

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.nornelix.daqiandy.R

/** The tip bubble over the VIP entry: a text bubble with a small angle (pointer) under it, which can pulse. */
class VipBubbleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val bubbleText = TextView(context)
    private val angleView = View(context)
    private var animator: ObjectAnimator? = null

    init {
        val density = resources.displayMetrics.density
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER_HORIZONTAL
        // Placeholder look: white text on a solid red bubble, the pointer in the same red.
        val bubbleColor = context.getColor(R.color.color_e30000)
        bubbleText.setTextColor(context.getColor(R.color.white))
        bubbleText.textSize = 11f
        bubbleText.setBackgroundColor(bubbleColor)
        bubbleText.setPadding((6 * density).toInt(), (2 * density).toInt(), (6 * density).toInt(), (2 * density).toInt())
        angleView.setBackgroundColor(bubbleColor)
        // Wrapped, not the vertical column's default full width (which the 8dp pointer would set).
        column.addView(bubbleText, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        column.addView(angleView, LinearLayout.LayoutParams((8 * density).toInt(), (4 * density).toInt()))
        addView(column)
    }

    /** Hides the pointer under the bubble. */
    fun hideAngleView() {
        angleView.visibility = View.GONE
    }

    /** Fills the bubble with its tip text. */
    fun setData() {
        bubbleText.setText(R.string.vip_bubble_tip)
    }

    /** Stops any pulse and puts the bubble back to its normal size with its pointer shown. */
    fun resetBubble() {
        animator?.cancel()
        animator = null
        scaleX = 1f
        scaleY = 1f
        angleView.visibility = View.VISIBLE
    }

    /** Pulses the bubble until [resetBubble] is called. */
    fun playAnimation() {
        animator?.cancel()
        animator = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f)
        ).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }
}
