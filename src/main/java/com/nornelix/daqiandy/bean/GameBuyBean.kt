/*
 * Mutable purchase-order holder with an order id, a pay provider type, a payment URL, an expiry
 * string and two nullable flags.
 */
package com.nornelix.daqiandy.bean

data class GameBuyBean(
    var orderId: Long?,
    var payProviderType: Int?,
    var payUrl: String?,
    var timeExpire: String?,
    var showEntry: Boolean?,
    var isAgent: Boolean?,
)
