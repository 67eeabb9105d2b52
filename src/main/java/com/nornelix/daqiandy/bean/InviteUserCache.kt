package com.nornelix.daqiandy.bean

// 数据类定义，用于缓存用户邀请数量及余额
data class InviteUserCache(
    var userId: Long, // 用户ID
    var inviteCount: Int, // 邀请数量
    var isShowAnimator: Boolean = false,//是否展示动画
    var blance: Double // 用户余额
)
