/*
 * Holds VIP usage counts and the money saved.
 */
package com.nornelix.daqiandy.bean

import kotlin.math.max

data class VipReportBean(
    val saveMoney: Int,
    val skipAdCount: Int,
    val watchVipMovieCount: Int,
    val downloadCount: Int
) {

    /**
     * Largest of the three counts, ignoring saveMoney: counts 3, 7 and 5 give 7.
     */
    val maxValue: Int
        get() = max(skipAdCount, max(watchVipMovieCount, downloadCount))

}
