package com.nornelix.daqiandy.bean

/**
 * A share target in the player's share window: its shown [name] and its [type]
 * (0 messages, 1 Facebook, 3 copy link, 5 Twitter, 6 WhatsApp, 7 Instagram).
 */
data class PlatformBean(
    val name: String,
    val type: Int
)
