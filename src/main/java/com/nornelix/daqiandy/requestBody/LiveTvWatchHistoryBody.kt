/*
 * Holds channel, packageName and mode, and fills rating, clientType and appMarket from defaults
 * when they are omitted.
 */
package com.nornelix.daqiandy.requestBody

import com.nornelix.base.bean.User
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.base.utils.AppInfoUtils

data class LiveTvWatchHistoryBody(
    var channel:String,
    var packageName:String,
    var mode:Int,
    var rating: Int?= User.getUserPrivacyRating(),
    var clientType:Int = 1,
    var appMarket: String = AppInfoUtils.getAppMarket(DqApplication.instance),
)
