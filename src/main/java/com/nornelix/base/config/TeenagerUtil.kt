package com.nornelix.base.config

import com.tencent.mmkv.MMKV

/** The teenager (privacy-lock) mode status the server gives for this build, in memory and in MMKV. */
object TeenagerUtil {
    private const val KEY_TEENAGER_NORMAL = "baxi_net_teenager_normal"

    /** The status last received from the server in this run; null before any answer. */
    @JvmStatic
    var mCommonTeenagerNormal: Int? = null

    /** Keeps [status] for later runs. */
    @JvmStatic
    fun saveBaxiNetTeenagerNormal(status: Int) {
        MMKV.defaultMMKV().encode(KEY_TEENAGER_NORMAL, status)
    }
}
