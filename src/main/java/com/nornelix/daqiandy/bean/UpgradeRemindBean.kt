package com.nornelix.daqiandy.bean

/** The offer to upgrade the current plan; upgradeToMonths is the plan length offered. */
data class UpgradeRemindBean(
    var upgradeToMonths: Int?,
    var srcOrderId: Long?,
    var srcMonths: Int?,
    var upgradePrice: Int?,
    var vipSellInfo: VipSellInfo?
)
