/*
 * Holds a sport comment save request; only comment type and content id are non-nullable.
 */
package com.nornelix.daqiandy.requestBody

data class SaveSportCommentBody(
    var commentType: Int,
    var content: String?,//内容
    var contentId: Long,//必传Long型
    var replyPId: Long?,
    var mid: Long?,
    var targetId: Long?,
    var targetType: Int?,
    var images: List<CommentImage>?,
    var channel: String?
)
