/*
 * Wraps one page of watch-history records with paging counters, all nullable.
 */
package com.nornelix.daqiandy.bean

data class WatchHistoryListBean(
    var page: Int?,
    var pages: Int?,
    var rows: List<WatchHistoryBean>?,
    var size: Int?,
    var total: Int?
) {
}
