/*
 * Holds one paged set of ShortVideoComment rows, with every field nullable.
 */
package com.nornelix.daqiandy.bean

data class ShortVideoCommentBean (
    var page: Int?,
    var pages: Int?,
    var rows: List<ShortVideoComment>?,
    var size: Int?,
    var total: Int?
)
