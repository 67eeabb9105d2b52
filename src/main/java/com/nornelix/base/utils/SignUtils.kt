package com.nornelix.base.utils

import java.security.MessageDigest

/** Request signing: an MD5 over the sorted parameters and a key. */
object SignUtils {

    /**
     * Signs [params]: the entries sorted by key are joined as `k=v&` (null values skipped), then
     * `key=` and [key] are appended, and the MD5 of that text is returned as uppercase hex.
     * For {b=2, a=1} and key K this hashes "a=1&b=2&key=K".
     */
    @JvmStatic
    fun sign(params: Map<String, Any?>, key: String?): String? {
        val text = StringBuilder()
        params.toSortedMap().forEach { (k, v) ->
            if (v != null) text.append(k).append('=').append(v).append('&')
        }
        text.append("key=").append(key ?: "")
        return md5(text.toString()).uppercase()
    }

    /** Lowercase hex MD5 of the security key. */
    @JvmStatic
    fun keyHash(key: String?): String = md5(key ?: "")

    @JvmStatic
    fun encodeKey(key: String?): String = keyHash(key)

    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
