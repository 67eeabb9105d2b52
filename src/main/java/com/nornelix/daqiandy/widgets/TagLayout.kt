/*
 * Shows a list of SearchConditionTag values as a scrollable row of chips, with every chip built
 * anew from the list on each change. setTagsData replaces the list and clearTags empties it. A tap
 * on a chip removes that tag, rebuilds the row, and then calls the listener with the remaining
 * count.
 */
package com.nornelix.daqiandy.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.nornelix.daqiandy.bean.SearchConditionTag

/**
 * A scrolling row of the chosen filter tags. Tapping a tag removes it and tells the listener,
 * with the tag and the count left.
 */
class TagLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    interface OnTagChangeListener {
        /**
         * The second argument carries the number of tags left, not a list; the default does
         * nothing.
         */
        fun onTagRemoved(item: SearchConditionTag?, tagList: Int?) {}
    }

    /**
     * A HorizontalScrollView holds only one direct child, so every chip goes into this single row.
     */
    private val row = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    private var listener: OnTagChangeListener? = null
    private val tagList = mutableListOf<SearchConditionTag>()

    /**
     * Returns the layout's own list, typed read-only, so it reflects later removals.
     */
    val tags: List<SearchConditionTag>
        get() = tagList

    init {
        isHorizontalScrollBarEnabled = false
        addView(row)
    }

    fun setOnTagChangeListener(listener: OnTagChangeListener?) {
        this.listener = listener
    }

    fun setTagsData(list: List<SearchConditionTag>) {
        tagList.clear()
        // The entries are copied in, so later changes to the caller's list don't show here.
        tagList.addAll(list)
        render()
    }

    fun clearTags() {
        tagList.clear()
        render()
    }

    /**
     * The label falls back from the tag's data name to headStr, then to footStr; with all three
     * null the chip shows no text.
     */
    private fun label(tag: SearchConditionTag): String? =
        tag.data?.name ?: tag.headStr ?: tag.footStr

    private fun render() {
        row.removeAllViews()
        val dp = resources.displayMetrics.density
        for (tag in tagList.toList()) {
            val tv = TextView(context).apply {
                text = label(tag)
                textSize = 12f
                setTextColor(Color.WHITE)
                setPadding((10 * dp).toInt(), (4 * dp).toInt(), (10 * dp).toInt(), (4 * dp).toInt())
                background = GradientDrawable().apply { setColor(Color.parseColor("#3A3A44")); cornerRadius = 12 * dp }
                setOnClickListener {
                    // Example: with three tags, tapping one leaves two, redraws two chips and
                    // reports 2. clearTags and setTagsData don't notify the listener.
                    tagList.remove(tag)
                    render()
                    listener?.onTagRemoved(tag, tagList.size)
                }
            }
            row.addView(tv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .apply { marginEnd = (8 * dp).toInt() })
        }
    }
}
