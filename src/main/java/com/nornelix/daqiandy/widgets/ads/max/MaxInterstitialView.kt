package com.nornelix.daqiandy.widgets.ads.max

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.nornelix.daqiandy.app.ActivityTracker
import com.nornelix.daqiandy.widgets.ads.InterstitialListener

/**
 * The shared AppLovin MAX interstitial. It is created on the current activity and loads at once;
 * after each close, or a failed load, it loads again so the next show finds it ready.
 */
class MaxInterstitialView private constructor() : MaxAdListener {

    companion object {
        val instance: MaxInterstitialView by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MaxInterstitialView() }
        private const val AD_UNIT_ID = "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID"
    }

    private var interstitialAd: MaxInterstitialAd? = null
    private var listener: InterstitialListener? = null

    /** Creates and loads the ad once, on the activity in front. */
    fun createInterstitialAd() {
        if (interstitialAd != null) return
        val activity = ActivityTracker.currentActivityRef?.get() ?: return
        interstitialAd = MaxInterstitialAd(AD_UNIT_ID, activity).also {
            it.setListener(this)
            it.loadAd()
        }
    }

    fun isReady(): Boolean = interstitialAd?.isReady == true

    fun showAd(activity: Activity, listener: InterstitialListener) {
        this.listener = listener
        if (isReady()) interstitialAd?.showAd() else listener.onAdFailed()
    }

    override fun onAdLoaded(ad: MaxAd) {}

    override fun onAdDisplayed(ad: MaxAd) {
        listener?.onAdShow()
    }

    override fun onAdHidden(ad: MaxAd) {
        listener?.onAdClose()
        listener = null
        interstitialAd?.loadAd()
    }

    override fun onAdClicked(ad: MaxAd) {
        listener?.onAdClicked()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        listener?.onAdFailed()
        interstitialAd?.loadAd()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        listener?.onAdFailed()
        listener = null
        interstitialAd?.loadAd()
    }
}
