/*
 * Forwards each ViewPager2 page callback (scroll progress, selection and scroll state) to the
 * indicator with unchanged arguments. The indicator therefore follows both dragging and settled
 * page changes.
 */
package com.nornelix.daqiandy.utils

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/** Joins a MagicIndicator to a ViewPager2: the pager's page events move the indicator. */
object MagicIndicatorUtil {

    @JvmStatic
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        // The callback stays registered on the pager. Calling bind twice on one pager forwards
        // each event twice.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }
}
