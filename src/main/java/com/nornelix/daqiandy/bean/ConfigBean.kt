/*
 * Holds one page of config entries with paging counts; rows may be null.
 */
package com.nornelix.daqiandy.bean

data class ConfigBean(
    var page: Int?,
    var pages: Int?,
    var rows: List<ConfigItem>?,
    var size: Int?,
    var total: Int?
)
