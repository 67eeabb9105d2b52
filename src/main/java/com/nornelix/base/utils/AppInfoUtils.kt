package com.nornelix.base.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.nornelix.base.BaseApplication
import com.nornelix.base.config.AndroidHttpConfig
import app.storage.UserStorage

/** Package, version, channel and manifest meta-data of the running app. */
object AppInfoUtils {
    /** Manifest meta-data key that holds the distribution channel. */
    const val CHANNEL_KEY = "UMENG_CHANNEL"

    @JvmStatic
    fun getPackageName(context: Context): String = context.packageName

    @JvmStatic
    fun packageName(context: Context): String = context.packageName

    @JvmStatic
    fun getAppPackageName(context: Context): String = context.packageName

    @Suppress("DEPRECATION")
    private fun packageInfo(context: Context) = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    @JvmStatic
    fun getVersionName(context: Context): String = packageInfo(context)?.versionName ?: ""

    @JvmStatic
    fun versionName(context: Context): String = getVersionName(context)

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getVersionCode(context: Context): Int = packageInfo(context)?.versionCode ?: 0

    @JvmStatic
    fun versionCode(context: Context): Int = getVersionCode(context)

    /** A value of the application's manifest meta-data, as text; null when absent. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getMetaData(context: Context, key: String): String? = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(key)?.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    @JvmStatic
    fun getMetaDataValue(context: Context, key: String): String? = getMetaData(context, key)

    /** The distribution channel from the manifest meta-data; empty when unset. */
    @JvmStatic
    fun getChannel(context: Context): String = getMetaData(context, CHANNEL_KEY) ?: ""

    @JvmStatic
    fun channel(context: Context): String = getChannel(context)

    @JvmStatic
    fun getChannelName(context: Context): String = getChannel(context)

    @JvmStatic
    fun channelName(context: Context): String = getChannel(context)

    /** The app code the server knows this build by (meta-data APP_CODE). */
    @JvmStatic
    fun getAppCode(context: Context): String? = getMetaData(context, "APP_CODE")

    /** The apk code of this build (meta-data APP_APK_CODE). */
    @JvmStatic
    fun getAppApkCode(context: Context): String? = getMetaData(context, "APP_APK_CODE")

    /** The app's one device id (app.util.DeviceInfo). */
    @JvmStatic
    fun getDeviceId(context: Context): String? = app.util.DeviceInfo.getDeviceId(context)

    /** A short description of the runtime: brand, model and Android release. */
    @JvmStatic
    fun getMobileEnvironment(context: Context): String =
        "${Build.BRAND} ${Build.MODEL} Android ${Build.VERSION.RELEASE}"

    /** The package of the store that installed the app; empty when installed another way. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getStoreCheckTag(context: Context): String =
        context.packageManager.getInstallerPackageName(context.packageName) ?: ""

    /** The suffix of the registration-success event name: the build's channel. */
    @JvmStatic
    fun getRegisterSuffix(context: Context): String = getChannel(context)

    /** The like type this build asks the server for (meta-data LIKE_TYPE). */
    @JvmStatic
    fun getLikeType(context: Context): String? = getMetaData(context, "LIKE_TYPE")

    /** Hash code of the first certificate the app is signed with, as text; empty when unreadable. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getAppSignature(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            .signatures?.firstOrNull()?.hashCode()?.toString() ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /** The Firebase messaging token saved for this device. */
    @JvmStatic
    fun fcmTokenOf(context: Context): String = AndroidHttpConfig.getFireBaseToken()

    /** The apk type of this build (meta-data APK_TYPE); empty when unset. */
    @JvmStatic
    fun getApkType(): String = getMetaData(BaseApplication.getAppContext(), "APK_TYPE") ?: ""

    /** The invitation code this build carries (meta-data INVITATION_CODE); empty when none. */
    @JvmStatic
    fun getInvitationCode(context: Context): String = getMetaData(context, "INVITATION_CODE") ?: ""

    /** The app store this build is for (meta-data APP_MARKET); empty when unset. */
    @JvmStatic
    fun getAppMarket(context: Context): String = getMetaData(context, "APP_MARKET") ?: ""

    @JvmStatic
    fun appMarket(context: Context): String = getAppMarket(context)

    @JvmStatic
    fun marketOf(context: Context): String = getAppMarket(context)

    @JvmStatic
    fun getMarketChannel(context: Context): String = getAppMarket(context)

    @JvmStatic
    fun getAppChannel(context: Context): String = getChannel(context)

    @JvmStatic
    fun channelOf(context: Context): String = getChannel(context)

    @JvmStatic
    fun getAppMetaData(context: Context, key: String): String? = getMetaData(context, key)

    @JvmStatic
    fun getVersion(context: Context): String = getVersionName(context)

    /** The app's label. */
    @JvmStatic
    fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    /** True when a service of class [className] of this app is running. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isServiceRunning(context: Context, className: String): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager ?: return false
        return am.getRunningServices(Int.MAX_VALUE).any { it.service.className == className }
    }

    @JvmStatic
    fun getAndroidVersion(): String = Build.VERSION.RELEASE

    @JvmStatic
    fun getDeviceModel(): String = Build.MODEL

    /** "brand model, Android release". */
    @JvmStatic
    fun getDeviceInfo(context: Context): String = "${Build.BRAND} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}"

    /** "wifi", "mobile", "ethernet" or "none". */
    @JvmStatic
    fun getNetworkType(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager ?: return "none"
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
        return when {
            caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "none"
        }
    }

    /** Id of the logged-in user; null when nobody is logged in. */
    @JvmStatic
    fun getUserId(context: Context): Int? = UserStorage.getUser()?.uid?.toInt()

    /** Token of the logged-in user; null when nobody is logged in. */
    @JvmStatic
    fun getAppToken(context: Context): String? = UserStorage.getUser()?.token
}
