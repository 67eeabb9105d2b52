/*
 * Starts the ad SDK, registers the interstitial and rewarded-video placements for automatic
 * loading, and maps app-side ad keys to SDK scenario IDs. initAds passes the app credentials to
 * the SDK. initInterstitialAd and initReward then register placement IDs, and their load results
 * are only logged. The single shared helper is itself the rewarded-video load listener, while
 * interstitial loads report to an anonymous listener. TopOnRewardView calls getScenarioID both to
 * check readiness and to build the show config.
 */
package com.nornelix.daqiandy.widgets.ads.topon

import android.app.Activity
import android.content.Context
import com.brilano.sdk.core.api.ATSDK
import com.brilano.sdk.core.api.AdError
import com.brilano.sdk.interstitial.api.ATInterstitialAutoAd
import com.brilano.sdk.interstitial.api.ATInterstitialAutoLoadListener
import com.brilano.sdk.rewardvideo.api.ATRewardVideoAutoAd
import com.brilano.sdk.rewardvideo.api.ATRewardVideoAutoLoadListener
import kotlin.jvm.JvmStatic
import com.nornelix.base.utils.LogUtils

/**
 * The private constructor and the lazy instance keep one helper, and it implements the reward
 * auto-load listener so initReward can pass itself as the callback.
 */
class TopOnHelper private constructor() : ATRewardVideoAutoLoadListener {
    companion object {
        val TAG = "TopOneHelper"

        @JvmStatic
        val instance: TopOnHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            TopOnHelper()
        }
    }

    /**
     *获取 TopOn 广告 ScenarioID
     *
     */
    fun getScenarioID(placementId: String): String {
        // Any key not listed, such as "abc" or a misspelt key, falls through to
        // FILM_DETAIL_FULL_SCREEN_REWARD, the same ID that "film_detail_full_screen_reward"
        // yields.
        return when (placementId) {
            "game_ads" -> {
                //游戏局间广告ScenarioID
                TopOnScenarioIDConstant.GAME_ADS
            }
            "reward_before_playvideo" -> {
                TopOnScenarioIDConstant.REWARD_HOME_PLAY
            }
            "short_shows_ads" -> {
                TopOnScenarioIDConstant.SHORT_SHOWS_ADS
            }
            "reward_before_download_ads" -> {
                //下载相关ScenarioID
                TopOnScenarioIDConstant.LOCAL_PLAYER_ADS
            }
            "film_detail_full_screen_reward" -> {
                //详情页弹出广告
                TopOnScenarioIDConstant.FILM_DETAIL_FULL_SCREEN_REWARD
            }
            "film_ad_unlock" -> {
                //剧集播放器解锁
                TopOnScenarioIDConstant.FILM_AD_UNLOCK
            }
            "film_detail_download_reward_ads" -> {
                TopOnScenarioIDConstant.FILM_DOWNLOAD_AD
            }
            "reward_cast_screen_ads" -> {
                TopOnScenarioIDConstant.FILM_CAST_SCREEN_AD
            }
            "film_detail_full_screen_45min_ads" -> {
                //剧集详情
                TopOnScenarioIDConstant.FILM_DETAIL_FULL_SCREEN_45MIN_ADS
            }
            else -> TopOnScenarioIDConstant.FILM_DETAIL_FULL_SCREEN_REWARD
        }
    }

    //初始化广告
    fun initAds(context: Context) {
        // 调试日志
        ATSDK.setNetworkLogDebug(false)
        val appid = "YOUR_TOPON_APP_ID"
        val appKey = "YOUR_TOPON_APP_KEY"
        // Network debug logging is switched off on the line above, before the SDK is initialised
        // with the context, app id and key.
        ATSDK.init(
            context, appid,
            appKey
        )
    }

    fun showDebuggerUI(context: Context) {
    }

    //初始化插屏
    fun initInterstitialAd(activity: Activity) {
        val interstitialPlacementIds: Array<String> = arrayOf(
            "YOUR_TOPON_INTERSTITIAL_PLACEMENT_ID"
        )
        // The SDK starts loading each listed placement by itself, and the listener below only logs
        // each placement's load result.
        ATInterstitialAutoAd.init(
            activity,
            interstitialPlacementIds,
            object : ATInterstitialAutoLoadListener {
                override fun onInterstitialAutoLoadFail(
                    placementId: String?,
                    adError: AdError?,
                ) {
                    // The AdError is not included in this log, so the failure reason is not
                    // recorded here.
                    LogUtils.logVerbose(TAG + "===onInterstitialAutoLoadFail====placementId===" + placementId)
                }

                override fun onInterstitialAutoLoaded(placementId: String?) {
                    LogUtils.logVerbose(TAG + "===onInterstitialAutoLoaded====placementId===" + placementId)
                }
            },
        )
    }

    //初始化激励视频
    fun initReward(context: Context, vararg placementId: String) {
        // The vararg arrives as an Array<String> and is passed on unchanged, so calling with no
        // IDs passes an empty array.
        ATRewardVideoAutoAd.init(context, placementId, this)
    }

    //激励视频监听
    override fun onRewardVideoAutoLoadFail(placementId: String?, adError: AdError?) {
        // A failure is only logged and nothing is retried here.
        LogUtils.logVerbose(TAG + "===onRewardVideoAutoLoadFail====placementId===" + placementId + "====adError===" + adError)
    }

    override fun onRewardVideoAutoLoaded(placementId: String?) {
        LogUtils.logVerbose(TAG + "===onRewardVideoAutoLoaded====placementId===" + placementId)
    }
}
