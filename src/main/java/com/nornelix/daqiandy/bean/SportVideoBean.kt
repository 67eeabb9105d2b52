package com.nornelix.daqiandy.bean

/** A sport video's page: the video itself and the related videos played after it. */
data class SportVideoBean(
    var videoInfo: SportVideo?,
    var relation: List<SportVideo>?
)
