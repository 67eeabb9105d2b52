/*
 * Describes a paged list request defaulting to page 1, size 10.
 */
package com.nornelix.daqiandy.requestBody

import com.nornelix.base.bean.User
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.base.utils.AppInfoUtils

/**
 * Only mode is required; unless passed, rating and appMarket are read afresh at each construction.
 */
data class WatchLibListBody(
    var page: Int = 1,
    var size: Int = 10,
    var clientType: Int = 1,
    var mode: Int,
    var rating: Int? = User.getUserPrivacyRating(),
    var appMarket: String = AppInfoUtils.getAppMarket(DqApplication.Companion.getContext())
)
