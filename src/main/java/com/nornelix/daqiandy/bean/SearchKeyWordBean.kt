/*
 * Holds one paged result of search keywords: paging counts, the rows and a log id.
 */
package com.nornelix.daqiandy.bean

import com.nornelix.base.bean.SearchKeyWord

data class SearchKeyWordBean(
    var page: Int?,
    var pages: Int?,
    var rows: MutableList<SearchKeyWord>?,
    var size: Int?,
    var total: Int?,
    var logId: Long?
)
