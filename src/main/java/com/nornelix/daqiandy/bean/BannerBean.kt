/*
 * Carries one banner entry: its image, redirect target, playback and membership flags, and
 * optional game details. It extends BaseFilm and implements Serializable, so instances can go
 * through Java serialization. Most fields are nullable, and the var fields can be changed after
 * construction.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class BannerBean(
    val id: Long?,
    val imageUrl: String?,
    val locationId: Int?,
    val redirectId: Long?,
    val redirectType: Int?,
    val redirectUrl: String?,
    val title: String?,
    val isAuthorized: Boolean?,
    var unlockPlayback: Boolean?,
    var languages: MutableList<String>?,
    var seasonDescription: String?,
    var videoUrl: String?,
    var memberLevel: Int?,
    var standardExpireTime: Long?,
    var shareUnlock: Boolean?,
    val movieType: Int?,
    val showRate: Int?,
    val showPercent: Double?,
    var gameInfo: GameBean?,
    var vipShow: Boolean?,
    var endDate: Long?,
) :
    BaseFilm(), Serializable {

    // True only when vipShow is set and not false.
    fun getVipShow_2(): Boolean {
        return vipShow != null && vipShow != false
    }

}
