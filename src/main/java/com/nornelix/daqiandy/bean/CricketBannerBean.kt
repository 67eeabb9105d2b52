package com.nornelix.daqiandy.bean

/** A cricket banner page: a match (redirectType other than 2) or a video (redirectType 2). */
data class CricketBannerBean(
    var coverImage: String?,
    var redirectType: Int?,
    var match: BannerMatchBean?,
    var video: ViewBannerBean?
)
