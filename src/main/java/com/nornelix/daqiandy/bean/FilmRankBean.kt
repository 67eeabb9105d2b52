package com.nornelix.daqiandy.bean

/** One film of the hot-search rank (`getSearchRank`): the search screen shows the first three as cards, the rest as a list. */
data class FilmRankBean(
    var id: Long? = null,
    var title: String? = null,
    var coverVerticalImage: String? = null,
    var score: Double? = null,
    var publishTime: Long? = null,
    var languages: List<String>? = null,
    var unlockPlayback: Boolean? = null,
    var memberLevel: Int? = null,
    var movieType: Int? = null
)
