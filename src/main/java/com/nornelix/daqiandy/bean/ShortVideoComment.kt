package com.nornelix.daqiandy.bean

/** One row of a short video's comment page: who wrote what, and when (ms). */
data class ShortVideoComment(
    var id: Long?,
    var content: String?,
    var nickName: String?,
    var createTime: Long?
)
