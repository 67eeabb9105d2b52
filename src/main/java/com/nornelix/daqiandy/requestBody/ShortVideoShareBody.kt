/*
 * Request payload pairing a device ID string with a numeric video id.
 */
package com.nornelix.daqiandy.requestBody

data class ShortVideoShareBody(
    var deviceId: String,    // 设备ID
    var vid: Long      //视频id
)
