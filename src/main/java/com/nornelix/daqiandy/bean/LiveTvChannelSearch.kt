/*
 * Holds one live TV channel search result; all fields except attentionState are nullable, and
 * attentionState defaults to false.
 */
package com.nornelix.daqiandy.bean

data class LiveTvChannelSearch(
    var coverImage: String?,
    var id: Long?,
    var name: String?,
    var categoryId: Long?,
    var parentalControl: Boolean? = null,
    var categoryName: String?,
    var attentionState: Boolean = false,
    var searchStr: String?
)
