package com.nornelix.daqiandy.bean

/** A user's public profile (getLiteUser): avatar, name, whether the viewer follows them (1), counts. */
data class PersonalInfoBean(
    var avatar: String?,
    var nickname: String?,
    var isAttentions: Int?,
    var fansCount: Int?,
    var followedCount: Int?,
    var likes: Int?
)
