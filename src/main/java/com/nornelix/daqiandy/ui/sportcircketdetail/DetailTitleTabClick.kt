/*
 * Click handler bound to one tab title: it moves the activity's pager to the index captured at
 * construction, then refreshes the activity's tab views for that index.
 */
package com.nornelix.daqiandy.ui.sportcircketdetail

import com.nornelix.daqiandy.widgets.ScaleTransitionPagerTitleView

/**
 * ScaleTransitionPagerTitleView 的点击回调。
 */
internal class DetailTitleTabClick(
    private val activity: CricketContentActivity,
    private val index: Int,
) : (ScaleTransitionPagerTitleView) -> Unit {

    override fun invoke(it: ScaleTransitionPagerTitleView) {
        activity.binding.vp.currentItem = index
        activity.changeTabView(index)
    }
}
