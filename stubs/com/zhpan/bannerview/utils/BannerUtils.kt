// Stand-in for BannerViewPager's BannerUtils (com.zhpan.bannerview is not served by any registry):
// maps an adapter position to the index of the page's item.
package com.zhpan.bannerview.utils

object BannerUtils {
    @JvmStatic
    fun getRealPosition(position: Int, pageSize: Int): Int =
        if (pageSize == 0) 0 else (position % pageSize + pageSize) % pageSize
}
