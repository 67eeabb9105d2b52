package com.nornelix.daqiandy.bean

/**
 * <p>description：视频播放参数</p>
 */
data class VideoInfo(
    var desc: String?,// [I]描述
    var isLike: Int = 0,// [I]是否点赞
    var disLike: Int  = 0,// [I]是否不喜欢
    var commentCount: Int?,// [I]评论数
    var likes: Int?,// [I]点赞数
    var shareCount: Int?,// [I]分享数
    var vid: Long?,// [I]id
    var videoUrl: String?,// [I]视频url
    var coverUrl: String?,// [I]封面url
    var expireTime: Long?// [I]过期时间
)
