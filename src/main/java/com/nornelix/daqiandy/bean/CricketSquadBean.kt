package com.nornelix.daqiandy.bean

/** The squads of a match: the players of the home team and of the away team. */
data class CricketSquadBean(
    var home: List<PlayersBean>?,
    var away: List<PlayersBean>?
)
