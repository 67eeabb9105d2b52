/*
 * Mutable, Serializable request body of app, device, payment-channel and product identifiers;
 * payType defaults to -1, and idCard and realName to null.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class RenewVipProductBodyBean(
    var appVersion:String,
    var packageName: String,
    var payType:Int = -1,
    var paymentChannelId:Int,
    var productId:Long,
    var movieId:Long?,
    var vipEntryId:Int?,
    var deviceId:String,
    var guid:String?,
    var idCard:String? = null,
    var realName:String? = null
): Serializable
