/*
 * Shows long toasts using the application context, dropping any toast within 500 ms of the last
 * one shown and repeats of the same text within 3000 ms.
 */
package app.util

import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.StringRes
import com.nornelix.daqiandy.app.DqApplication

object Toaster {

    private var lastShownAt = 0L
    private var lastMessage = ""

    private const val DEBOUNCE_MS = 500
    private const val SAME_MESSAGE_WINDOW_MS = 3000

    fun showRes(@StringRes msgId: Int?) {
        if (msgId == null) return
        show(DqApplication.getContext().getString(msgId))
    }

    fun show(msg: String?) {
        if (TextUtils.isEmpty(msg)) return

        val now = System.currentTimeMillis()

        if (now - lastShownAt < DEBOUNCE_MS) return
        // Example: "A" at 0 ms shows, "A" at 2000 ms is dropped, and "B" at 2000 ms shows; only a
        // shown toast moves lastShownAt.
        if (now - lastShownAt < SAME_MESSAGE_WINDOW_MS && msg == lastMessage) return

        Toast.makeText(DqApplication.getContext(), msg, Toast.LENGTH_LONG).show()

        lastShownAt = now
        lastMessage = msg!!
    }
}
