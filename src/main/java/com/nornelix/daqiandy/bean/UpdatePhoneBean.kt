package com.nornelix.daqiandy.bean

/** A server reply: where to download the build that fits this device. */
class UpdatePhoneBean(
    var downloadUrl: String? = null,
)
