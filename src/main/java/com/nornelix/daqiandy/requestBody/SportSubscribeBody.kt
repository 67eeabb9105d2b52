package com.nornelix.daqiandy.requestBody

// 体育订阅/取消订阅
data class SportSubscribeBody(
    var matchId: Long,
    var status: Int
)
