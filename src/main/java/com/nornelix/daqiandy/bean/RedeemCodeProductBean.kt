package com.nornelix.daqiandy.bean

import java.io.Serializable

/** Body of a redeem-code agent order; orderType is fixed by the caller; idCard and realName are the payer's (Brazil ID-card channels). */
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
    var idCard: String?,
    var realName: String?,
    var extraId: Long?
) : Serializable
