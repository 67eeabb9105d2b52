package com.nornelix.daqiandy.requestBody

/** Asks whether [movieId] (or its episode [episodeId]) is unlocked for the user. */
data class FilmUnlockStateBody(
    var movieId: Long,
    var episodeId: Long?
)
