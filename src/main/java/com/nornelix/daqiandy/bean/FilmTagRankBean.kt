package com.nornelix.daqiandy.bean

/** One film of a tag's rank list; movieType 4 opens the short-video player. */
data class FilmTagRankBean(
    var id: Long?,
    var movieType: Int?,
    var coverVerticalImage: String?,
    var title: String?,
    var briefIntroduction: String?,
    var publishTime: Long?,
    var score: Float?,
    var countries: List<String>?,
    var tags: List<String>?,
    var rank: Int?,
    var memberLevel: Int?
) : BaseFilm()
