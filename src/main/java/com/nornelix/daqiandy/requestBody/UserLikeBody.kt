/*
 * Carries a package name and mode, and fills rating, secure mode and app market from global
 * helpers when the caller leaves them out.
 */
package com.nornelix.daqiandy.requestBody

import com.nornelix.base.bean.User
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.base.utils.AppInfoUtils

/**
 * Each default is evaluated again on every construction.
 */
data class UserLikeBody(
    var clientType: Int = 1,
    var packageName: String,
    var mode: Int,
    var rating: Int? = User.getUserPrivacyRating(),
    var secure: Int? = PhoneDataFeatureManager.getInstance().secureMode(),
    var appMarket: String = AppInfoUtils.getAppMarket(DqApplication.getContext())
)
