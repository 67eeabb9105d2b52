package com.nornelix.daqiandy.bean

/** A page of one group's system messages. */
data class MessageInfoBean(
    var page: Int? = null,
    var pages: Int? = null,
    var rows: List<MessageInfoItemBean>? = null,
)
