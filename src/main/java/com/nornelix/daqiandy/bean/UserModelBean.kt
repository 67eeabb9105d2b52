package com.nornelix.daqiandy.bean

/** The channel's user model as the server sends it; earnWay 3 means the user earns by removing ads. */
data class UserModelBean(val earnWay: Int?)
