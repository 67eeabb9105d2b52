package com.nornelix.daqiandy.bean

/** One page of a language's film list. */
data class FilmLanguageItemBean(
    var rows: List<FilmLanguageItem>?,
    var page: Int?,
    var pages: Int?
)
