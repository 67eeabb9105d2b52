package com.nornelix.daqiandy.bean

/** The film a short video comes from. */
data class MovieInfo(
    var mcountries: List<String>?,
    var mid: Long?,
    var mpublishTime: String?,
    var mtags: List<String>?,
    var mtitle: String?,
    var coverHorizontalImage: String?,
    var coverVerticalImage: String?,
    var score: Double?
)
