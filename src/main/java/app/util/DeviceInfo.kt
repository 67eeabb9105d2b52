package app.util

import android.app.UiModeManager
import android.content.Context
import android.content.IntentFilter
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.BatteryManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.net.toUri
import com.nornelix.daqiandy.utils.DeviceType
import java.util.UUID
import kotlin.math.pow
import kotlin.math.sqrt
import com.tencent.mmkv.MMKV

object DeviceInfo {

    private var tabletCached: Boolean = false
    private var deviceTypeChecked: Boolean = false  // 标记设备类型是否已检测

    // 是否充电
    fun isNotCharging(context: Context): Boolean {
        // Without a battery state to read, the device is taken as not charging.
        val batteryStatus: Intent =
            context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return true
        val chargeState = batteryStatus.let {
            val status = it.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            status == BatteryManager.BATTERY_STATUS_FULL
        }
        val chargePlug = batteryStatus.let {
            val plugged = it.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            plugged == BatteryManager.BATTERY_PLUGGED_AC
        }
        // Returns false only when status is FULL and the plug is AC; USB, wireless or not-yet-full
        // all count as not charging.
        return !(chargeState && chargePlug)
    }

    // 是否小屏幕
    fun isSmallScreen(context: Context): Boolean {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        val widthDpi = metrics.xdpi
        val heightDpi = metrics.ydpi
        // xdpi and ydpi are physical pixels per inch, so this gives inches. For example, 1080x2400
        // px at 400 dpi is 2.7 x 6.0 in, a diagonal of about 6.58, which is not small.
        val widthInches = metrics.widthPixels / widthDpi
        val heightInches = metrics.heightPixels / heightDpi
        val diagonalInches = sqrt(widthInches.toDouble().pow(2.0) + heightInches.toDouble().pow(2.0))
        return diagonalInches < 6.5
    }

    // 是否可以打电话
    private fun hasTelephony(context: Context): Boolean {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_NONE
    }

    fun isNotTelevision(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION
    }

    private const val deviceIdKey = "device_id_key"

    private var cachedDeviceId: String? = null

