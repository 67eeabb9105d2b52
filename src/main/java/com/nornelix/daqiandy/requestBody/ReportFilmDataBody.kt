/*
 * Holds movie report fields with clientType defaulting to 1, plus companion constants for the play
 * and share types.
 */
package com.nornelix.daqiandy.requestBody

data class ReportFilmDataBody(
    var channel: String,
    var dimension: Int,
    var movieId: Long,
    var packageName: String,
    var clientType: Int = 1
) {
    companion object {
        const val TYPE_FILM_PLAY = 2
        const val TYPE_FILM_SHARE = 6
    }
}
