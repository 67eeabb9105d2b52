package com.nornelix.daqiandy.requestBody

/** Asks for the user's state for film [movieId]. */
class FilmUserStateBody(val movieId: Long)
