package com.nornelix.daqiandy.bean

import java.io.Serializable

data class FilmReplyUserInfo(
    var nickName: String?
) : Serializable
