package com.nornelix.daqiandy.requestBody

// 体育(体育集锦视频)喜欢状态/保存
data class SportVideoLikeStateSaveBody(
    var targetId: Long,
    var status: Int,
    var targetType: Int = 1
)
