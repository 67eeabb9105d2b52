package com.nornelix.daqiandy.requestBody

//体育订阅状态
data class SportSubscribeStateBody(
    var matchId: Long,
    var matchType: Int
)
