package com.nornelix.daqiandy.bean

import java.io.Serializable

/** Body of a purchase made with a redeem code or coupon; orderType is fixed by the caller. */
data class RedeemCodeProductBean(
    var appVersion: String,
    var packageName: String,
    var payType: Int,
    var paymentChannelId: Int,
    var movieId: Long?,
    var vipEntryId: Int?,
    var orderType: Int?,
    var productId: Long,
    var deviceId: String,
    var guid: String?,
    var redeemCode: String?,
    var couponCode: String?,
    var extraId: Long?
) : Serializable
