/*
 * Request payload with comment content, a target id and type, and a nullable replyPId.
 */
package com.nornelix.daqiandy.requestBody

data class ShortVideoSaveCommentBody(
    var content: String,
    var replyPId: Long?,
    var targetId: Long,
    var targetType: Int
)
