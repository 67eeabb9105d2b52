/*
 * VIP order request for an activity: idCard and realName default to null, while activityId,
 * deviceId, productId, clientType and month cannot be null.
 */
package com.nornelix.daqiandy.requestBody

data class ActivityVipOrderRequestBody(
    var activityId: String,
    var clientType: Int,
    var deviceId: String,
    var movieId: String?,
    var packageName: String?,
    var appVersion: String?,
    var paymentChannelId: Int?,
    var vipEntryId: Int?,
    var productId: String,
    var idCard: String? = null,
    var realName: String? = null,
    var month: Int,
)
