package com.nornelix.daqiandy.bean

/** A share target of the film share pop-up: its [name] and [type] (0 message, 1 Facebook, 3 copy link, 5 Twitter, 6 WhatsApp, 7 Instagram). */
data class PlatformBean(
    val name: String?,
    val type: Int
)
