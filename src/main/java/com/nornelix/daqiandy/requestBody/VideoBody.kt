/*
 * Holds the fields of a video request, with the device, user and app details filled in when an
 * instance is built.
 */
package com.nornelix.daqiandy.requestBody

import com.nornelix.base.bean.User
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.base.utils.AppInfoUtils

/**
 * Default arguments run again for each instance that omits them, so rating, secure, androidVersion
 * and appMarket get current values. episodeId, movieId, resolution, mode and firstAccessTime have
 * no default and must be passed, even where null is allowed.
 */
data class VideoBody(
    var episodeId: String,
    var movieId: String,
    var languageId: Long? = null,
    var resolution: Int?,
    var clientType: Int = 1,
    var mode: Int,
    var rating: Int? = User.getUserPrivacyRating(),
    var secure: Int? = PhoneDataFeatureManager.getInstance().getSecure(),
    var firstAccessTime: Long?,
    var nextEpisodeId: Long? = null,
    var apkSignKey: String? = null,
    var channel: String? = null,
    var woolUser: Boolean? = null,
    var androidVersion: String? = AppInfoUtils.getAndroidVersion(),
    var appMarket: String? = AppInfoUtils.getAppMarket(DqApplication.instance()),
    var isNewUser: Boolean? = null,
    var cdnDomains: String? = null,
    var useVipCdn: Boolean? = null,
    var download: Boolean? = null,
    var networkType: String? = null,
    var isp: String? = null
)
