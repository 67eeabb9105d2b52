package com.nornelix.daqiandy.requestBody

//视频分享
data class VideoExpressShareBody(
    var behaviorType: Int = 2,
    var id: Long
)
