/*
 * Routes interstitial ad calls to one of three providers, chosen by thirdAdType from
 * AdsConfigManager. Type 1 goes to the Max helpers, 3 to TopOn and 4 to InterstitialAdManager.
 * Each method reads the type again and falls back to 1 when no interstitial config exists. If the
 * config changes between initAd and show, show therefore checks a different provider from the one
 * that loaded.
 */
package com.nornelix.daqiandy.widgets.ads

import android.app.Activity
import ads.AdsConfigManager
import app.ads.InterstitialAdManager
import com.nornelix.daqiandy.widgets.ads.max.MaxAdsHelper
import com.nornelix.daqiandy.widgets.ads.max.MaxInterstitialView
import com.nornelix.daqiandy.widgets.ads.topon.TopOnHelper
import com.nornelix.daqiandy.widgets.ads.topon.TopOnInterstitialView
import kotlin.LazyThreadSafetyMode
import com.nornelix.base.utils.LogUtils

class InterstitialAdHelper private constructor() {

    companion object {
        /**
         * SYNCHRONIZED lazy creates exactly one instance, on first access, even when several
         * threads reach it at once.
         */
        val instance: InterstitialAdHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            InterstitialAdHelper()
        }

        val TAG = InterstitialAdHelper::class.simpleName

    }

    /**
     * Only type 4 has anything to release; every other type returns without doing anything.
     */
    fun clearAd() {
        val adType = AdsConfigManager.getInterAd()?.thirdAdType ?: 1
        LogUtils.logVerbose("$TAG====adType==isReady===$adType")
        when (adType) {
            4 -> {
                InterstitialAdManager.instance.release()
            }
        }
    }

    /**
     * Type 3 needs an Activity and is skipped when it is null. Type 4 calls dismiss here instead
     * of loading, and any other type does nothing.
     */
    fun initAd(activity: Activity?) {
        val adType = AdsConfigManager.getInterAd()?.thirdAdType ?: 1
        LogUtils.logVerbose("$TAG====adType==initAd===$adType")
        when (adType) {
            1 -> {
                MaxAdsHelper.instance.interstitialADLoad()
            }
            3 -> {
                activity?.let {
                    TopOnHelper.instance.initInterstitialAd(it)
                }
            }
            4 -> {
                InterstitialAdManager.instance.dismiss()
            }
        }
    }

    /**
     * A type with no branch, such as 2, reports false, which matches show sending onAdFailed for
     * it.
     */
    fun isReady(): Boolean {
        val adType = AdsConfigManager.getInterAd()?.thirdAdType ?: 1
        LogUtils.logVerbose("$TAG====adType==isReady===$adType")
        return when (adType) {
            1 -> {
                MaxInterstitialView.instance.isReady()
            }
            3 -> {
                TopOnInterstitialView.instance.isReady()
            }
            4 -> {
                InterstitialAdManager.instance.isReady()
            }
            else -> false
        }
    }

    /**
     * 显示全屏广告
     */
    fun show(activity: Activity, listener: InterstitialListener) {
        // When the chosen ad is not ready, or the type is unknown, nothing is shown and the
        // listener gets onAdFailed(), so the caller carries on. Type 1 creates its ad before
        // checking readiness.
        val adType = AdsConfigManager.getInterAd()?.thirdAdType ?: 1
        LogUtils.logVerbose("$TAG====adType==show===$adType")
        when (adType) {
            1 -> {
                MaxInterstitialView.instance.createInterstitialAd()
                if (MaxInterstitialView.instance.isReady()) {
                    MaxInterstitialView.instance.showAd(activity, listener)
                } else {
                    LogUtils.logVerbose("$TAG==MaxInterstitialView failed")
                    listener.onAdFailed()
                }
            }
            3 -> {
                if (TopOnInterstitialView.instance.isReady()) {
                    TopOnInterstitialView.instance.show(activity, listener)
                } else {
                    LogUtils.logVerbose("$TAG===TopOnInterstitialView failed")
                    listener.onAdFailed()
                }
            }
            4 -> {
                if (InterstitialAdManager.instance.isReady()) {
                    InterstitialAdManager.instance.showInterstitial(activity, listener)
                } else {
                    LogUtils.logVerbose("$TAG===AdmobInterstitialView failed")
                    listener.onAdFailed()
                }
            }
            else -> listener.onAdFailed()
        }
    }
}
