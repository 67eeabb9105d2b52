package com.nornelix.base.utils

import com.tencent.mmkv.MMKV

/** Access to the app's default MMKV store. */
object MMKVUtils {
    @JvmStatic
    fun defaultMMKV(): MMKV = MMKV.defaultMMKV()
}
