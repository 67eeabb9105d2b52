package com.nornelix.daqiandy.bean

/** A cast (DLNA MediaRenderer) device; devUdn identifies it. */
data class CastScreenDeviceBean(
    var devUdn: String?,
    var name: String?,
)
