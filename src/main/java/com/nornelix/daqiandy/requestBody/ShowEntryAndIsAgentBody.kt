/*
 * Request payload carrying three strings: channel code, device ID and guid.
 */
package com.nornelix.daqiandy.requestBody

data class ShowEntryAndIsAgentBody(
    var channel: String,//渠道Code
    var deviceId: String,//设备id
    var guid: String
)
