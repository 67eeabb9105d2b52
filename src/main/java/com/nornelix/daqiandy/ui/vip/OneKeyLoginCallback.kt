package com.nornelix.daqiandy.ui.vip

/** The result of a one-key login started from the VIP purchase page. */
interface OneKeyLoginCallback {
    fun onSuccess()

    fun onFail()
}
