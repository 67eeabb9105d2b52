package com.nornelix.daqiandy.requestBody

/** Report of a short-video comment: the chosen category, the comment reported and the user's text. */
data class ShortVideoCommentReportBody(
    var categoryId: Int = 0,
    var targetId: Long = 0L,
    var content: String? = null,
)
