package com.nornelix.daqiandy.requestBody

/** Body of the start-play and enter-detail reports: the film concerned. */
data class FilmStartPlayBody(
    var movieId: Long
)
