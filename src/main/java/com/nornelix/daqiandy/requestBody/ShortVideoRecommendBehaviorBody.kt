/*
 * Request body that sends one behavior code for one short-video id from a given device id.
 */
package com.nornelix.daqiandy.requestBody

data class ShortVideoRecommendBehaviorBody(
    var behaviorType: Int,//  行为编码
    var deviceId: String,
    var id: Long, //短视频 id
)
