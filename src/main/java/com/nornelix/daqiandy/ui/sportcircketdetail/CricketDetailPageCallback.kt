/*
 * Forwards every ViewPager2 page-change callback to a MagicIndicator so the tab strip follows
 * swipes. When a page is selected, it also asks the activity to update its tab views.
 */
package com.nornelix.daqiandy.ui.sportcircketdetail

import androidx.viewpager2.widget.ViewPager2

import net.lucode.hackware.magicindicator.MagicIndicator

internal class CricketDetailPageCallback(
    private val magicIndicator: MagicIndicator,
    private val activity: CricketContentActivity,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        magicIndicator.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        magicIndicator.onPageSelected(position)
        // Runs after the indicator has moved. It receives the final position from either a swipe
        // or a programmatic currentItem change, so the activity's tabs follow both sources.
        activity.changeTabView(position)
    }
}
