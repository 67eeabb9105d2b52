package com.nornelix.daqiandy.bean

/** An actor's or director's name and photo. */
data class FilmWorkerInfoBean(
    var name: String? = null,
    var avatar: String? = null
)
