/*
 * Request body for a page of items for one user id, defaulting to page 1 with 10 per page.
 */
package com.nornelix.daqiandy.requestBody

data class ShortVideoOtherUserListBody(
    var uid: Long,// 用户id
    var page: Int = 1, // 页码
    var size: Int = 10, // 每页数量
)
