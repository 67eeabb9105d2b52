package com.nornelix.daqiandy.bean

/** A page of the following or fans list. */
data class UserFansBean(
    var rows: List<FansBean>?
)
