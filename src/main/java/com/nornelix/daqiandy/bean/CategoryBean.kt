package com.nornelix.daqiandy.bean

/**
 * One row of the home page; type picks its layout. Ad rows carry the ad fields, sport rows
 * their matches. Fields from contentsMap on may be left out.
 */
data class CategoryBean(
    var id: Long?,
    var coverImage: String?,
    var coverImageWidth: Int?,
    var coverImageHeight: Int?,
    var redirectType: Int?,
    var name: String?,
    var contents: List<CategoryHomeContent>?,
    var children: List<VideoFeatureBean>?,
    var type: Int?,
    var count: Int?,
    var adsWidth: Int?,
    var adsHeight: Int?,
    var ownerAds: BannerBean?,
    var adsPlacementID: String?,
    var adsLocationId: Int?,
    var adsTypeId: Int?,
    var contentsMap: Map<String, List<CategoryHomeContent>>? = null,
    var userLike: List<UserLikeBean>? = null,
    var languages: List<FilmLanguageBean>? = null,
    var crickets: List<CricketHotMatchBean>? = null,
    var soccers: List<ScheduleBean>? = null,
    var premiumFilmList: List<PremiumFilmBean>? = null
)
