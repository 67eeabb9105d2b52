package com.nornelix.daqiandy.bean

import java.io.Serializable

/**
 * clientType falls back to 1 when omitted; packageName and productId must always be given.
 */
data class GoldExchangeVipPayBodyBean(var packageName: String, var clientType: Int = 1, var productId: Long) : Serializable
