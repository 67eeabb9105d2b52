/*
 * Plain data holder with a non-null Int orderId between nullable mid and txnToken strings.
 */
package com.nornelix.daqiandy.bean

data class BuyVipProBean(
    var mid: String?,
    var orderId: Int,
    var txnToken: String?
)
