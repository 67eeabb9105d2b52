/*
 * Carries a request body naming a payment channel and package; clientType stays 1 unless another
 * value is given.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class VipPaymentChannelBodyBean(
    var channel: String,
    var clientType: Int = 1,
    var packageName: String
) : Serializable
