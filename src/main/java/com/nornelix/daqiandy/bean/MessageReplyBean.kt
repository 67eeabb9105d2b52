package com.nornelix.daqiandy.bean

/** A page of replies to (or likes of) the user's comments. */
data class MessageReplyBean(
    var page: Int? = null,
    var pages: Int? = null,
    var rows: List<MessageReplyItemBean>? = null,
)
