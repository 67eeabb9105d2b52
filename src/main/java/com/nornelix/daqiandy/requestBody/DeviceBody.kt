package com.nornelix.daqiandy.requestBody

/** The device to sign out of the account (`device/removeDevice`). */
data class DeviceBody(
    var deviceId: String?
)
