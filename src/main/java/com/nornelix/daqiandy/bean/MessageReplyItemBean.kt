package com.nornelix.daqiandy.bean

/** A reply to (or like of) the user's comment: who (nickname, avatar), on what (title), what and when. */
data class MessageReplyItemBean(
    var title: String? = null,
    var content: String? = null,
    var nickname: String? = null,
    var userImg: String? = null,
    var createdTime: Long? = null,
)
