package com.nornelix.daqiandy.widgets.player

import android.content.res.Resources

/** Size helpers for the players and the screens around them. */
object Utils {

    /** [dp] in pixels at the device's density (not rounded). */
    @JvmStatic
    fun dp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
