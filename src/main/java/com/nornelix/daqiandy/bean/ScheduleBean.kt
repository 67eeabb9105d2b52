/*
 * Holds one match's data as nullable, mutable fields covering teams, scores, timing and play
 * sources, and reports whether any play source exists; the companion defines three match-stage
 * codes.
 */
package com.nornelix.daqiandy.bean

data class ScheduleBean(
    var awayScore: String?,
    var awayTeam: SportTeam?,
    var homeScore: String?,
    var homeTeam: SportTeam?,
    var matchId: Long?,
    var matchType: Int?,
    var playInfos: List<PlayInfo>?,
    var startTime: Long?,
    var status: Int?,
    var subCount: String?,
    var attendance: Int?,
    var leagueInfo: LeagueInfo?,
    var subStatus: Int?,
    var awayBoutNumber: Int?,
    var awayOutNumber: Int?,
    var homeBoutNumber: Int?,
    var homeOutNumber: Int?,
    var animationUrl: String?,
    var animationHeight: String?,
    var animationWidth: String?,
    var remind: Boolean?,
    var whoWin: Int?
) {

    // True when the match has at least one play source
    fun isLiveUrl(): Boolean {
        // Returns false both when playInfos is null and when it is an empty list.
        return !playInfos.isNullOrEmpty()
    }

    companion object {
        const val TYPE_SCHEDULED = 0 // 赛前
        const val TYPE_RUNNING = 1 // 进行中
        const val TYPE_FINISHED = 2 // 已完
    }
}
