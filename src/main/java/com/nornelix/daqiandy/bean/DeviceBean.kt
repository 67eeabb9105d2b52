package com.nornelix.daqiandy.bean

/** A device signed in to the account; deviceType picks the icon shown. */
data class DeviceBean(
    var deviceType: Int?,
    var isSelf: Int? = null,
    var deviceName: String? = null,
    var lastLoginTime: Long? = null,
    /** What removeDevice sends for a phone or tablet. */
    var deviceId: String? = null,
    /** What removeTvDevice sends for a TV (deviceType 6). */
    var did: Long? = null
)
