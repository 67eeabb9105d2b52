/*
 * Redeem-code request data; only movieId and vipEntryId may be null.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class VipRedeemCodeBodyBean(
    var packageName: String,
    var redeemCode: String,
    var deviceId: String,
    var movieId: String?,
    var vipEntryId: Int?
) : Serializable
