package com.nornelix.daqiandy.bean

/**
 * The playing video as the cast sender describes it: stream url and type, duration in seconds,
 * titles and cover images (horizontal first, then the poster).
 */
data class MediaItem(
    var contentType: String? = null,
    var duration: Int = 0,
    var studio: String = "",
    var subTitle: String? = null,
    var title: String = "",
    var url: String = "",
    val images: MutableList<String?> = mutableListOf()
) {
    fun addImage(url: String?) {
        images.add(url)
    }

    fun getImage(index: Int): String? = images.getOrNull(index)
}
