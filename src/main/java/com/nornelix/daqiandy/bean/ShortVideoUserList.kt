/*
 * Holds one nullable short video entry plus a local selection flag.
 */
package com.nornelix.daqiandy.bean

data class ShortVideoUserList (
    var checkedStatus: Int?,
    var coverUrl: String?,
    var isLike: Int?,
    var likes: Int?,
    var vid: Long?,
   var selectState: Boolean = false
)
