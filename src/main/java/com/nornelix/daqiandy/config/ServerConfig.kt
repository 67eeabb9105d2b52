package com.nornelix.daqiandy.config

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nornelix.base.BaseApplication
import com.nornelix.base.bean.ServerUrlBean
import com.nornelix.daqiandy.R

/**
 * The API servers: the cached server list (from the back end, or the default list in
 * res/values/server_config.xml) and the selected server, both kept in preferences.
 */
object ServerConfig {
    private const val KEY_DOMAINS = "server_cache_domains"
    private const val KEY_SELECTED = "server_selected_domain"

    private val prefs
        get() = BaseApplication.getAppContext().getSharedPreferences("server_config", Context.MODE_PRIVATE)

    /** The cached servers, highest priority first; the default list when none is cached. */
    val domains: List<ServerUrlBean>
        get() {
            val cached: List<ServerUrlBean>? = prefs.getString(KEY_DOMAINS, null)?.let {
                Gson().fromJson(it, object : TypeToken<List<ServerUrlBean>>() {}.type)
            }
            return (if (cached.isNullOrEmpty()) defaultDomains() else cached).sortedByDescending { it.priority }
        }

    private var current: ServerUrlBean? = null

    /** The server in use: set in memory, else the saved selection, else the first of domains. */
    var domain: ServerUrlBean
        get() = current
            ?: prefs.getString(KEY_SELECTED, null)?.let { Gson().fromJson(it, ServerUrlBean::class.java) }
            ?: domains[0]
        set(value) {
            current = value
        }

    /**
     * Offers [bridge] to [view]'s pages as "androidClilent" while [url] is on the server in use (its
     * API, H5, share or invite domain) and withdraws it for any other site, from the next page on.
     */
    fun offerBridge(view: WebView, url: String?, bridge: Any) {
        val host = Uri.parse(url ?: "").encodedAuthority
        if (host != null && host in domain.run { listOf(apiDomain, h5Domain, shareDomain, inviteDomain) }) {
            view.addJavascriptInterface(bridge, "androidClilent")
        } else {
            view.removeJavascriptInterface("androidClilent")
        }
    }

    fun saveSelectedDomain(domain: ServerUrlBean) {
        prefs.edit().putString(KEY_SELECTED, Gson().toJson(domain)).apply()
    }

    fun saveCacheDomains(domains: List<ServerUrlBean>) {
        prefs.edit().putString(KEY_DOMAINS, Gson().toJson(domains)).apply()
    }

    private fun defaultDomains(): List<ServerUrlBean> {
        val items = BaseApplication.getAppContext().resources.getStringArray(R.array.server_list)
        return items.mapIndexed { index, item ->
            val uri = Uri.parse(item)
            val host = uri.encodedAuthority
            ServerUrlBean(host, host, items.size - index, uri.scheme, host, "default", 0, host)
        }
    }
}
