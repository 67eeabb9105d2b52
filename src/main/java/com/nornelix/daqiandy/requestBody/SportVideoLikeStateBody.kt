package com.nornelix.daqiandy.requestBody

// 体育(体育集锦视频)喜欢状态
data class SportVideoLikeStateBody(
    var targetId: Long,
    var targetType: Int = 1
)
