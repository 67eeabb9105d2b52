/*
 * Holds a film comment save request; content is its only non-nullable field.
 */
package com.nornelix.daqiandy.requestBody

data class SaveFilmCommentBody(
    val cid: Long?,
    val content: String,//评论内容
    val images: List<CommentImage>?,
    val mid: Long?,
    val title: String?, //标题
    var replyCid: Long?,
    var channel: String?
)
