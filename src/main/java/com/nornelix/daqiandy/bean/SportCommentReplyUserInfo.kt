/*
 * The user info of a sport comment reply, which holds only the nickname.
 */
package com.nornelix.daqiandy.bean

data class SportCommentReplyUserInfo(
    var nickName: String?
)
