/*
 * Holds one page of comment rows together with its paging counters.
 */
package com.nornelix.daqiandy.bean

data class SportCommentBean(
    var page: Int?,
    var pages: Int?,
    var rows: List<SportComment>?,
    var size: Int?,
    var total: Long?
)
