/*
 * Holds paging values, defaulting to page 1 of size 10, plus mode, rating and app market fields.
 */
package com.nornelix.daqiandy.requestBody

import com.nornelix.base.bean.User
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.base.utils.AppInfoUtils

/**
 * Defaults for mode, rating and appMarket are evaluated again at each construction that omits
 * them.
 */
data class LibraryBody(
    var page: Int = 1,
    var size: Int = 10,
    var mode: Int = User.getUserPrivacyLockStatus(),
    var rating: Int? = User.getUserPrivacyRating(),
    var appMarket: String = AppInfoUtils.getAppMarket(DqApplication.context)
)
