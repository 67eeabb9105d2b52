package com.nornelix.daqiandy.bean

/** updateUserProfile's reply: nicknames the server suggests instead of a taken one. */
data class NameCommendList(
    var nameList: MutableList<String>?,
)
