/*
 * Serializable ad data; height and width have no defaults, so callers must pass them, even as
 * null.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class AdsBean(
    var ownerAds: BannerBean? = null,
    var adsPlacementID: String? = null,
    var height: Int?,
    var width: Int?
) : Serializable
