/*
 * Mutable limit record nested by VipSellInfo, and Serializable so that serializing a parent
 * holding one does not fail.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class VipSellLimitInfoListRespBean(
    var id: Long?,
    var image: String?,
    var vipSellId: Long?,
    var buyTimes: Int?,
    var price: Int?,
    var isLimited: Boolean?,
    var limitRatio: Int?,
) : Serializable
