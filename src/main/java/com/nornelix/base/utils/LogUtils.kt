/*
 * Routes every logging method through one private writer that checks a global switch and sends the
 * text to logcat at the method's priority; the aliases differ only in name, level and whether they
 * take a tag.
 */
package com.nornelix.base.utils

import android.util.Log

/**
 * App-wide logger. Every method writes to logcat under [TAG] (or the given tag) while [debugEnabled].
 */
object LogUtils {
    const val TAG = "nornelix"

    /**
     * Settable from Java as a plain field; when false every method returns without logging.
     */
    @JvmField
    var debugEnabled = true

    /**
     * Log.println writes at the given priority, so each alias picks its level only by the constant
     * it passes here.
     */
    private fun write(priority: Int, tag: String?, msg: Any?) {
        if (!debugEnabled) return
        // A null tag falls back to TAG, and a null msg is written as the text null.
        Log.println(priority, tag ?: TAG, msg.toString())
    }

    @JvmStatic fun log(msg: Any?) = write(Log.DEBUG, TAG, msg)
    @JvmStatic fun d(msg: Any?) = write(Log.DEBUG, TAG, msg)
    @JvmStatic fun d(tag: String?, msg: Any?) = write(Log.DEBUG, tag, msg)
    @JvmStatic fun debug(msg: Any?) = write(Log.DEBUG, TAG, msg)
    @JvmStatic fun debug(tag: String?, msg: Any?) = write(Log.DEBUG, tag, msg)
    @JvmStatic fun logDebug(msg: Any?) = write(Log.DEBUG, TAG, msg)
    @JvmStatic fun logDebugPair(tag: String?, msg: Any?) = write(Log.DEBUG, tag, msg)
    @JvmStatic fun logWithTag(tag: String?, msg: Any?) = write(Log.DEBUG, tag, msg)
    @JvmStatic fun logMessage(msg: Any?) = write(Log.DEBUG, TAG, msg)
    @JvmStatic fun print(msg: Any?) = write(Log.DEBUG, TAG, msg)
    @JvmStatic fun printLog(msg: Any?) = write(Log.DEBUG, TAG, msg)
    @JvmStatic fun logTrace(msg: Any?) = write(Log.VERBOSE, TAG, msg)
    @JvmStatic fun v(msg: Any?) = write(Log.VERBOSE, TAG, msg)
    @JvmStatic fun v(tag: String?, msg: Any?) = write(Log.VERBOSE, tag, msg)
    @JvmStatic fun logVerbose(msg: Any?) = write(Log.VERBOSE, TAG, msg)
    @JvmStatic fun info(msg: Any?) = write(Log.INFO, TAG, msg)
    @JvmStatic fun info(tag: String?, msg: Any?) = write(Log.INFO, tag, msg)
    @JvmStatic fun i(msg: Any?) = write(Log.INFO, TAG, msg)
    @JvmStatic fun i(tag: String?, msg: Any?) = write(Log.INFO, tag, msg)
    @JvmStatic fun logInfo(msg: Any?) = write(Log.INFO, TAG, msg)
    @JvmStatic fun logInfoPair(tag: String?, msg: Any?) = write(Log.INFO, tag, msg)
    @JvmStatic fun warn(msg: Any?) = write(Log.WARN, TAG, msg)
    @JvmStatic fun warn(tag: String?, msg: Any?) = write(Log.WARN, tag, msg)
    @JvmStatic fun logWarn(msg: Any?) = write(Log.WARN, TAG, msg)
    @JvmStatic fun e(msg: Any?) = write(Log.ERROR, TAG, msg)
    @JvmStatic fun e(tag: String?, msg: Any?) = write(Log.ERROR, tag, msg)
    @JvmStatic fun error(msg: Any?) = write(Log.ERROR, TAG, msg)
    @JvmStatic fun error(tag: String?, msg: Any?) = write(Log.ERROR, tag, msg)
    @JvmStatic fun logError(msg: Any?) = write(Log.ERROR, TAG, msg)
    /**
     * The throwable's stack trace is the whole message, written at error level.
     */
    @JvmStatic fun logException(t: Throwable?) = write(Log.ERROR, TAG, Log.getStackTraceString(t))
    @JvmStatic fun exception(tag: String?, t: Throwable?) = write(Log.ERROR, tag, Log.getStackTraceString(t))
    /**
     * Message first, then a line break, then the stack trace, so both land in one log entry.
     */
    @JvmStatic fun error(tag: String?, msg: Any?, t: Throwable?) = write(Log.ERROR, tag, "$msg\n" + Log.getStackTraceString(t))
    @JvmStatic fun exception(tag: String?, msg: Any?, t: Throwable?) = write(Log.ERROR, tag, "$msg\n" + Log.getStackTraceString(t))
    @JvmStatic fun logCrash(t: Throwable?) = write(Log.ERROR, TAG, Log.getStackTraceString(t))
}
