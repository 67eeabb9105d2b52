package com.nornelix.daqiandy.utils

/** The kind of device the app runs on. */
enum class DeviceType {
    MOBILE,
    TABLET,
    TV
}
