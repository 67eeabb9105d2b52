package com.nornelix.base.bean

/** The signed-in user's profile as the server reports it; copied into the stored [User]. */
data class UserDetailMsgBean(
    var userImg: String?,
    var gender: Int?,
    var nickname: String?,
    var level: Int?,
    var status: Int?,
    var vipInfo: VipInfo?,
    var mobile: String?,
    var fansCount: Int?,
    var followedCount: Int?,
    var registerTime: String?,
    var userSecrecyConfig: UserSecrecyConfig?,
    var isAgent: Boolean?,
    var expireDays: Int?,
    var hasOpenedVip: Boolean?,
    var unreadMessageCount: Int?,
    var unreadAdminMsgCount: Int?,
    var likes: Int? = null,
    var email: String? = null
)
