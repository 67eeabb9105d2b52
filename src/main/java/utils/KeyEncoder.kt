package utils

import com.nornelix.base.utils.SignUtils

/** Derives per-user storage keys. */
object KeyEncoder {
    /** Lowercase hex MD5 of the value's text. */
    fun encode(value: Any?): String = SignUtils.md5(value.toString())
}
