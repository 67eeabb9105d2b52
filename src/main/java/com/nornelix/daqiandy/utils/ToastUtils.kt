/*
 * Shows long toasts through the application context and silently drops three kinds of message:
 * empty ones, any message within 500 ms of the last toast shown, and a repeat of the last shown
 * message within 3000 ms of it.
 */
package com.nornelix.daqiandy.utils

import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.StringRes
import com.nornelix.daqiandy.app.DqApplication

object ToastUtils {
    private const val MIN_SHOW_TIME = 500
    private const val MIN_SHOW_SAME_TIME = 3000

    /**
     * These fields change only when a toast is actually shown, so dropped calls don't extend the
     * window. For example, "A" at 0 ms is shown, "A" at 2000 ms is dropped, and "A" at 3100 ms is
     * shown.
     */
    private var lastShowTime: Long = 0
    private var lastShowMsg = ""


    fun show(@StringRes resId: Int?) {
        resId ?: return;
        show(DqApplication.getInstance().getString(resId))
    }

    fun show(msg: String?) {
        if (TextUtils.isEmpty(msg)) return
        val nowShowTime = System.currentTimeMillis()
        if (nowShowTime - lastShowTime < MIN_SHOW_TIME) return//不管什么消息，保持最短时间间隔
        if (nowShowTime - lastShowTime < MIN_SHOW_SAME_TIME && msg == lastShowMsg) return//一定时间内不重复相同的提示
        Toast.makeText(DqApplication.getInstance(), msg, Toast.LENGTH_LONG).show()
        lastShowTime = nowShowTime
        lastShowMsg = msg!!
    }

}
