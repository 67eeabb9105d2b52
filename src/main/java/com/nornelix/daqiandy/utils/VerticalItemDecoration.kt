package com.nornelix.daqiandy.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a vertical list: [topBottom] above the first and below the last item, [otherSize]
 * between neighbouring items.
 */
class VerticalItemDecoration(private val topBottom: Int, private val otherSize: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        outRect.top = if (position == 0) topBottom else otherSize / 2
        outRect.bottom = if (position == count - 1) topBottom else otherSize - otherSize / 2
    }
}
