/*
 * Adds a fixed gap after every list item except the last. The gap goes on the right for a
 * horizontal LinearLayoutManager and below the item otherwise.
 */
package com.nornelix.daqiandy.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A gap of [space] after every item but the last (in the list's direction). */
class CollectionItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items, position 4 gets no gap. A missing adapter gives count 0, so no position
        // matches and every item gets the gap.
        if (position == count - 1) return
        val lm = parent.layoutManager
        val horizontal = lm is androidx.recyclerview.widget.LinearLayoutManager &&
            lm.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.right = space else outRect.bottom = space
    }
}
