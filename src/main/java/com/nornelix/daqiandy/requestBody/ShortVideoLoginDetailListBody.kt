package com.nornelix.daqiandy.requestBody

/**
 * Page has no default and callers must set it. Size defaults to 10.
 */
data class ShortVideoLoginDetailListBody(
    var uid: Long,// 用户id
    var page: Int, // 页码
    var size: Int = 10, // 每页数量
    var packageName: String, // 包名
)
