/*
 * Builds one message-list row entirely in code and exposes its child views and setters for an
 * adapter to fill. The init block lays out, left to right, a 48dp image box with an 8dp dot pinned
 * to its top-end corner, a weighted text column (title with the time at its end, subtext below),
 * and a pill for the unread count. The dot and the count start hidden. setGroupType1 hides views
 * itself, so it should run before setNumText and setRedVisible, or it may hide what they just
 * showed.
 */
package com.nornelix.daqiandy.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One message-group row: the group's image, its title, and either an unread number (group type 1)
 * or a red dot with the latest message's text and time (other groups).
 */
class MessageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val img: ImageView
    val tvTitle: TextView
    val tvSubText: TextView
    val tvTime: TextView
    val tvNum: TextView
    val viewRed: View

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Every size is given in dp and turned to pixels with the screen density; at density 3 the
        // 48dp image box is 144px.
        val dp = context.resources.displayMetrics.density
        val size = (48 * dp).toInt()
        val imgBox = FrameLayout(context)
        img = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        imgBox.addView(img, FrameLayout.LayoutParams(size, size))
        viewRed = View(context).apply {
            background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.RED) }
            visibility = GONE
        }
        imgBox.addView(viewRed, FrameLayout.LayoutParams((8 * dp).toInt(), (8 * dp).toInt(), Gravity.END or Gravity.TOP))
        addView(imgBox, LayoutParams(size, size))

        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        val titleRow = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        tvTitle = TextView(context).apply {
            setTextColor(Color.WHITE); textSize = 15f; maxLines = 1; ellipsize = TextUtils.TruncateAt.END
        }
        // Zero width with weight 1 gives the title all the space the time leaves, so a long title
        // ellipsizes instead of pushing the time off the row.
        titleRow.addView(tvTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        tvTime = TextView(context).apply { setTextColor(Color.parseColor("#92929B")); textSize = 11f }
        titleRow.addView(tvTime)
        texts.addView(titleRow)
        tvSubText = TextView(context).apply {
            setTextColor(Color.parseColor("#92929B")); textSize = 12f; maxLines = 1; ellipsize = TextUtils.TruncateAt.END
        }
        texts.addView(tvSubText)
        // Zero width plus weight 1 lets the text column take whatever the image box and the count
        // pill leave, 12dp from the image.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = (12 * dp).toInt() })

        tvNum = TextView(context).apply {
            setTextColor(Color.WHITE); textSize = 11f; gravity = Gravity.CENTER
            minWidth = (18 * dp).toInt()
            setPadding((5 * dp).toInt(), 0, (5 * dp).toInt(), 0)
            // A corner radius of half the 18dp height gives round ends; with the 18dp minimum
            // width a one-digit count comes out a circle and longer counts a pill.
            background = GradientDrawable().apply { setColor(Color.RED); cornerRadius = 9 * dp }
            visibility = GONE
        }
        addView(tvNum, LayoutParams(LayoutParams.WRAP_CONTENT, (18 * dp).toInt()))
    }

    /** [hasSubText]: the row has a second line with the latest message. */
    fun setTitle(title: String?, hasSubText: Boolean) {
        tvTitle.text = title
        // Bold marks a row that has a latest-message line; without it the subtext is removed from
        // layout, not just blanked.
        tvTitle.typeface = if (hasSubText) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        tvSubText.visibility = if (hasSubText) VISIBLE else GONE
    }

    /** Group type 1 shows an unread number; the others show a red dot and a time. */
    fun setGroupType1(isType1: Boolean) {
        tvTime.visibility = if (isType1) GONE else VISIBLE
        // This only hides: type 1 loses the dot and the other groups lose the count. Neither is
        // shown here; that is left to setRedVisible and setNumText.
        if (isType1) viewRed.visibility = GONE else tvNum.visibility = GONE
    }

    fun setNumText(show: Boolean, num: String?) {
        tvNum.text = num
        // The text is set even when the view is hidden, so a later show reuses it.
        tvNum.visibility = if (show) VISIBLE else GONE
    }

    fun setSubText(text: String?) {
        tvSubText.text = text
    }

    fun setTime(time: String?) {
        tvTime.text = time
    }

    fun setRedVisible(visible: Boolean) {
        viewRed.visibility = if (visible) VISIBLE else GONE
    }
}
