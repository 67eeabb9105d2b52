package com.nornelix.daqiandy.bean

/** An order placed through an agent, offered as an extra benefit on the VIP page. */
data class AgentOrder(
    var id: Long?,
    var amount: Double?
)
