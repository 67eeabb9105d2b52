package com.nornelix.daqiandy.bean

/** A live TV channel's page: its streams by resolution and the related channel lists. */
data class LiveTvChannelDetailBean(
    var id: Long?,
    var name: String?,
    var categoryName: String?,
    var channels: List<Channel>?,
    var popularChannels: List<Channel>?,
    var videos: List<Video>?,
    var headerParameters: HashMap<String, String>?,
    var coverImage: String?,
    var categoryId: Long?
) {
    /** One stream; expireTime is set when the page loads and the url is fetched again after it. */
    data class Video(
        var resolution: Int?,
        var videoUrl: String?,
        var expireTime: Long?
    )
}
