package com.nornelix.daqiandy.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the message list: type 0 a message group, 1 a reply, 2 a like, 3 a helper message.
 */
class MultipleMessageItem(
    override val itemType: Int,
    var bean: MessageBean? = null,
    var reply: MessageReplyItemBean? = null,
    var messageInfo: MessageInfoItemBean? = null,
) : MultiItemEntity
