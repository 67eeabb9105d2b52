/*
 * Groups the fields of a game payment request; clientType defaults to 1 and five fields may be
 * null.
 */
package com.nornelix.daqiandy.requestBody

data class GamePayBody(
    var amount: Int,
    var deviceId: String,
    var gameOrderId: String,
    var guid: String?,
    var packageName: String,
    var paymentChannelId: Int,
    var product: String?,
    var clientType: Int = 1,
    var idCard: String?,
    var realName: String?,
    var gameId: Long?
)
