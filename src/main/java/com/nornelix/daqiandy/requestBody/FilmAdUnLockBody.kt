package com.nornelix.daqiandy.requestBody

/**
 * 影视 视频解锁广告回调body
 */
data class FilmAdUnLockBody(
    var movieId: Long,
    var episodeId: Long,
    var guid: String,
    var packageName: String,
    var channel: String,
    var clientType: Int = 1
)
