/*
 * Holds one record of titled media data as mutable, nullable properties, with generated equals,
 * hashCode, toString and copy.
 */
package com.nornelix.base.bean

/**
 * Only the six properties with a null default (countdownHour, serverTime, indiaResolutionLabel,
 * woolUser, standardNewExpireTime, countdownHourNew) may be omitted; every other argument must be
 * passed, even if null.
 */
data class SearchKeyWord(
    var briefIntroduction: String?,
    var countries: List<String>?,
    var coverHorizontalImage: String?,
    var coverVerticalImage: String?,
    var id: Long?,
    var movieType: Int?,
    var publishTime: Long?,
    var score: Double?,
    var tags: List<String>?,
    var title: String?,
    var unlockPlayback: Boolean?,
    var languages: List<String>?,
    var seasonDescription: String?,
    var memberLevel: Int?,
    var standardExpireTime: Long?, //过期时间
    var countdownHour: Int?=null, //倒计时，单位：小时
    var serverTime: Long?=null,
    var resolutionLabel: String?,
    var audioLabel: String?,
    var indiaResolutionLabel: String? = null,
    var heat: Long?,
    var woolUser: Boolean?=null,
    var standardNewExpireTime: Long? = null,
    var countdownHourNew: Int? = null
)
