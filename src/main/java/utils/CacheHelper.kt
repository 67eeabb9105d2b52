package utils

import com.google.gson.Gson
import com.nornelix.base.bean.CacheWrapper
import com.tencent.mmkv.MMKV

/** A time-stamped JSON cache in MMKV: entries are read back only within [expireTime]. */
object CacheHelper {
    /** How long an entry counts as fresh, in ms (one hour). */
    const val expireTime: Long = 60 * 60 * 1000L

    val mmkv: MMKV by lazy { MMKV.defaultMMKV() }

    val gson = Gson()

    /** Stores [data] under [key] with the current time. */
    fun <T> put(key: String, data: T?) {
        mmkv.encode(key, gson.toJson(CacheWrapper(data, System.currentTimeMillis())))
    }

    fun remove(key: String) {
        mmkv.removeValueForKey(key)
    }
}
