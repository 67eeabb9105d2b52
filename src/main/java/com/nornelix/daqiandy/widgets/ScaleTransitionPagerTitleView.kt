package com.nornelix.daqiandy.widgets

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/** A tab title that is full size when selected and shrinks to [minScale] when not. */
class ScaleTransitionPagerTitleView(context: Context?) : ColorTransitionPagerTitleView(context) {

    var minScale = 0.75f

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        scaleX = 1f
        scaleY = 1f
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        scaleX = minScale
        scaleY = minScale
    }

    fun setPaddingLeftAndRight(padding: Int) {
        setPadding(padding, paddingTop, padding, paddingBottom)
    }
}
