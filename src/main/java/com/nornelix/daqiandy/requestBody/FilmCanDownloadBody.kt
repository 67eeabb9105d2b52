/*
 * Request body that carries an episode id together with its movie id.
 */
package com.nornelix.daqiandy.requestBody

/**
 * Positional arguments take the episode id first, then the movie id.
 */
data class FilmCanDownloadBody(
    var episodeId: Long,
    var movieId: Long,
)
