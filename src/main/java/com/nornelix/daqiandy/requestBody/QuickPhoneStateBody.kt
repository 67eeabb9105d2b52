/*
 * Holds device details; only gaid may be null, and the other three are required.
 */
package com.nornelix.daqiandy.requestBody

data class QuickPhoneStateBody(
    //设备的唯一标识
    var deviceId: String,
    //设备gaid
    var gaid: String?,
    //设备名称
    var deviceName: String,
    //系统版本号
    var osVersion: String
)
