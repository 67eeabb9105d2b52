package com.nornelix.daqiandy.bean

/** One episode of a season in the episode picker, with its download state and badges. */
data class SeasonEpisodeBean(
    val number: Int?,
    val title: String?,
    var isSelected: Boolean?,
    var state: Int = 0,
    var onlineTime: String?,
    var isFirstLook: Boolean? = null,
    var isVip: Boolean? = null
)
