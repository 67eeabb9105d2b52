/*
 * Request body for a page of short-video recommendations, where size defaults to 10 and clientType
 * defaults to 1.
 */
package com.nornelix.daqiandy.requestBody

import com.nornelix.base.bean.User
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.base.utils.AppInfoUtils

/**
 * When the caller leaves out rating, secure or appMarket, Kotlin evaluates their defaults on each
 * construction, so they read the user, device-feature and app-context state at that moment.
 */
data class ShortVideoCommendListBody(
    var deviceId: String,// 设备id
    var size: Int = 10, // 每页数量
    var clientType: Int =1, // 客户端类别
    var packageName: String, //包名
    var mode: Int, // 分享形式
    var rating: Int? = User.getUserPrivacyRating(), // 评级
    var secure: Int?=  PhoneDataFeatureManager.instance.current().secureLevel(),
    var appMarket: String? = AppInfoUtils.getAppMarket(DqApplication.Companion.appContext()),
)
