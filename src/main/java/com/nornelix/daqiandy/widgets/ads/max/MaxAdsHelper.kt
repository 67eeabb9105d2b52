package com.nornelix.daqiandy.widgets.ads.max

/** Entry points for preparing the MAX ads ahead of their use. */
class MaxAdsHelper private constructor() {

    companion object {
        val instance: MaxAdsHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MaxAdsHelper() }
    }

    /** Creates and loads the shared interstitial if it doesn't exist yet. */
    fun interstitialADLoad() {
        MaxInterstitialView.instance.createInterstitialAd()
    }
}
