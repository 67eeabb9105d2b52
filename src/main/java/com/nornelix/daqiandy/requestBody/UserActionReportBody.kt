/*
 * Request body of a user action report, with device, session, user, film, episode and autoplay
 * details.
 */
package com.nornelix.daqiandy.requestBody

data class UserActionReportBody(
    var appMarket: String,
    var deviceId: String?,
    var sessionId: String?,
    var autoPlay: Boolean,
    var autoSendEpisodeId: Int,
    var fcmToken: String,
    var userId: Long?,
    var movieId: Long?,
    var episodeId: Long?,
)
