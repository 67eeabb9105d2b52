package com.nornelix.base.utils

import android.content.Context

/** Image URL helpers. */
object ImageLoadUtil {
    /**
     * The URL of [url] scaled for a view [width] dp wide on this screen: a `w` query parameter in
     * pixels is appended. Other URLs (empty, local) come back as they are.
     */
    @JvmStatic
    fun createScaleUrl(context: Context, url: String, width: Int): String {
        if (!url.startsWith("http")) return url
        val px = (width * context.resources.displayMetrics.density).toInt()
        val sep = if (url.contains("?")) "&" else "?"
        return "$url${sep}w=$px"
    }
}
