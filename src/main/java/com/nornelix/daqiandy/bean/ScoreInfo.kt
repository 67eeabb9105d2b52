/*
 * Nullable record of goals, a location and a participant id.
 */
package com.nornelix.daqiandy.bean

data class ScoreInfo(
    val goals: Int?,
    val location: String?,
    val participantId: Int?
)
