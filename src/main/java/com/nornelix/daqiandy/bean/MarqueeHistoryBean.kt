/*
 * Records a marquee item's id, redirect type and show count.
 */
package com.nornelix.daqiandy.bean

data class MarqueeHistoryBean(
    var id: Long,
    var redirectType: Int?,
    var showCount: Int
) {

    /**
     * 无跳转的广告
     * 0 无跳转
     */
    val isNoJump: Boolean
        get() {
            // A null redirectType yields false; only exactly 0 yields true.
            return redirectType != null && redirectType == 0
        }
}
