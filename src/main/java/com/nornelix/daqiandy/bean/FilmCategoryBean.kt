package com.nornelix.daqiandy.bean

/** A category's own info (getCategoryById): its name, cover and introduction. */
data class FilmCategoryBean(
    var name: String?,
    var coverImage: String?,
    var briefIntroduction: String?,
)
