/*
 * The replying user of a film comment: nickname, uid, avatar and vipType.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class FilmReplyUserInfo(
    var nickName: String?,
    var uid: Long? = null,
    var userImg: String? = null,
    var vipType: Int? = null
) : Serializable
