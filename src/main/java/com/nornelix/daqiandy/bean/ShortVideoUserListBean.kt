/*
 * Holds one paged set of ShortVideoUserList rows, with every field nullable.
 */
package com.nornelix.daqiandy.bean

data class ShortVideoUserListBean (
    var page: Int?,
    var pages: Int?,
    var rows: List<ShortVideoUserList>?,
    var size: Int?,
    var total: Int?
)
