package com.nornelix.daqiandy.bean

/**
 * The three flags have no defaults and must always be passed; the buffering start time defaults to
 * -1, while totals and counts start at zero.
 */
data class PlayerLoadingBufferBean(
    var hasFirstReady: Boolean?,          // 是否已经首次 ready
    var isSeeking: Boolean?,             // 是否正在 seek
    var isUserPaused: Boolean?,          // 用户主动暂停
    var bufferingStartTime1: Long= -1L,
    var totalBufferingTime: Long = 0L,   // 真正卡顿总时长（ms）
    var bufferingCount: Int = 0,         // 卡顿次数
    var maxSingleBuffering: Long = 0L    // 最长单次卡顿
)
