/*
 * Applies the app's display language by setting the default Locale and the locale on a context's
 * resources configuration. One path, setAppLocale(context), builds a locale from the stored
 * language setting and returns a new configuration context for wrapping. The other path maps a
 * LanguageBean's tag through getSystemLanguage to a Locale and updates the application context's
 * resources in place. changeAppLanguage uses that second path and starts MainActivity only when
 * the locale actually changed.
 */
package com.nornelix.daqiandy.utils

import android.content.Context
import android.content.Intent
import com.nornelix.base.bean.LanguageBean
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.app.DqApplication
import java.util.Locale

object LanguageUtil {

    fun addLanguage(context: Context): Context {
        return setAppLocale(context);
    }

    /**
     * 切换app语言
     */
    fun changeAppLanguage(context: Context, bean: LanguageBean) {
        // A null bean value becomes an empty tag, which the mapping sends to English.
        if (getSystemLanguage(bean.value ?: "")) {
            val intent = Intent().setClassName(context, "com.nornelix.daqiandy.ui.main.MainActivity")
            context.startActivity(intent)
        }
    }

    /**
     * 获取系统的locale
     */
    val sysTemLanguage: Locale?
        get() = LanguageUtil.getNowLocale()

    /**
     * 设置当前的locale
     */
    fun setAppLanguage(bean: LanguageBean) {
        getSystemLanguage(bean.value ?: "")
        LogUtils.log("Locale.SIMPLIFIED_CHINESE:" + Locale.SIMPLIFIED_CHINESE)
        LogUtils.log("Locale.SIMPLIFIED_CHINESE:" + Locale.CHINA)
        LogUtils.log("Locale.SIMPLIFIED_CHINESE:" + Locale.ENGLISH)
    }

    private fun getSystemLanguage(type: String): Boolean {
        // Only five tags are recognised; pt-BR and the Indian tags map to language-only locales,
        // and anything else falls back to English. The returned flag says whether the default
        // locale changed.
        return when (type) {
            "en-US" -> {
                LanguageUtil.setAppLocale(DqApplication.getInstance().applicationContext, Locale.ENGLISH)
            }

            "zh-CN" -> {
                LanguageUtil.setAppLocale(DqApplication.getInstance().applicationContext, Locale.CHINA)
            }

            "hi-IN" -> {
                LanguageUtil.setAppLocale(DqApplication.getInstance().applicationContext, Locale("hi"))
            }

            "pt-BR" -> {
                LanguageUtil.setAppLocale(DqApplication.getInstance().applicationContext, Locale("pt"))
            }

            "ml-IN" -> {
                LanguageUtil.setAppLocale(DqApplication.getInstance().applicationContext, Locale("ml"))
            }

            "te-IN" -> {
                LanguageUtil.setAppLocale(DqApplication.getInstance().applicationContext, Locale("te"))
            }

            else -> {
                LanguageUtil.setAppLocale(DqApplication.getInstance().applicationContext, Locale.ENGLISH)
            }
        }
    }

    /**
     * 根据配置文件中存储的值设置app语言
     */
    fun setAppLocale(context: Context): Context {
        // The stored value is read as a BCP 47 tag; a missing setting or value falls back to
        // en-US.
        val locale = Locale.forLanguageTag(AndroidHttpConfig.appLanguageSetting?.value ?: "en-US")
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    /** The device's own (system) locale, whatever the app has set. */
    fun getNowLocale(): Locale = android.content.res.Resources.getSystem().configuration.locales[0]

    /** Sets [locale] as the default and on the resources of [context]; true when it differed from the one before. */
    fun setAppLocale(context: Context, locale: Locale): Boolean {
        // The comparison runs before setDefault, so for example a default of en and a new
        // Locale.CHINA yields true.
        val changed = Locale.getDefault() != locale
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
        return changed
    }

    fun systemLanguage(context: Context) {
        // Resources.getSystem() is not touched by the app-level updates above, so this restores
        // the device locale.
        setAppLocale(context, getNowLocale())
    }
}
