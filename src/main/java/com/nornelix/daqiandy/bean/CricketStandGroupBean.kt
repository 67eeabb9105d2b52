package com.nornelix.daqiandy.bean

/** One group of a series' standings (getTeamStatByGroup): its name and its teams' table. */
data class CricketStandGroupBean(
    var groupName: String?,
    var teamStats: List<CricketStandBean>?
)
