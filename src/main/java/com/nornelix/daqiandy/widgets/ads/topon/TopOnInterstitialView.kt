/*
 * Checks whether one auto-loaded interstitial placement is ready, shows it, and forwards the SDK's
 * events to an InterstitialListener. show stores the caller's listener before asking the SDK to
 * display the ad. Clicks, shows and video errors are forwarded to the listener, while close and
 * video start/end are only logged.
 */
package com.nornelix.daqiandy.widgets.ads.topon

import android.app.Activity
import com.nornelix.daqiandy.widgets.ads.InterstitialListener
import com.brilano.sdk.core.api.ATAdInfo
import com.brilano.sdk.core.api.AdError
import com.brilano.sdk.interstitial.api.ATInterstitialAutoAd
import com.brilano.sdk.interstitial.api.ATInterstitialAutoEventListener
import com.nornelix.base.utils.LogUtils

class TopOnInterstitialView private constructor() : ATInterstitialAutoEventListener() {
    companion object {
        var TAG = TopOnInterstitialView::class.simpleName
        val instance: TopOnInterstitialView by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            TopOnInterstitialView()
        }
    }

    /**
     * This holds the listener from the latest show call, and it stays null until the first show,
     * so earlier events are only logged.
     */
    private var listener: InterstitialListener? = null
    fun isReady(): Boolean {
        // This checks the same placement ID that TopOnHelper.initInterstitialAd registers for
        // auto-loading.
        return ATInterstitialAutoAd.isAdReady("YOUR_TOPON_INTERSTITIAL_PLACEMENT_ID")
    }

    override fun onInterstitialAdClicked(atAdInfo: ATAdInfo?) {
        LogUtils.logVerbose(TAG + "=====onInterstitialAdClicked")
        listener?.onAdClicked()
    }

    override fun onInterstitialAdClose(atAdInfo: ATAdInfo?) {
        LogUtils.logVerbose(TAG + "=====onInterstitialAdClose")
    }

    override fun onInterstitialAdShow(atAdInfo: ATAdInfo?) {
        // 广告开始展示
        LogUtils.logVerbose(TAG + "=====onInterstitialAdShow")
        listener?.onAdShow()
    }

    override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo?) {
        LogUtils.logVerbose(TAG + "=====onInterstitialAdVideoEnd")
    }

    override fun onInterstitialAdVideoError(adError: AdError?) {
        LogUtils.logVerbose(TAG + "=====onInterstitialAdVideoError")
        // A video error is reported to the caller as onAdFailed.
        listener?.onAdFailed()
    }

    override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo?) {
        LogUtils.logVerbose(TAG + "=====onInterstitialAdVideoStart")
    }

    fun show(activity: Activity, listener: InterstitialListener) {
        // The listener is stored before the SDK call, so any callback fired during show already
        // reaches it.
        this.listener = listener
        ATInterstitialAutoAd.show(activity, "YOUR_TOPON_INTERSTITIAL_PLACEMENT_ID", this)
    }
}
