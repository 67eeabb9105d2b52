package com.nornelix.daqiandy.bean

/** The user's gold coin balance. */
data class UserHasCoinBean(
    var amount: Int?
)
