package com.nornelix.daqiandy.requestBody

/** A bullet comment sent on [episodeId] of [movieId] at second [timepoint] of the episode. */
data class SendBulletCommentBody(
    var movieId: Long,
    var episodeId: Long,
    var content: String,
    var timepoint: Int
)
