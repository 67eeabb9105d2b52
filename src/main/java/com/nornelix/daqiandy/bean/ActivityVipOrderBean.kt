/*
 * Order data for an activity VIP purchase, including where to pay.
 */
package com.nornelix.daqiandy.bean

data class ActivityVipOrderBean(
    var orderId: Int,
    var payProviderType: Int,
    var payUrl: String,
    var timeExpire: String?,
    var payId: String?,

)
