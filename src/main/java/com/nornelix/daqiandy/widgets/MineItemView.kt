/*
 * Stacks a 28dp icon over a 12sp centred label, filled either from the mivText and mivIcon XML
 * attributes or later through the setters.
 */
package com.nornelix.daqiandy.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nornelix.daqiandy.R

/** One entry of the "Mine" function grid: an icon above its name. */
class MineItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val img: ImageView
    val tv: TextView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val dp = context.resources.displayMetrics.density
        img = ImageView(context)
        addView(img, LayoutParams((28 * dp).toInt(), (28 * dp).toInt()))
        tv = TextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 12f
            gravity = Gravity.CENTER
        }
        addView(tv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = (6 * dp).toInt() })
        // With no XML attributes the typed array has no values, so the label stays null and the
        // icon unset; the array is recycled once read.
        val a = context.obtainStyledAttributes(attrs, R.styleable.MineItemView)
        tv.text = a.getString(R.styleable.MineItemView_mivText)
        // The icon is set only when the attribute is given, leaving the ImageView empty otherwise.
        a.getDrawable(R.styleable.MineItemView_mivIcon)?.let { img.setImageDrawable(it) }
        a.recycle()
    }

    fun setText(text: CharSequence?) {
        tv.text = text
    }

    fun setText(resId: Int) {
        tv.setText(resId)
    }

    /**
     * This overload takes a drawable resource id and loads it through setImageResource.
     */
    fun setImageDrawable(resId: Int) {
        img.setImageResource(resId)
    }

    fun setImageDrawable(drawable: Drawable?) {
        img.setImageDrawable(drawable)
    }
}
