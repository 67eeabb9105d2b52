package com.nornelix.daqiandy.widgets.recycleviewdivide

/** A grid of [spanCount] columns with gaps only between cells, none at the outer edges. */
class GridSpaceItem1Decoration(
    spanCount: Int,
    horizontalSpacing: Int,
    verticalSpacing: Int
) : GridSpacingItemDecoration(spanCount, horizontalSpacing, verticalSpacing, false)
