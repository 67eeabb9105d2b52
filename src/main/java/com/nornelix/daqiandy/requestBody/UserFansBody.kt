package com.nornelix.daqiandy.requestBody

/** One page of the users [uid] follows, or of [uid]'s fans (`followedList` / `fansList`). */
data class UserFansBody(
    var uid: String,
    var page: Int,
    var size: Int = 20
)
