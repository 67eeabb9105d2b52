/*
 * Holds one activity's images, prices, timing and per-month discount tiers, which both methods
 * read from the shared discountInfos list.
 */
package com.nornelix.daqiandy.bean

import android.graphics.Bitmap

data class ActivitiesBean(
    var activityId: String?,
    var indexImage: String?,
    var movieImage: String?,
    var price: Int?,
    var originPrice: Int?,
    var countdown: Long?,
    var triggerPos: List<Int>?,
    var timestamp: Long?,
    var type: Int,
    var productId: String?,
    var bitmap: Bitmap?,
    var retainImage: String?,
    var month: Int?,
    var newStyleBgImage: String?,   //新样式背景
    var discountInfos: List<DiscountInfosBean>?,

    ) {
    fun getCurrentDiscountInfos(month: Int?): DiscountInfosBean? {
        if (discountInfos != null) {
            for (discountInfosBean in discountInfos!!) {
                // First tier with an equal month wins; a null month matches a null-month tier, and
                // no list or no match returns null.
                if (discountInfosBean.month == month) {
                    return discountInfosBean
                }
            }
        }
        return null
    }

    fun getDiscountInfosBean(jumpType: Int): List<DiscountInfosBean>? {
        //给原数据添加了一个img字段
        discountInfos?.forEach {
            // Mutates the stored tiers themselves: jumpType 1 copies indexImage into img, any
            // other value copies movieImage.
            if (jumpType == 1) {
                it.img = it.indexImage
            } else {
                it.img = it.movieImage
            }
        }
        return discountInfos
    }
}
