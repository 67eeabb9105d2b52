package com.nornelix.daqiandy.bean

/** The user's state for a film: [isLike] is 0 while the user has not liked it. */
class FilmUserStateBean(val isLike: Int = 0)
