/*
 * Follows every activity's lifecycle to keep ActivityStackManager in step and to measure how long
 * the app is used. A count of started activities separates foreground from background, and
 * configuration changes are left out of that count. Foreground time is measured from
 * startTimestamp and added to UsageTimeStore in slices: at each later start, at the last stop and
 * on destroy. Resume and pause send page timing to analytics, and once a security key exists each
 * resume also sends a timing report.
 */
package com.nornelix.daqiandy.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import app.analytics.AnalyticsEvents
import com.nornelix.base.config.AndroidHttpConfig
import app.storage.UsageTimeStore
import java.lang.ref.WeakReference
import utils.AdBannerManager
import com.nornelix.base.utils.LogUtils

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    private var sessionDuration: Long = 0
    private var wasBackgrounded = false
    private var startedCount = 0
    private var isForeground = false
    private val tag = "ActivityLifeCycle"
    private var changingConfig = false
    private var lastPauseTime: Long = 0
    private var totalDuration: Long = 0
    private var lastActivityName: String? = null
    private var lastActivityHash = 0
    var hasKey = false
    var resumedTime: Long = 0

    private fun isScreenOn(context: Context): Boolean {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.isInteractive
    }

    private var startTimestamp: Long = 0
    var lastTransitionTime: Long = 0 // 上一次生命周期切换的时间

    private fun getActivityName(activity: Activity): String {
        return activity.javaClass.canonicalName
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityStackManager.instance.pushActivity(activity)
        LogUtils.logVerbose("AdsTopVIewUtil===onActivityCreated===" + activity.javaClass.simpleName);
        LogUtils.logVerbose(
            "MaxRewardView=====onActivityCreated==simpleName=="
                    + activity.javaClass.simpleName
        )
        currentActivityRef = WeakReference(activity)
        AdBannerManager.register(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // 判断切换到后台（基于 Activity 数量或状态切换）
        if (startedCount == 0) { // 第一个 Activity 启动时视为从后台返回
            wasBackgrounded = true
        } else {
            if (isForeground) {
                // 计算从启动到归零的时间（前台时长）
                sessionDuration = System.currentTimeMillis() - startTimestamp
                lastTransitionTime = System.currentTimeMillis()
                // Usage is credited in slices. For example, a start at 1000 ms followed by a
                // second start at 6000 ms adds 5000 ms, and startTimestamp then moves to 6000 so
                // that span is not counted twice.
                addUsageTime(activity, sessionDuration)
            } else {
                wasBackgrounded = true
            }
        }

        startTimestamp = System.currentTimeMillis()

        // Pairs with onActivityStopped: a stop during a configuration change skips the decrement,
        // so the recreated activity's start skips the increment and the count stays balanced. The
        // timing above still runs before this check.
        if (changingConfig) { // 配置变更不计数
            changingConfig = false
            return
        }
        startedCount++


    }

    override fun onActivityResumed(activity: Activity) {
        ActivityStackManager.instance.moveActivityToTop(activity)
        currentActivityRef = WeakReference(activity)
        lastTransitionTime = System.currentTimeMillis()
        accumulatePauseTime(activity)

        // ======== 记录回前台时间 ========
        if (wasBackgrounded) {
            // The app is only treated as back in the foreground when the screen is interactive;
            // otherwise wasBackgrounded stays set and a later resume checks again.
            if (isScreenOn(activity)) {
                isForeground = true
            }
        }
        if (isForeground) {
            wasBackgrounded = false
        }
        LogUtils.logVerbose("isExistKey===" + hasKey)
        // The key is read on each resume until it is non-empty; after that hasKey stays true and
        // every resume sends a timing report.
        if (!hasKey) {
            val key = AndroidHttpConfig.securityKey
            hasKey = !key.isNullOrEmpty()
            LogUtils.logVerbose("isExistKey===111====" + hasKey)

        }
        if (hasKey) {
            ReportHelper.instance
                .sendTimingReport(
                    activity,
                    0,
                    activity.javaClass.simpleName
                )
        }

        resumedTime = System.currentTimeMillis()

    }

    override fun onActivityPaused(activity: Activity) {
        lastActivityName = getActivityName(activity)
        lastActivityHash = activity.hashCode()
        lastPauseTime = System.currentTimeMillis()
        // lastTransitionTime is the latest recorded transition, which may be a start, a stop or a
        // destroy rather than this resume; duration below is measured from resumedTime instead.
        AnalyticsEvents.logPageDisappear(activity, lastPauseTime - lastTransitionTime)
        val duration = System.currentTimeMillis() - resumedTime
        val source = activity.javaClass.simpleName
        AnalyticsEvents.logAppUserTime(duration, source)

    }

    private fun accumulatePauseTime(activity: Activity) {
        val currentActivityName: String? = getActivityName(activity)
        val currentActivityHash = activity.hashCode()

        // The gap is only added when the same activity instance that paused last resumes or stops,
        // and only if the gap exceeds one second. For example, a pause at 10000 followed by a stop
        // at 12000 adds 2000, while a stop at 10500 adds nothing. The markers are cleared
        // afterwards, so each pause is counted at most once.
        if (currentActivityName == lastActivityName
            && currentActivityHash == lastActivityHash
        ) {
            val now = System.currentTimeMillis()
            // 防止瞬时切换导致计时异常（例如 1 秒内返回）
            if (now - lastPauseTime > 1000) {
                totalDuration += now - lastPauseTime
            }
        }
        lastActivityHash = -1
        lastActivityName = null
        lastPauseTime = 0
    }

    override fun onActivityStopped(activity: Activity) {
        accumulatePauseTime(activity)
        if (activity.isChangingConfigurations()) { // 排除因屏幕旋转、语言切换等配置变更导致的假“进入后台”
            changingConfig = true
            return
        }
        startedCount--
        if (startedCount == 0) {
            isForeground = false
            sessionDuration = System.currentTimeMillis() - startTimestamp
            addUsageTime(activity, sessionDuration)
            lastTransitionTime = System.currentTimeMillis()
        }
    }

    private fun addUsageTime(context: Context?, duration: Long) {
        // Reads the stored total and writes it back with duration added; the context argument is
        // not used.
        UsageTimeStore.setUsageTime(UsageTimeStore.getUsageTime() + duration)

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStackManager.instance.removeActivity(activity)
        // A destroy while in the foreground credits the slice so far and restarts the slice timer.
        if (isForeground) {
            sessionDuration = System.currentTimeMillis() - startTimestamp
            addUsageTime(activity, sessionDuration)
            startTimestamp = System.currentTimeMillis()
        }
        lastTransitionTime = System.currentTimeMillis()
    }

    companion object {
        /**
         * Shared by all instances, set on create and on resume, and held weakly, so get() returns
         * null once the activity is collected.
         */
        var currentActivityRef: WeakReference<Activity>? = null
    }
}
