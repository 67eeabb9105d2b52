package com.nornelix.daqiandy.bean

/** One page of the films a user liked. */
data class PersonalLikeBean(
    var rows: List<LikeVideoBean>?
)
