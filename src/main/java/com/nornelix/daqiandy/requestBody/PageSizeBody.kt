/*
 * Describes one page of a request, with size defaulting to 10.
 */
package com.nornelix.daqiandy.requestBody

import com.nornelix.base.bean.User
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.base.utils.AppInfoUtils

/**
 * Default expressions run on each construction, so mode, rating and appMarket read the current
 * user and app values.
 */
data class PageSizeBody(
    var page: Int,
    var size: Int = 10,
    var mode: Int = User.getUserPrivacyLockStatus(),
    var rating: Int? = User.getUserPrivacyRating(),
    var appMarket: String = AppInfoUtils.appMarket(DqApplication.getContext()),
)
