/*
 * Draws a thin upright bar to the right of list items. getItemOffsets reserves room for the bar
 * and onDraw paints it there; both ask hasDivider, so the room and the bar always match. The sizes
 * given in dp become pixels once, at construction, using the context's screen density.
 */
package com.nornelix.daqiandy.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Upright divider lines between the items of a horizontal list: [heightDp] tall, [widthDp] wide,
 * in [color], centred in a gap of [spaceDp] on each side. [showLast] also draws one after the last
 * item.
 */
class ConfigurableVerticalDividerItemDecoration(
    context: Context,
    heightDp: Float,
    widthDp: Float,
    color: Int,
    private val showLast: Boolean,
    spaceDp: Float
) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val lineHeight = heightDp * density
    private val lineWidth = widthDp * density
    /**
     * This is truncated to whole pixels: spaceDp 3 at density 2.75 gives 8.25, stored as 8.
     */
    private val space = (spaceDp * density).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    /**
     * Without showLast, the last position gets no bar. A view with no adapter position never gets
     * one.
     */
    private fun hasDivider(position: Int, count: Int) = position != RecyclerView.NO_POSITION && (showLast || position < count - 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (hasDivider(position, parent.adapter?.itemCount ?: 0)) {
            // The room is one gap, then the line, then another gap: space 8 and lineWidth 2 give
            // 18 px.
            outRect.right = space * 2 + lineWidth.toInt()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent.getChildAdapterPosition(child), count)) continue
            // Adding translationX keeps the bar beside its child while the child is shifted or
            // animated.
            val left = child.right + space + child.translationX
            // The bar is centred on the child's vertical midpoint, half of lineHeight above it and
            // half below it.
            val centerY = (child.top + child.bottom) / 2f
            c.drawRect(left, centerY - lineHeight / 2, left + lineWidth, centerY + lineHeight / 2, paint)
        }
    }
}
