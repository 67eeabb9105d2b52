package com.nornelix.daqiandy.bean

/** The VIP purchase page: plans on sale, the last order's plan length, agent order and permissions. */
data class VipPageInfoDetail(
    var vipSellInfos: List<VipSellInfo>?,
    var lastOrderMonths: Int?,
    var agentOrder: AgentOrder?,
    var vipPermissions: List<VipPermission>?
)
