package app.util

import android.net.Uri

/** Makes a URL safe to pass on: characters not allowed in a URL (spaces, non-ASCII) are %-escaped. */
object UrlEncoder {
    private const val URL_CHARS = ":/?#[]@!$&'()*+,;=%-._~"

    @JvmStatic
    fun encode(url: String?): String = Uri.encode(url ?: "", URL_CHARS)
}
