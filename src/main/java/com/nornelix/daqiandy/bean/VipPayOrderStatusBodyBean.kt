package com.nornelix.daqiandy.bean

import java.io.Serializable

/** Asks for the state of a payment order. */
data class VipPayOrderStatusBodyBean(
    var channel: String?,
    var clientType: Int = 1,
    var orderId: Long
) : Serializable
