/*
 * Search option with name, cover image, numeric value and flag.
 */
package com.nornelix.daqiandy.bean

data class SearchCondition(
    var name: String?,
    var coverImage: String?,
    var value: Long?,
    var onlyShowImg: Boolean?,
)
