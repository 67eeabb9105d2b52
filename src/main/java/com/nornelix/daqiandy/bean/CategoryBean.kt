package com.nornelix.daqiandy.bean

/**
 * One row of the home page; type picks its layout. Ad rows carry the ad fields, sport rows
 * their matches. Fields from contentsMap on may be left out.
 */
data class CategoryBean(
    var id: Long? = null,
    var coverImage: String? = null,
    var coverImageWidth: Int? = null,
    var coverImageHeight: Int? = null,
    var redirectType: Int? = null,
    var name: String? = null,
    var contents: List<CategoryHomeContent>? = null,
    var children: List<VideoFeatureBean>? = null,
    var type: Int? = null,
    var count: Int? = null,
    var adsWidth: Int? = null,
    var adsHeight: Int? = null,
    var ownerAds: BannerBean? = null,
    var adsPlacementID: String? = null,
    var adsLocationId: Int? = null,
    var adsTypeId: Int? = null,
    var contentsMap: Map<String, List<CategoryHomeContent>>? = null,
    var userLike: List<UserLikeBean>? = null,
    var languages: List<FilmLanguageBean>? = null,
    var crickets: List<CricketHotMatchBean>? = null,
    var soccers: List<ScheduleBean>? = null,
    var premiumFilmList: List<PremiumFilmBean>? = null
)
