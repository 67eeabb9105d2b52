package utils

import java.security.MessageDigest

/** Derives per-user storage keys. */
object KeyEncoder {
    /** Lowercase hex MD5 of the value's text. */
    fun encode(value: Any?): String =
        MessageDigest.getInstance("MD5").digest(value.toString().toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
