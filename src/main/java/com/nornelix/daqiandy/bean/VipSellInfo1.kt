/*
 * Immutable, non-Serializable offer record with nullable fields and a list of channel ids.
 */
package com.nornelix.daqiandy.bean

data class VipSellInfo1(
    val channelIds: List<Int>?,
    val id: Long?,
    val months: Int?,
    val priceTag: Int?,
    val vipSellLimitInfoListResp: VipSellLimitInfoListResp1?,
    val vipType: Int?
)
