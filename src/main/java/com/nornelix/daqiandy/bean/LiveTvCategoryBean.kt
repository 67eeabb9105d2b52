package com.nornelix.daqiandy.bean

/** One page of live-TV categories (livetv/category/get): the rows and the page numbers. */
data class LiveTvCategoryBean(
    var rows: List<LiveTvCategory>?,
    var page: Int?,
    var pages: Int?
)
