package com.nornelix.daqiandy.bean

import java.io.Serializable

/**
 * ExoplayerConfig 播放器缓冲时常设置
 */
data class ExoplayerBufferConfigBean(
    var channel: String?, var minBufferMs: Int?, var maxBufferMs: Int?,
    var bufferForPlaybackMs: Int?,
    var bufferForPlaybackAfterRebufferMs: Int?
) : Serializable
