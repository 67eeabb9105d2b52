/*
 * Holds one paged result of workers found by search, with paging counts and rows.
 */
package com.nornelix.daqiandy.bean

data class SearchWorkerKeyWordBean(
    var page: Int?,
    var pages: Int?,
    var rows: MutableList<SearchWorkerKeyWord>?,
    var size: Int?,
    var total: Int?
)
