/*
 * Turns the segment URLs of an HLS playlist into absolute URLs resolved against the playlist's own
 * URL, returning a new list of the same size and order.
 */
package com.nornelix.daqiandy.download

import com.arialyy.aria.core.processor.IVodTsUrlConverter

class M3u8VodTsUrlConverter : IVodTsUrlConverter {

    override fun convert(m3u8Url: String, tsUrls: MutableList<String>): MutableList<String> {
        val baseUrl = m3u8Url.substring(0, m3u8Url.lastIndexOf("/") + 1)
        val schemeEnd = m3u8Url.indexOf("://")
        val hostEnd = m3u8Url.indexOf("/", if (schemeEnd >= 0) schemeEnd + 3 else 0)
        val rootUrl = if (hostEnd >= 0) m3u8Url.substring(0, hostEnd) else m3u8Url
        val newUrls: MutableList<String> = ArrayList()
        for (tsUrl in tsUrls) {
            newUrls.add(
                if (tsUrl.contains("http") || tsUrl.contains("https")) tsUrl
                else if (tsUrl.startsWith("/")) rootUrl + tsUrl
                else baseUrl + tsUrl
            )
        }
        return newUrls
    }
}
