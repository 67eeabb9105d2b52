/*
 * Mutable video data class in which only isLike has a default (0); every other field must be
 * passed explicitly, though each accepts null.
 */
package com.nornelix.base.bean

data class VideoInfoTemp(
    var desc: String?, var isLike: Int = 0,
    var commentCount: Int?, var likes: Int?,
    var shareCount: Int?, var vid: Long?,
    var videoUrl: String?, var coverUrl: String?
)
