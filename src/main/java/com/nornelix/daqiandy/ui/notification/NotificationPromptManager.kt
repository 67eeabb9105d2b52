/*
 * Notification-prompt state lives in the private preferences file "notification_prefs": the time
 * the prompt was last shown and how many times the user declined. shouldShow pairs a live
 * permission check with a once-per-calendar-day rule based on that time. shouldGuideToSettings
 * pairs the permission check with the decline count. Writes come from recordShowTime and
 * incrementNotAllowTimes, which the dialog calls on creation and on Not Allow. A single instance
 * is built lazily on the application context.
 */
package com.nornelix.daqiandy.ui.notification

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.util.NotificationPermissionHelper
import java.util.Calendar
import com.nornelix.base.utils.LogUtils

class NotificationPromptManager private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("notification_prefs", Context.MODE_PRIVATE)

    // ========== 核心弹窗逻辑 ==========

    private val context: Context = context

    /**
     * 判断是否已获得通知权限
     */
        fun hasNotificationPermission(): Boolean {
            return NotificationPermissionHelper.isNotificationEnabledWithPermission(context)
        }


    /**
     * 判断是否需要引导去设置
     * （未获得通知权限且“不允许”次数超过阈值）
     */
    fun checkPermission(): Boolean = hasNotificationPermission()

    fun shouldGuideToSettings(): Boolean {
        val hasPermission = hasNotificationPermission()
        LogUtils.logInfo("hasNotificationPermission:${hasPermission}--notAllowTimes:${getNotAllowTimes()}")
        // The comparison is strictly greater: with a threshold of 2, counts 0 to 2 return false
        // and 3 or more return true.
        return !hasPermission && getNotAllowTimes() > DENY_THRESHOLD
    }

    // ========== 核心决策方法 ==========

    /**
     * 判断是否应该显示弹窗
     * @param forceShow 是否强制显示（跳过所有检查）
     * @param checkShowTime 是否检查显示时间（每天最多弹一次）
     * @return 是否应该显示弹窗
     */
    fun shouldShow(forceShow: Boolean = false, checkShowTime: Boolean = true): Boolean {
        // 强制显示时跳过所有检查
        if (forceShow) {
            // forceShow returns true even when permission is already granted.
            return true
        }
        // 检查用户是否已开启通知权限
        if (hasNotificationPermission()) {
            // An enabled permission suppresses the prompt regardless of checkShowTime.
            return false
        }
        // 每天最多弹一次
        return !checkShowTime || isTimeToShow()
    }

    /**
     * 记录本次弹窗已显示
     */
    fun recordShowTime() {
        prefs.edit {
            // The stored value is epoch milliseconds; 0 is never written here, so isTimeToShow
            // treats 0 as never shown.
            putLong(PrefKeys.KEY_LAST_SHOW_TIME, System.currentTimeMillis())
        }
    }

    // ========== 内部逻辑 ==========

    /**
     * 判断是否到了可以显示弹窗的时间
     * 比较上次显示时间和当前时间是否在同一天
     *
     * 规则：如果从未显示过，返回true；否则比较年月日
     *
     * @return true表示应该显示，false表示今天已经显示过
     */
    fun isTimeToShow(): Boolean {
        val lastTime = prefs.getLong(PrefKeys.KEY_LAST_SHOW_TIME, 0L)
        if (lastTime == 0L) return true // 从未显示过
        // Calendar uses the device's default time zone, so days are local. A prompt at 23:50
        // followed by a check at 00:10 differs in DAY_OF_MONTH and returns true after only 20
        // minutes.
        val last = Calendar.getInstance().apply { timeInMillis = lastTime }
        val now = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so January logs as 0.
        LogUtils.logInfo("isTimeToShow last:${last.get(Calendar.YEAR)}/${last.get(Calendar.MONTH)}/${last.get(Calendar.DAY_OF_MONTH)}")
        LogUtils.logInfo("isTimeToShow now:${now.get(Calendar.YEAR)}/${now.get(Calendar.MONTH)}/${now.get(Calendar.DAY_OF_MONTH)}")
        // 判断是不是同一天，如果不是同一天就可以弹窗
        return !(last.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                last.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
                last.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH))
    }

    // ========== 存储常量 ==========
    object PrefKeys {
        // 最后显示弹窗的时间
        const val KEY_LAST_SHOW_TIME = "last_show_time"

        // “不允许”次数
        const val KEY_NOT_ALLOW_TIMES = "not_allow_times"

    }
    /**
     * 获取当前“不允许”次数
     */
    fun getNotAllowTimes(): Int {
        return prefs.getInt(PrefKeys.KEY_NOT_ALLOW_TIMES, 0)
    }

    /**
     * “不允许”次数 +1
     */
    fun incrementNotAllowTimes() {
        // Missing storage reads as 0, so the first call stores 1.
        val currentCount = getNotAllowTimes()
        prefs.edit {
            putInt(PrefKeys.KEY_NOT_ALLOW_TIMES, currentCount + 1)
        }
    }


    // ========== 单例 ==========
    companion object {
        /**
         * 拒绝次数阈值：超过此值视为激进拒绝，引导去设置
         */
        const val DENY_THRESHOLD = 2

        /**
         * Holding only the application context keeps the static field from retaining an Activity.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: NotificationPromptManager? = null

        fun getInstance(context: Context): NotificationPromptManager {
            // The volatile read serves the fast path, and the second null check inside the lock
            // stops two threads from each building an instance.
            return instance ?: synchronized(this) {
                instance ?: NotificationPromptManager(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }


}
