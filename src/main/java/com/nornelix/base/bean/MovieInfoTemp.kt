/*
 * Nullable, mutable data holder for a movie's id, title, tags, countries, publish time, cover
 * image strings and score.
 */
package com.nornelix.base.bean

data class MovieInfoTemp(
    var mcountries: List<String>?,
    var mid: Long?,
    var mpublishTime: String?,
    var mtags: List<String>?,
    var mtitle: String?,
    var coverHorizontalImage: String?,
    var coverVerticalImage: String?,
    var score: Double?
)
