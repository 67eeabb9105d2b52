package com.nornelix.daqiandy.requestBody

/**
 * Both fields are non-null, so every vote is like or dislike.
 */
data class SearchAiLikeBody(
    var like: Boolean,//用户联想点赞(true-点赞 false-点踩)
    var logId: Long//日志id
)
