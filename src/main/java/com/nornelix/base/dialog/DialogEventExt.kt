package com.nornelix.base.dialog

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs the logged-out dialog to analytics: [type] 1 = shown, 2 = closed. */
fun Context.sendEvent(type: Int, value: Int) {
    FirebaseAnalytics.getInstance(this).logEvent("log_out_dialog", Bundle().apply {
        putInt("type", type)
        putInt("value", value)
    })
}
