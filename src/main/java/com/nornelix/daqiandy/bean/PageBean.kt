package com.nornelix.daqiandy.bean

/** One page of a paged server list. */
data class PageBean<T>(
    var page: Int? = null,
    var pages: Int? = null,
    var total: Long? = null,
    var rows: List<T>? = null,
)
