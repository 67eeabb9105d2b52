/*
 * Holds a redeem result: day count and VIP type, both non-null.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class VipRedeemCodeBean(
    var days: Int,
    var vipType: Int
) : Serializable
