package com.nornelix.daqiandy.bean

/** A film on a character's topic page. */
data class WorksBean(
    var title: String?,
    var briefIntroduction: String?,
    var coverVerticalImage: String?,
    var publishTime: Long?,
    var score: Double?,
    var countries: List<String>?,
    var tags: List<String>?,
    var unlockPlayback: Boolean?,
    var languages: List<String>?,
    var resolutionLabel: String?,
    var audioLabel: String?,
    var indiaResolutionLabel: String?,
    var memberLevel: Int?,
    var movieType: Int?,
    var heat: Long?,
    var id: Long? = null
) : BaseFilm()
