package com.nornelix.daqiandy.requestBody

/** The film a user unlocks (movieunlock/unlock). */
data class FilmUnlockBody(
    var movieId: Long
)
