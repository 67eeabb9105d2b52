/*
 * Holds one playback answer: stream addresses, renditions, subtitles, access flags and an optional
 * link to the next movie's playback data.
 */
package com.nornelix.daqiandy.bean

import com.nornelix.base.config.AndroidHttpConfig

data class VideoBean(
    val expireTime: Long?,
 val videoUrl: String?,
val   isPreview: Boolean?,
 val videos: List<MovieResult.VideoBean>?,
 val subtitles: List<MovieResult.Subtitle>?,
    var nextMovieVideo: VideoBean? = null,
    var inBlacklist: Boolean?,//是否在黑名单里
    var versionTooLow: Boolean?,//版本太低   true：version too low.
    var downloadUrl: String?,
    var permissionDenied: Boolean?,
    var size: Long?,
    var wholeTime: Boolean?,
    var videoUrls: List<String>?,
    var vipCdnEnable: Boolean?,
    var vipDomain: Boolean?

) {
    /**
     * Recomputed on each read from expireTime, which may be null, through
     * AndroidHttpConfig.isExpire.
     */
    val isExpire: Boolean
        get() = AndroidHttpConfig.isExpire(expireTime)
}
