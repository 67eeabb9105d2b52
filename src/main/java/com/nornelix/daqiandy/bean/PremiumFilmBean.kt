/*
 * Holds nullable film fields like covers, languages, score and member level, extending
 * BaseFilmBean.
 */
package com.nornelix.daqiandy.bean

data class PremiumFilmBean(
    val coverHorizontalImage: String?,
    val coverVerticalImage: String?,
    val id: Long?,
    val languages: List<String>?,
    val memberLevel: Int?,
    val movieType: Int?,
    val movieTypeName: String?,
    val score: Double?,
    val seasonDescription: String?,
    val standardExpireTime: String?,
    val title: String?,
    val unlockPlayback: Boolean?,
    var heat: Long?
):BaseFilmBean()
