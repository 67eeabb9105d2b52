package com.nornelix.daqiandy.bean

/** A message group of the message list: its id (1..7), name, icon, unread count and latest message. */
data class MessageBean(
    var id: Long? = null,
    var displayName: String? = null,
    var img: String? = null,
    var unreadCount: Int? = null,
    var latestMessage: MessageInfoItemBean? = null,
)
