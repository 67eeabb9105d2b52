/*
 * Holds a channel, package name and mode, with rating, client type and app market defaulted.
 */
package com.nornelix.daqiandy.requestBody

import com.nornelix.base.bean.User
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.base.utils.AppInfoUtils

/**
 * Unlike LibraryBody, mode must be passed here, while rating and appMarket are evaluated per
 * construction.
 */
data class LiveTvAttentionBody(
    var channel: String,
    var packageName: String,
    var mode: Int,
    var rating: Int? = User.getUserPrivacyRating(),
    var clientType: Int  =1,
    var appMarket: String = AppInfoUtils.getAppMarket(DqApplication.context)
)
