package com.nornelix.daqiandy.bean

/** 直播频道 */
data class Channel(
    var id: Long?,
    var name: String?,
    var coverImage: String?,
    var categoryId: Long?,
    var memberOnly: Boolean?,
)
