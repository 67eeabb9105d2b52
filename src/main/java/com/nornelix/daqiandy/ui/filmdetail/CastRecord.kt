package com.nornelix.daqiandy.ui.filmdetail

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.nornelix.daqiandy.bean.ApiIpBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * DNS over HTTPS lookups for the highlight player: [queryDnsByType] asks Google's JSON resolver,
 * [queryDnsByParams] Cloudflare's. Both answer in the JSON form of [ApiIpBean]; a failed request
 * gives null.
 */
class CastRecord {

    private val client = OkHttpClient()
    private val gson = Gson()

    /** The [type] ("A" or "AAAA") records of [host]. */
    suspend fun queryDnsByType(host: String, type: String): ApiIpBean? =
        query(GOOGLE_RESOLVE_URL, mapOf("name" to host, "type" to type))

    /** The records named by [params] ("name", "type"). */
    suspend fun queryDnsByParams(params: Map<String, String>): ApiIpBean? =
        query(CLOUDFLARE_QUERY_URL, params)

    private suspend fun query(url: String, params: Map<String, String>): ApiIpBean? = withContext(Dispatchers.IO) {
        val builder = url.toHttpUrl().newBuilder()
        params.forEach { (key, value) -> builder.addQueryParameter(key, value) }
        val request = Request.Builder().url(builder.build()).header("accept", "application/dns-json").build()
        try {
            client.newCall(request).execute().use { response ->
                val body = response.body?.string()
                if (!response.isSuccessful || body.isNullOrEmpty()) null else gson.fromJson(body, ApiIpBean::class.java)
            }
        } catch (e: IOException) {
            null
        } catch (e: JsonParseException) {
            null
        }
    }

    companion object {
        private const val GOOGLE_RESOLVE_URL = "https://dns.google/resolve"
        private const val CLOUDFLARE_QUERY_URL = "https://cloudflare-dns.com/dns-query"
    }
}
