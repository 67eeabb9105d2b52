package com.nornelix.daqiandy.widgets.ads.max

/** Events of a pop-up dialog ad: shown, dismissed, and torn down. [au] is the ad unit shown. */
interface YowinDialogCallback {
    fun show(au: String?)
    fun dimsiss(au: String?, adsId: String?)
    fun destory()
}
