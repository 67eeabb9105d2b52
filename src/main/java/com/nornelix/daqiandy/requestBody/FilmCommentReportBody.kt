package com.nornelix.daqiandy.requestBody

/**
 * 影视举报的body: the category, the comment reported and, from the report screen, the user's text.
 */
data class FilmCommentReportBody(
    var categoryId: Int,
    var targetId: Long,
    var content: String? = null,
)
