/*
 * Builds game URLs that carry the Google advertising id and common query parameters. initGoogleId
 * fills the shared googleId, and the library expects that call off the main thread. Until the call
 * succeeds, getUrl adds only the common parameters. UserStorage, AppInfoUtils and DqApplication
 * supply the user id, version name and channel.
 */
package com.nornelix.daqiandy.utils

import android.content.Context
import android.net.Uri
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.app.DqApplication
import app.storage.UserStorage

object GameUtil {

    /**
     * Null until initGoogleId succeeds; getUrl reads it to decide whether to add gaid.
     */
    var googleId: String? = null

    /**
     * 初始化GoogleId
     */
    fun initGoogleId(context: Context) {
        try {
            // If this throws, for example when Play services is unavailable, googleId keeps its
            // previous value.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            this.googleId = adInfo.id
            LogUtils.log("GameUtil===initGoogleId===googleId===" + googleId)
        } catch (e: Exception) {
            e.printStackTrace();
            LogUtils.log("GameUtil===initGoogleId===error===" + e);
        }
    }

    fun getUrl(context: Context?, url: String?): String? {
        try {
            if (url.isNullOrEmpty() || context == null) return null
            if (googleId != null && googleId!!.isNotEmpty()) {
                var resultUrl: String? = null
                // When the URL has a {gaid} placeholder, only that substitution is made and u, v
                // and c are not added; otherwise gaid is appended first and the common parameters
                // after it.
                if (url.contains("{gaid}")) {
                    // 直接替换链接中的占位符
                    resultUrl = url.replace("{gaid}", googleId.orEmpty())
                } else {
                    resultUrl = addParam(url, "gaid", googleId.orEmpty())
                    resultUrl = addCommonParam(resultUrl)
                }
                LogUtils.log("GameUtil===replaceUrl====1111===" + resultUrl)
                return resultUrl
            } else {
                val resultUrl = addCommonParam(url)
                LogUtils.log("GameUtil===replaceUrl====222===" + resultUrl)
                return resultUrl
            }
        } catch (e: Exception) {
            // Any exception makes getUrl return null, the same result as an empty url or a null
            // context.
            LogUtils.log("GameUtil===AdvertisingIdClient====1111")
        }
        return null
    }

    private fun addParam(url: String?, key: String, value: String): String {
        if (url == null || url.isEmpty())
            return ""
        // appendQueryParameter encodes the value and adds it after any existing query; a key that
        // is already present gets a second entry rather than being replaced.
        val builder = Uri.parse(url).buildUpon()
        builder.appendQueryParameter(key, value)
        return builder.toString()
    }

    /**
     * 添加公共参数
     */
    private fun addCommonParam(resultUrl: String): String {
        var resultUrl = resultUrl
        val user = UserStorage.getUser()
        // u is added only when a user is stored; v and c are always appended.
        if (user != null) {
            resultUrl = addParam(resultUrl, "u", user.uid.toString())
        }
        val versionName = AppInfoUtils.getVersionName(DqApplication.getInstance())//版本名称
        resultUrl = addParam(resultUrl, "v", versionName)
        val cVal = AppInfoUtils.getChannel(DqApplication.getInstance())
        resultUrl = addParam(resultUrl, "c", cVal)
        return resultUrl
    }

}
