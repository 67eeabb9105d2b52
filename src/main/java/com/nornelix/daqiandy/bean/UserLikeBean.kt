package com.nornelix.daqiandy.bean

/** A film the user liked, shown on the home page; movieType 4 is a short video. */
data class UserLikeBean(
    var id: Long?,
    var movieType: Int?,
    var title: String? = null,
    var coverImage: String? = null
)
