/*
 * Holds a user's profile fields. Its companion derives a privacy-lock code and a rating from the
 * user held by UserStorage. When no user object is stored but a uid is, it falls back to the
 * cached lock status in UsageTimeStore, or to its default when nothing is cached.
 */
package com.nornelix.base.bean

import app.storage.UsageTimeStore
import app.storage.UserStorage
import com.nornelix.base.BaseApplication

/**
 * 用户信息
 */
data class User(
    var gender: Int = 0,
    val isAdmin: Boolean,
    var level: Int,
    var nickname: String,
    val signature: String,
    var status: Int,
    var token: String,
    val uid: Long,
    var userImg: String?,
    var fansCount: Int?,
    var followedCount: Int?,
    var mobile: String?,
    var isRegister: Int?,//是否刚注册的新用户
    var userInfoIsInitialized: Int?,
    var email: String?,
    var age: Int?,
    var vipInfos: VipInfo?,
    var isAgent: Boolean = false,
    var userPrivacyLockStatus: Int?, //锁定状态：1：已锁定
    var rating: Int?,
    var expireDays: Int?,//VIP 剩余天数
    var registerTime: String?, //注册时间

    var loginPlatform: Int = 0, //登录平台
    var hasOpenedVip: Boolean?,//是否开通过VIP

    ) {
    companion object {
        /**
         * 获取用户私有状态
         */
        fun getUserPrivacyLockStatus(): Int {
            // A uid of -1 counts as no stored uid; with a uid but no user object, only the
            // UsageTimeStore values decide the result.
            if (UserStorage.getUid() != -1L) {
                if (null == UserStorage.getUser()) {
                    //判断是否有保存状态
                    return UsageTimeStore.getCachedPrivacyLockStatus()
                        ?: UsageTimeStore.getDefaultPrivacyLockStatus()
                } else {
                    // A null lock status counts as 0, so only a stored value of 1 yields 2; any
                    // other value defers to the cached or default status.
                    if ((UserStorage.getUser()?.userPrivacyLockStatus
                            ?: 0) == (1)
                    ) //锁定状态：1：已锁定
                        return 2
                    //判断是否有保存状态
                    return UsageTimeStore.getCachedPrivacyLockStatus()
                        ?: UsageTimeStore.getDefaultPrivacyLockStatus()
                }
            } else if (null != UserStorage.getUser()) {
                // With no uid but a user present, a lock status of 1 still yields 2, while other
                // values fall through to 1.
                if ((UserStorage.getUser()?.userPrivacyLockStatus
                        ?: 0) == (1)
                ) //锁定状态：1：已锁定
                    return 2
            }
            // Reached with no uid, either with no user or with one whose lock status is not 1.
            return 1
        }

        /**
         * @return 当前用户的 rating，无用户时为 null
         */
        fun getUserPrivacyRating(): Int? {
            var ratingStatus: Int? = null
            if (null != UserStorage.getUser()) {
                // Null whenever there is no user or the user's rating itself is null.
                ratingStatus = UserStorage.getUser()?.rating
            }
            return ratingStatus

        }
    }


}
