package com.nornelix.daqiandy.requestBody

/** A request about film [movieId]. */
data class MovieIdBody(
    var movieId: Long
)
