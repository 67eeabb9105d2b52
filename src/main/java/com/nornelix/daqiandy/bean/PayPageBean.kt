package com.nornelix.daqiandy.bean

/** Which payment page the channel uses. */
data class PayPageBean(
    var paymentType: Int?
)
