package com.nornelix.daqiandy.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a horizontal list: [topBottom] before the first and after the last item (the list's
 * two ends), [otherSize] between neighbouring items.
 */
class HorizontalItemDecoration(private val topBottom: Int, private val otherSize: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = if (position == 0) topBottom else otherSize / 2
        outRect.right = if (position == count - 1) topBottom else otherSize - otherSize / 2
    }
}
