/*
 * Request body for a page of short-video comments; size defaults to 10 and the ids may be null.
 */
package com.nornelix.daqiandy.requestBody

data class ShortVideoCommentBody(
    var cid: Long?, // 评论id
    var page: Int, // 页码
    var size: Int =  10,
    var svId: Long?, // 短视频id
    var excludeId: Long? // 要排除的短视频id
)