    fun getDeviceId(): String {
        // TextUtils.isEmpty treats null and "" alike. The lookup order is memory, then the
        // persisted store, then a new random UUID that is saved so later launches return the same
        // id.
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = MMKV.defaultMMKV().decodeString(deviceIdKey)
            if (TextUtils.isEmpty(cachedDeviceId)) {
                cachedDeviceId = UUID.randomUUID().toString()
                MMKV.defaultMMKV().encode(deviceIdKey, cachedDeviceId)
            }
        }
        return cachedDeviceId!!
    }

    fun getDeviceType(context: Context): DeviceType {
        // TV is checked first, so a TV whose smallest width is 600dp or more is still reported as
        // TV.
        return when {
            isTelevision(context) -> {
                DeviceType.TV
            }

            isSmallestWidth600dp(context) -> {
                DeviceType.TABLET
            }

            else -> {
                DeviceType.MOBILE
            }
        }
    }

    fun isLandscape(context: Context?) =
        context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun isTablet(ctx: Context): Boolean {
        // The result is computed once and cached for the life of the process; later calls never
        // re-check.
        if (!deviceTypeChecked) {
            // 第一步：排除电视设备
            if (!isNotTelevision(ctx)) {
                deviceTypeChecked = true
                tabletCached = false
                return false
            }
            tabletCached = isSmallScreen(ctx) && hasTelephony(ctx) && isNotCharging(ctx)
            deviceTypeChecked = true
        }
        return tabletCached
    }

    fun isTelevision(context: Context): Boolean {
        val packageManager = context.packageManager
        // 1. 系统特征检测（TV 必备）
        val hasLeanback = packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        val hasTelevisionFeature =
            packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION)
        // 2. UI 模式检测（TV 系统会锁定为电视模式）
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        // A missing UiModeManager gives false here, so the feature flags alone can still mark a
        // TV.
        val isTvUiMode =
            uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        // 3. 综合判定（满足任一条件即可判定为 TV）
        return hasLeanback || hasTelevisionFeature || isTvUiMode
    }

    fun isSmallestWidth600dp(context: Context): Boolean {
        // smallestScreenWidthDp is the shorter side in dp, so the answer does not change with
        // rotation.
        return context.resources.configuration.smallestScreenWidthDp >= 600
    }

    fun openUrl(context: Context?, url: String?) {
        // A null context or url does nothing. A failing startActivity, such as when no app handles
        // the uri, is caught and only logged.
        try {
            if (context == null || url == null) {
                return
            }
            val uri = url.toUri()
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The app's device id; the context is not needed. */
    fun getDeviceId(context: Context?): String = getDeviceId()

    fun deviceId(context: Context?): String = getDeviceId()

    fun getUniqueId(context: Context?): String = getDeviceId()

    private val sessionId: String by lazy { UUID.randomUUID().toString() }

    /** The id of this run of the app: made once per process, the same for every report of the run. */
    fun getSessionId(context: Context?): String = sessionId

    /** The device's country: the SIM's or network's ISO code, else the locale's, upper case. */
    fun getCountryCode(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val iso = tm?.simCountryIso?.takeIf { it.isNotEmpty() } ?: tm?.networkCountryIso?.takeIf { it.isNotEmpty() }
        return (iso ?: java.util.Locale.getDefault().country).uppercase(java.util.Locale.US)
    }

    fun getModel(): String = android.os.Build.MODEL

    fun getDeviceModel(): String = android.os.Build.MODEL

    fun getDeviceProduct(): String = android.os.Build.PRODUCT

    // -------- device fingerprint (safe-mode report); these read the application context --------

    private fun appContext(): Context = com.nornelix.base.BaseApplication.getAppContext()

    fun getTelephonyManager(): TelephonyManager? =
        appContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    /** The mobile country code of the network operator; null when unknown. */
    fun getNetworkMcc(): String? = getTelephonyManager()?.networkOperator?.takeIf { it.length >= 3 }?.substring(0, 3)

    fun getNetworkCountryIso(): String? = getTelephonyManager()?.networkCountryIso

    fun getLocale(): java.util.Locale? = appContext().resources.configuration.locales.get(0)

    /** "wifi", "mobile", "ethernet", "vpn" or "none". */
    fun getNetworkType(): String {
        val cm = appContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager
            ?: return "none"
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
        return when {
            caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
            caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "none"
        }
    }

    /** "gsm", "cdma", "sip" or "none". */
    fun getPhoneType(): String = when (getTelephonyManager()?.phoneType) {
        TelephonyManager.PHONE_TYPE_GSM -> "gsm"
        TelephonyManager.PHONE_TYPE_CDMA -> "cdma"
        TelephonyManager.PHONE_TYPE_SIP -> "sip"
        else -> "none"
    }

    /** 1 when a VPN carries the active network, else 0. */
    fun isVpn(): Int = if (getNetworkType() == "vpn") 1 else 0

    /** 1 when an su binary is present, else 0. */
    fun isRoot(): Int {
        val paths = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su")
        return if (paths.any { java.io.File(it).exists() }) 1 else 0
    }

    /** 1 when an HTTP proxy is set, else 0. */
    fun isProxy(): Int = if (!System.getProperty("http.proxyHost").isNullOrEmpty()) 1 else 0

    /** 1 when the mock-location setting is on, else 0. */
    @Suppress("DEPRECATION")
    fun isMockLocation(): Int =
        if (android.provider.Settings.Secure.getString(appContext().contentResolver, android.provider.Settings.Secure.ALLOW_MOCK_LOCATION) == "1") 1 else 0

    /** 1 when the build looks like an emulator, else 0. */
    fun isSimulator(): Int {
        val b = android.os.Build.FINGERPRINT + " " + android.os.Build.MODEL + " " + android.os.Build.HARDWARE + " " + android.os.Build.PRODUCT
        val marks = listOf("generic", "emulator", "sdk_gphone", "goldfish", "ranchu", "vbox", "Genymotion")
        return if (marks.any { b.contains(it, ignoreCase = true) }) 1 else 0
    }

    /** 1 when USB debugging is on, else 0. */
    fun isUsbDebug(): Int =
        android.provider.Settings.Global.getInt(appContext().contentResolver, android.provider.Settings.Global.ADB_ENABLED, 0).let { if (it > 0) 1 else 0 }

    /** The Google advertising id; null when unavailable. Blocks, so call off the main thread. */
    fun getGaid(): String? = try {
        com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(appContext()).id
    } catch (e: Exception) {
        null
    }

    /** The MSA OAID; no OAID SDK is in the app, so null. */
    fun getOaid(context: Context?): String? = null

    fun getAndroidId(context: Context?): String? =
        android.provider.Settings.Secure.getString((context ?: appContext()).contentResolver, android.provider.Settings.Secure.ANDROID_ID)

    /** The app's own device id. */
    fun getCustomDeviceId(context: Context?): String = getDeviceId()

    fun getElapsedRealtime(): Long = android.os.SystemClock.elapsedRealtime()

    /** Total RAM in bytes. */
    fun getRamTotal(): Long {
        val am = appContext().getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        val info = android.app.ActivityManager.MemoryInfo()
        am.getMemoryInfo(info)
        return info.totalMem
    }

    /** Total bytes of the data partition. */
    fun getStorageTotal(): Long = android.os.StatFs(android.os.Environment.getDataDirectory().path).totalBytes

    /** The CPU model from /proc/cpuinfo ("Hardware" or "model name"); the board name when absent. */
    fun getCpuName(): String = try {
        java.io.File("/proc/cpuinfo").readLines()
            .firstOrNull { it.startsWith("Hardware") || it.startsWith("model name") }
            ?.substringAfter(':')?.trim() ?: android.os.Build.HARDWARE
    } catch (e: Exception) {
        android.os.Build.HARDWARE
    }

    /** The radio firmware version; null when unknown. */
    fun getBaseBandVersion(): String? = android.os.Build.getRadioVersion()
}
