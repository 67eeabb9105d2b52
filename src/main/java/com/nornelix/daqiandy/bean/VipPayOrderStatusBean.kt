package com.nornelix.daqiandy.bean

/** The state of a payment order; 2 means still pending. */
data class VipPayOrderStatusBean(
    var status: Int?
)
