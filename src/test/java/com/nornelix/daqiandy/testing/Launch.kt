package com.nornelix.daqiandy.testing

import android.app.Activity
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The intent a screen's own starter sends when called from a plain activity, as callers call it. */
fun intentStartedBy(start: (Activity) -> Unit): Intent {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    start(host)
    return shadowOf(host).nextStartedActivity
}
