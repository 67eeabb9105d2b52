package com.nornelix.daqiandy.requestBody

/** A like of a short video by this device: isLike 1 likes it, 0 takes the like back. */
data class ShortVideoLikeBody(
    var deviceId: String,
    var vid: Long,
    var isLike: Int
)
