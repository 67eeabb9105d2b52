package com.nornelix.base.config

import com.google.gson.Gson
import com.nornelix.base.bean.LanguageBean
import android.content.Context
import android.content.SharedPreferences
import com.nornelix.base.BaseApplication

/**
 * Network-side settings kept in the app's preferences: the API base URL, the security key, the server-time
 * offset, the app language, the Firebase token and the user role.
 */
object AndroidHttpConfig {
    private const val KEY_BASE_URL = "http_base_url"
    private const val KEY_SECURITY_KEY = "http_security_key"
    private const val KEY_DIFFERENCE_TIME = "http_difference_time"
    private const val KEY_APP_LANGUAGE = "http_app_language_setting"
    private const val KEY_FIREBASE_TOKEN = "http_firebase_token"
    private const val KEY_USER_ROLE = "http_user_role"

    private val prefs: SharedPreferences
        get() = BaseApplication.getAppContext().getSharedPreferences("android_http_config", Context.MODE_PRIVATE)

    fun saveBaseUrl(url: String) {
        prefs.edit().putString(KEY_BASE_URL, url).apply()
    }

    val securityKey: String? get() = prefs.getString(KEY_SECURITY_KEY, null)

    fun saveSecurityKey(key: String) {
        prefs.edit().putString(KEY_SECURITY_KEY, key).apply()
    }

    /** Server time minus local time, in milliseconds. */
    fun getDifferenceTime(): Long = prefs.getLong(KEY_DIFFERENCE_TIME, 0L)

    fun saveDifferenceTime(diffTime: Long) {
        prefs.edit().putLong(KEY_DIFFERENCE_TIME, diffTime).apply()
    }

    /** True when the given expiry time (ms) is already past by the server's clock; null is not expired. */
    fun isExpire(expireTime: Long?): Boolean {
        if (expireTime == null) return false
        return System.currentTimeMillis() + getDifferenceTime() >= expireTime
    }

    val appLanguageSetting: LanguageBean?
        get() = prefs.getString(KEY_APP_LANGUAGE, null)?.let { Gson().fromJson(it, LanguageBean::class.java) }

    fun saveAppLanguageSetting(languageBean: LanguageBean) {
        prefs.edit().putString(KEY_APP_LANGUAGE, Gson().toJson(languageBean)).apply()
    }

    @get:JvmName("fireBaseToken")
    val fireBaseToken: String get() = getFireBaseToken()

    /** Short-video mode (two tabs on the main screen): the user role the server gave this device (saveUserRole). */
    fun isShortVideoMode(): Boolean = prefs.getBoolean(KEY_USER_ROLE, false)

    fun getFireBaseToken(): String = prefs.getString(KEY_FIREBASE_TOKEN, "") ?: ""

    /** Keeps the push token Firebase Messaging hands out. */
    fun saveFireBaseToken(token: String) {
        prefs.edit().putString(KEY_FIREBASE_TOKEN, token).apply()
    }

    fun saveUserRole(role: Boolean) {
        prefs.edit().putBoolean(KEY_USER_ROLE, role).apply()
    }

    /** The film language (subtitles / audio) chosen with the app language; null until chosen. */
    var filmLanguage: String?
        get() = prefs.getString("http_film_language", null)
        set(value) {
            prefs.edit().putString("http_film_language", value).apply()
        }

    /** Back to the system language: the saved app language is forgotten. */
    fun setUseSystemSetting() {
        prefs.edit().remove(KEY_APP_LANGUAGE).apply()
    }

    /** Applies the saved app language, or the system one, to [context]'s resources. */
    fun updateLocale(context: Context) {
        val tag = appLanguageSetting?.value
        val locale = if (tag.isNullOrEmpty()) android.content.res.Resources.getSystem().configuration.locales[0]
        else java.util.Locale.forLanguageTag(tag)
        java.util.Locale.setDefault(locale)
        val config = android.content.res.Configuration(context.resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }
}
