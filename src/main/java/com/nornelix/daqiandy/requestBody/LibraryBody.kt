package com.nornelix.daqiandy.requestBody

import com.nornelix.base.bean.User
import com.nornelix.daqiandy.app.DqApplication
import utils.AppUtils

/**
 * Default values are read each time an instance is built, so later privacy or market changes
 * apply.
 */
data class LibraryBody(
    var page: Int = 1,
    var size: Int = 10,
    var mode: Int = User.userPrivacyLockStatus,
    var rating: Int? = User.userPrivacyRating,
    var appMarket: String = AppUtils.getAppMarket(DqApplication.context)
)
