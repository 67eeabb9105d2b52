package com.nornelix.daqiandy.widgets.recycleviewdivide

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A grid of [spanCount] columns with gaps only between cells, none at the outer edges. */
class GridSpaceItem1Decoration(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        outRect.left = column * horizontalSpacing / spanCount
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
        if (position >= spanCount) outRect.top = verticalSpacing
    }
}
