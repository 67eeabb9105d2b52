package com.nornelix.daqiandy.bean

/**
 * A collection on the watch list; status 1 marks it as followed. targetType / targetId (as in
 * [Collection], the favourites of the same moviefavorites resource) name what it opens.
 */
data class WatchCollection(
    var coverImage: String?,
    var title: String?,
    var status: Int?,
    var memberLevel: Int?,
    var indiaResolutionLabel: String?,
    var movieType: Int?,
    var heat: Long?,
    var targetType: Int?,
    var targetId: Long?
) : BaseFilm()
