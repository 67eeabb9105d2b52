package com.nornelix.daqiandy.bean

/**
 * 购买会员列表数据
 */
data class VipPurchaseViewBean(
    var vipPermissions: MutableList<VipPermission>?,
    var vipSellInfos: MutableList<VipSellInfo>?,
)
