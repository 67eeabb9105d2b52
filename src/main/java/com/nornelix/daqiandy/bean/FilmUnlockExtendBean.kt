package com.nornelix.daqiandy.bean

/** The film (and episode) a film-unlock message points to, read from the message's extra JSON. */
data class FilmUnlockExtendBean(
    var episodeId: Long,
    var coverHorizontalImage: String?,
    var title: String?,
    var publishTime: Long?,
    var score: Double?,
    var countries: List<String>?,
    var tags: List<String>?
)
