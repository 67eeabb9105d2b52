/*
 * Describes one watch-history record as a data class that also inherits from BaseFilm.
 */
package com.nornelix.daqiandy.bean

/**
 * All fields are nullable except languageId and resolution, which default to -1 when omitted.
 */
data class WatchHistoryBean(
    var countries: List<String>?,
    var coverHorizontalImage: String?,
    var coverVerticalImage: String?,
    var eid: Long?,
    var mid: Long?,
    var movieType: Int?,
    var publishTime: Long?,
    var seconds: Long?,
    var title: String?,
    var watchNumber: Int?,
    var status: Int?,
    var duration: Int?,
    var tags: List<String>?,

    var totalNumber: Int?,
    var updateNumber: Int?,

    val memberLevel: Int? = null,
    val languageId: Int = -1,
    val resolution: Int = -1
) : BaseFilm() {
}
