/*
 * Request body that names one short video by its id, together with a package name.
 */
package com.nornelix.daqiandy.requestBody

data class ShortVideoLoginUserDetailBody(
    var vid: Long,// 短视频id
    var packageName: String, // 包名
)
