package com.nornelix.daqiandy.ui.vip

import com.nornelix.base.bean.User

/** Result of a login started from the purchase page. */
interface LoginCallback {
    fun callback(user: User)

    fun onAuthCancel(message: String?)
}
