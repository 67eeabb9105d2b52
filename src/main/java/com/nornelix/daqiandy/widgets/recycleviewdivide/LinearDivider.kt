/*
 * Reserves a gap after every item except the adapter's last one, along the list's direction. It
 * then paints each visible gap as a solid rectangle. getItemOffsets and onDraw must agree on the
 * size and on which item is last, or the paint will not match the reserved gaps.
 */
package com.nornelix.daqiandy.widgets.recycleviewdivide

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A [size]-thick divider in [color] between items; [vertical] says the list runs top to bottom. */
class LinearDivider(color: Int, private val size: Int, private val vertical: Boolean) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // An empty or missing adapter gives -1 as the last position. No item is skipped as last
        // then, though NO_POSITION has already returned.
        if (position == RecyclerView.NO_POSITION || position == (parent.adapter?.itemCount ?: 0) - 1) return
        if (vertical) outRect.bottom = size else outRect.right = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The last position is read once per frame, so items added since the last layout pass can
        // leave a divider drawn under the old last item until the next pass.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) == last) continue
            if (vertical) {
                // The rectangle starts at the child's bottom edge, so it fills exactly the gap
                // that getItemOffsets added below it.
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + size).toFloat(), paint)
            } else {
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + size).toFloat(), child.bottom.toFloat(), paint)
            }
        }
    }
}
