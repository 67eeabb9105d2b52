package com.nornelix.daqiandy.bean

/** One page of a category's content (getCategoryContent). */
data class FilmCategoryContentBean(
    var rows: MutableList<CategoryHomeContent>?,
)
