package com.nornelix.base.bean

import java.io.Serializable

/**
 * vip用户信息
 *
 */
data class VipInfo(
    var endDate: String?, //会员到期时间
    var vipName: String?, //套餐名字
    var vipType: Int?,    //vip 类型
    var status: Int?    //状态
) : Serializable
