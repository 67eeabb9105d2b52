/*
 * Extensions that give a RecyclerView exactly one item decoration; addDivider builds one that
 * reserves a gap under each item but the last and paints that gap in one colour.
 */
package com.nornelix.base.ext

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/** Replaces every item decoration of the list with [decoration]. */
fun RecyclerView.setItemDecoration(decoration: RecyclerView.ItemDecoration) {
    // Always removes index 0, so the count shrinks each pass until no decoration is left.
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
    addItemDecoration(decoration)
}

/** Draws a [size] px line of [color] below every item but the last, replacing other decorations. */
fun RecyclerView.addDivider(@ColorInt color: Int, size: Int) {
    setItemDecoration(object : RecyclerView.ItemDecoration() {
        private val paint = Paint().apply { this.color = color }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // With 3 items last is 2, so only positions 0 and 1 get a gap; -1, from a detached
            // view or no adapter, never does.
            val last = (parent.adapter?.itemCount ?: 0) - 1
            outRect.set(0, 0, 0, if (position in 0 until last) size else 0)
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val last = (parent.adapter?.itemCount ?: 0) - 1
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (parent.getChildAdapterPosition(child) !in 0 until last) continue
                // The rectangle starts at the child's bottom and is size px tall, filling the
                // offset that getItemOffsets reserved.
                val top = child.bottom.toFloat()
                c.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + size, paint)
            }
        }
    })
}
