package com.nornelix.base.http

import com.nornelix.base.BaseApplication
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.config.ServerConfig
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The single Retrofit client of the app (OkHttp + Gson). Its base URL is the API URL of the
 * server selected in ServerConfig until changeBaseUrl switches it; a signed-in user's token goes
 * in the "token" header.
 */
class HttpManager private constructor() {

    /** The base URL every request is sent to; services made earlier follow it too. */
    @Volatile
    private var baseUrl: HttpUrl = ServerConfig.domain.createApiUrl().toHttpUrl()

    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val request = chain.request()
            val current = baseUrl
            val url = request.url.newBuilder()
                .scheme(current.scheme).host(current.host).port(current.port).build()
            val builder = request.newBuilder().url(url)
            // A signed-in user's requests carry the user's token (User.token, renewed by reloadToken).
            app.storage.UserStorage.getUser()?.token?.let { builder.header("token", it) }
            chain.proceed(builder.build())
        }
        .build()

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    private val services = HashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getService(cls: Class<T>): T = synchronized(services) {
        services.getOrPut(cls) { retrofit.create(cls) as Any } as T
    }

    fun changeBaseUrl(url: String) {
        baseUrl = url.toHttpUrl()
    }

    /** The install channel named in the manifest meta-data UMENG_CHANNEL, or "" when none. */
    fun getChannelId(): String = AppInfoUtils.getChannel(BaseApplication.getAppContext())

    companion object {
        /** Appended to the hashed security key when request parameters are signed. */
        const val KEY = ""

        @get:JvmName("instance")
        val instance: HttpManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HttpManager() }

        @JvmStatic
        fun getInstance(): HttpManager = instance
    }
}
