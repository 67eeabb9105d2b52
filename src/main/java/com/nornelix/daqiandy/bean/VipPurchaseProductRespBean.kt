/*
 * Data holder for a VIP purchase result; every field is nullable.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class VipPurchaseProductRespBean(
    var orderId: Long?,
    var payProviderType: Int?,
    var payUrl: String?,
    var timeExpire: String?,
    var showEntry: Boolean?
) : Serializable
