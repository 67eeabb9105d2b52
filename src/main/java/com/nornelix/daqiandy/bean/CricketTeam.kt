/*
 * A cricket team's id, name, logo, live flag and score texts.
 */
package com.nornelix.daqiandy.bean

data class CricketTeam(
    var id: Long?,
    var isLive: Boolean?,
    var logo: String?,
    var name: String?,
    var score: String?,
    var scoreInfo: String?
)
