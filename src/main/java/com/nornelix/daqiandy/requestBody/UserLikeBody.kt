package com.nornelix.daqiandy.requestBody

import com.nornelix.base.bean.User
import com.nornelix.daqiandy.app.DqApplication
import app.safemode.SettingsHolder
import utils.AppUtils

/**
 * Defaults are evaluated at each construction, so rating, secure and appMarket reflect current
 * settings.
 */
data class UserLikeBody(
    var clientType: Int = 1,
    var packageName: String,
    var mode: Int,
    var rating: Int? = User.getUserPrivacyRating(),
    var secure: Int? = SettingsHolder.getInstance().secureMode(),
    var appMarket: String = AppUtils.getChannel(DqApplication.getContext())
)
