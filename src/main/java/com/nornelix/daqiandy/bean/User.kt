/*
 * Holds a user's nickname, uid, image and watched count, all nullable.
 */
package com.nornelix.daqiandy.bean

data class User(
    var nickName: String?,
    var uid: Long?,
    var userImg: String?,
    var watched: Int?
)
