package com.nornelix.daqiandy.requestBody

/**
 * 影视举报的body
 */
data class FilmCommentReportBody(
    var categoryId: Int,
    var targetId: Long,
)
