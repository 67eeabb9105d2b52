/*
 * Data class of five mutable, nullable integer privacy settings that implements Serializable, so
 * any field added must also be serializable.
 */
package com.nornelix.base.bean

import java.io.Serializable

data class UserSecrecyConfig(
    var likeMoviePower: Int?,      //喜欢影片
    var movieLibraryPower: Int?,    //影视库
    var watchHistoryPower: Int?,    //观看历史
    var userPrivacyLockStatus: Int?,    //隐私锁定
    var rating: Int?, //我的评分
) : Serializable
