/*
 * Holds one cricket match: the two teams, timing, stream and reminder flags, status text and the
 * winner's id. Every field is nullable, so any of them may be missing.
 */
package com.nornelix.daqiandy.bean

data class CricketHotMatchBean(
    var id: Long?,
    var away: CricketTeam?,
    val endDate: Long?,
    var explain: String?,
    var home: CricketTeam?,
    var hasStream: Boolean?,
    var stage: Int?,
    val startDate: Long?,
    val startTime: Long?,
    var status: String?,
    var statusText: String?,
    var seriesName: String?,
    var winnerTeamId: Long?,
    var remind: Boolean?

    ){
    /**
     * Status codes: the integers 0, 1 and 2 mean waiting, running and finished, and a separate
     * string code marks the phase before entry.
     */
    companion object {
        /**
         * 等待中
         */
        const val TYPE_SCHEDULED = 0

        /**
         * 正在进行
         */
        const val TYPE_RUNNING = 1

        /**
         * 已完赛
         */
        const val TYPE_FINISHED = 2

        /**
         * 进场前
         */
        const val TYPE_SHOWTIME = "SHOWTIME"
    }
}
