/*
 * Holds one page of VideoDataBean rows together with its paging counters.
 */
package com.nornelix.daqiandy.bean

data class ShortVideoBean(
    var page: Int?,
    var pages: Int?,
    var rows: MutableList<VideoDataBean>?,
    var size: Int?,
    var total: Int?
)
