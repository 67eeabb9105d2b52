/*
 * Pairs a position and item with an optional list and noMore flag, both null unless given.
 */
package com.nornelix.daqiandy.bean

data class ReplyTemp(
    var position: Int,
    var item: MultiItemCommentItem,
    var list: List<MultiItemCommentItem>? = null,
    var noMore: Boolean? = null
)
