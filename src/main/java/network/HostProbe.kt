package network

import java.net.HttpURLConnection
import java.net.URL

/** Checks whether a host answers. Blocks; call off the main thread. */
object HostProbe {
    private const val TIMEOUT_MS = 5_000

    /** True when a HEAD request to [url] gets any HTTP answer below 500 within 5 s. */
    @JvmStatic
    fun isUrlAvailable(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "HEAD"
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.responseCode in 1 until 500
        } catch (e: Exception) {
            false
        } finally {
            connection?.disconnect()
        }
    }
}
