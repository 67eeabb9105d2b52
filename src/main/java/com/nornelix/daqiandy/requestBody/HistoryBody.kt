/*
 * Starts at page 1 with size 10; the mode, rating and appMarket defaults come from User and
 * AppInfoUtils and are read again each time an instance is built.
 */
package com.nornelix.daqiandy.requestBody

import com.nornelix.base.bean.User
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.base.utils.AppInfoUtils

data class HistoryBody(
    var page: Int = 1,
    var size: Int = 10,
    var mode: Int = User.getUserPrivacyLockStatus(),
    var rating: Int? = User.getUserPrivacyRating(),
    var appMarket: String = AppInfoUtils.getAppMarket(DqApplication.instance),
)
