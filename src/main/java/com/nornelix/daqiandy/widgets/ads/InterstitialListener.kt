package com.nornelix.daqiandy.widgets.ads

/** Events of an interstitial ad; each has an empty default. */
interface InterstitialListener {
    fun onAdShow() {}
    fun onAdClicked() {}
    /** No fill, or the ad could not be shown. */
    fun onAdFailed() {}
    fun onAdClose() {}
}
