/*
 * Answers device questions: whether it runs like a phone, whether it is in landscape, and what its
 * persistent random id is, and it opens URLs in a browser. The phone check queries system services
 * once per process and caches the answer in two flags. The device id is read from MMKV, or
 * generated and stored there on first use, then kept in memory.
 */
package com.nornelix.daqiandy.utils

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.Uri
import android.os.BatteryManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import com.tencent.mmkv.MMKV
import java.util.UUID

object DeviceUtils {
    private const val DEVICE_ID_KEY = "device_id_key"

    /**
     * Once sIsChecked is set, later calls return sIsPhoneRunCache without querying services again,
     * even when given another Context.
     */
    private var sIsChecked: Boolean = false
    private var sIsPhoneRunCache: Boolean = false

    /** 设备唯一识别码 */
    private var deviceId: String? = null

    /**
     * 判断是否为手机运行
     *
     * @param ctx 上下文
     * @return true: 手机运行<br></br>false: 非手机运行
     */
    fun isPhoneRunning(ctx: Context): Boolean {
        if (!sIsChecked) {
            // Any UI mode other than television counts as a phone at once; only television mode
            // goes on to the screen, telephony and battery checks, and all three must pass.
            if (checkUIModeIsPhone(ctx)) {
                sIsPhoneRunCache = true
            } else {
                sIsPhoneRunCache =
                    checkScreenIsPhone(ctx) && checkTelephonyIsPhone(ctx) && checkBatteryIsPhone(
                        ctx
                    )
            }
            sIsChecked = true
        }
        return sIsPhoneRunCache
    }

    /**
     * 判断是否为横屏
     */
    fun isLand(context: Context?): Boolean {
        // The null checks short-circuit, so a null context returns false instead of throwing.
        return context != null && context.getResources() != null
                && context.getResources().getConfiguration() != null && context.getResources()
            .getConfiguration().orientation === Configuration.ORIENTATION_LANDSCAPE
    }


    private fun checkUIModeIsPhone(ctx: Context): Boolean {
        val uiModeManager = ctx.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        val mode = uiModeManager.getCurrentModeType()
        return mode != Configuration.UI_MODE_TYPE_TELEVISION
    }

    private fun checkTelephonyIsPhone(ctx: Context): Boolean {
        val telephonyManager =
            ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val phoneType = telephonyManager.getPhoneType()
        return phoneType != TelephonyManager.PHONE_TYPE_NONE
    }

    private fun checkScreenIsPhone(ctx: Context): Boolean {
        val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.getDefaultDisplay()
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        // Converts each side from pixels to inches using its own dpi; for example, 1080 px at 400
        // dpi is 2.7 in and 2400 px at 400 dpi is 6 in, so the diagonal is sqrt(7.29 + 36) ≈ 6.58,
        // which is not below 6.5.
        val x =
            Math.pow((metrics.widthPixels / metrics.xdpi).toDouble(), 2.0)
        val y =
            Math.pow((metrics.heightPixels / metrics.ydpi).toDouble(), 2.0)
        val screenSize = Math.sqrt(x + y)
        return screenSize < 6.5
    }

    private fun checkBatteryIsPhone(ctx: Context): Boolean {
        val batteryStatus: Intent =
            ctx.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))!!
        // A missing extra defaults to -1, which matches neither constant, so the method then
        // returns true.
        val status: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1)

        val isCharging: Boolean =
            (status == BatteryManager.BATTERY_STATUS_FULL)
        val chargePlug: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
        val acCharge: Boolean = (chargePlug == BatteryManager.BATTERY_PLUGGED_AC)
        // Returns false only when the battery reports full and is plugged into AC; a full battery
        // on USB still returns true.
        return !isCharging || !acCharge
    }

    fun deviceId(): String {
        // The in-memory copy skips the MMKV read; on first use the stored id is loaded, or a new
        // UUID is made and saved so the same id comes back after a restart.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = MMKV.defaultMMKV().decodeString(DEVICE_ID_KEY)
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString()
                MMKV.defaultMMKV().encode(DEVICE_ID_KEY, deviceId)
            }
        }
        // Non-null here, because deviceId was either loaded non-empty or just set to a UUID.
        return deviceId!!
    }

    /**
     * 打开系统浏览器
     * */
    fun openSystemBrowser(context: Context?, url: String?) {
        if (context == null) return
        if (url == null) return
        // Errors from parsing the URI or starting the activity, such as no app handling it, are
        // caught and printed, so the method does not throw.
        try {
            val uri = Uri.parse(url)
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
