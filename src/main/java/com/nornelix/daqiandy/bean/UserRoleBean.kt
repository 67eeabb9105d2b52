package com.nornelix.daqiandy.bean

/** The role the server gives this device: short-video mode (the two-tab main screen) or not. */
data class UserRoleBean(var shortVideoMode: Boolean? = null)
