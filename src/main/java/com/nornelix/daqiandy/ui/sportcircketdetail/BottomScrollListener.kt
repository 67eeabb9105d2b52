/*
 * Posts a CricketDetailBottomAdsEvent on the "cricket_detail_bottom_ads" bus channel whenever a
 * NestedScrollView reports that it has scrolled exactly to its bottom edge.
 */
package com.nornelix.daqiandy.ui.sportcircketdetail

import androidx.core.widget.NestedScrollView

import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.event.CricketDetailBottomAdsEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 监听内嵌 [NestedScrollView] 的最底部滑动事件，
 * 用户拉到底时通过 LiveEventBus 发送底部广告事件。
 */
internal class BottomScrollListener : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // The maximum scrollY is the first child's height minus the viewport height, for example
        // 2400 - 1800 = 600. Only an exact match posts, and each callback that lands on 600 posts
        // again. The view must have a first child.
        if (scrollY == (v.getChildAt(0).measuredHeight - v.measuredHeight)) {
            LogUtils.log("nsvScrollView====滑动到底部")
            LiveEventBus.get<CricketDetailBottomAdsEvent>("cricket_detail_bottom_ads")
                .post(CricketDetailBottomAdsEvent(1))
        }
    }
}
