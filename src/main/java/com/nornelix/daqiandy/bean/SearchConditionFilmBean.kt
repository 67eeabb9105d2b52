/*
 * One page of film search results with paging counters and total.
 */
package com.nornelix.daqiandy.bean

data class SearchConditionFilmBean(
    var page: Int?,
    var pages: Int?,
    var rows: MutableList<SearchConditionFilm>?,
    var size: Int?,
    var total: Int?
)
