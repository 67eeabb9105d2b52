package com.nornelix.daqiandy.bean

/** One team's row of a cricket standings table. */
data class CricketStandBean(
    var teamName: String?,
    var teamLogo: String?,
    var matchesPlayed: String?,
    var matchesWon: String?,
    var matchesLost: String?,
    var matchesTied: String?,
    var nrr: String?,
    var points: String?
)
