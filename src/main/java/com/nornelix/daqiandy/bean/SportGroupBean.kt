package com.nornelix.daqiandy.bean

/** The sport video groups with their videos (sportVideo/getGroupsAndVideos). */
data class SportGroupBean(
    var groups: List<SportGroup>?
)
