/*
 * Shows rewarded videos from one auto-loaded placement and turns the SDK's playback events into
 * AdsRewardListener calls, adding a top or bottom overlay while the ad plays. showRewardAd stores
 * every per-show option in fields of the shared singleton, resets isComplete and isClose, and
 * shows the ad with a scenario ID from TopOnHelper.getScenarioID. The callbacks then read those
 * fields. onRewardedVideoAdPlayStart picks the overlay, onReward and the overlay callbacks change
 * isComplete, and onRewardedVideoAdClosed reports complete only when isComplete is true. A second
 * showRewardAd before the first ad closes overwrites the first call's listener and options.
 */
package com.nornelix.daqiandy.widgets.ads.topon

import android.app.Activity
import com.nornelix.daqiandy.app.ActivityTracker
import com.nornelix.daqiandy.bean.AdsMaxStateBean
import com.nornelix.daqiandy.widgets.ads.AdsRewardListener
import com.nornelix.daqiandy.widgets.ads.AdsTopVIewUtil
import com.nornelix.daqiandy.widgets.ads.ReportThirdPlatformData
import com.brilano.sdk.core.api.ATAdInfo
import com.brilano.sdk.core.api.ATShowConfig
import com.brilano.sdk.core.api.AdError
import com.brilano.sdk.rewardvideo.api.ATRewardVideoAd
import com.brilano.sdk.rewardvideo.api.ATRewardVideoAutoAd
import com.brilano.sdk.rewardvideo.api.ATRewardVideoAutoEventListener
import kotlin.jvm.JvmStatic
import com.nornelix.base.utils.LogUtils

class TopOnRewardView private constructor() :
    ATRewardVideoAutoEventListener() {
    companion object {
        var TAG = "TopOneRewardView"

        @JvmStatic
        val instance: TopOnRewardView by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            TopOnRewardView()
        }
    }

    /**
     * This is passed to addViewToContent only when the top view is shown.
     */
    var isCricketAds = false
    var listener: AdsRewardListener? = null

    //是否完成
    var isComplete = false

    //是否关闭
    var isClose = false
    /**
     * When this is true and closeViewBean allows it, play start adds the top view, otherwise it
     * adds the bottom view.
     */
    private var isShowTopView: Boolean = false  //是否显示顶部弹窗
    var closeViewBean: AdsMaxStateBean? = null
    var topViewStr: AdsTopVIewUtil.TopViewContentBean? = null
    var bottomPb: AdsMaxStateBean? = null
    /**
     * The overlay helper is created on the first play start and reused for every later show.
     */
    var topVIewUtil: AdsTopVIewUtil? = null
    var placement: String? = null
    var filmStr: String? = null
    var filmId: Long? = null
    /**
     * This enters the scenario mapped from placementID, then returns readiness of the fixed reward
     * placement, so placementID changes only the scenario and not the answer.
     */
    fun isReady(placementID: String): Boolean {
        ATRewardVideoAd.entryAdScenario(
            "YOUR_TOPON_REWARD_PLACEMENT_ID", TopOnHelper.instance.getScenarioID(placementID)
        )
        return ATRewardVideoAutoAd.isAdReady("YOUR_TOPON_REWARD_PLACEMENT_ID")
    }

    override fun onReward(atAdInfo: ATAdInfo?) {
        // After dialogLeftBtnClick sets isClose, the SDK reward no longer marks completion for
        // this show.
        if (!isClose) {
            isComplete = true
        }
        LogUtils.logVerbose(TAG + "===onReward====isComplete===" + isComplete + "==isClose===" + isClose + "===atAdInfo===" + atAdInfo)
    }


    override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo?) {
        LogUtils.logVerbose(TAG + "===onRewardedVideoAdClosed====isComplete===" + isComplete + "===atAdInfo===" + atAdInfo)
        // Only a completed show cancels the countdown and calls complete, and an incomplete close
        // calls nothing on the listener.
        if (isComplete) {
            topVIewUtil?.cancelCountDownTimer()
            listener?.complete()
        }
    }

    override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo?) {
        LogUtils.logVerbose(TAG + "===onRewardedVideoAdPlayClicked====atAdInfo===" + atAdInfo)
        listener?.click()
    }

    override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo?) {
        LogUtils.logVerbose(TAG + "===onRewardedVideoAdPlayEnd====isComplete===" + isComplete + "===atAdInfo===" + atAdInfo)
        // Unlike onReward, this does not check isClose, so reaching the end of the video sets
        // isComplete regardless of the dialog choice.
        isComplete = true
    }

    override fun onRewardedVideoAdPlayFailed(adError: AdError?, atAdInfo: ATAdInfo?) {
        LogUtils.logVerbose(TAG + "===onRewardedVideoAdPlayFailed====atAdInfo===" + atAdInfo + "==errorCode==" + adError)
        listener?.failed()
    }

    override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo?) {
        LogUtils.logVerbose(TAG + "===onRewardedVideoAdPlayStart====atAdInfo===" + atAdInfo)
        // For example, isShowTopView true with a null closeViewBean gives the top view, status
        // false gives the bottom view, and isShowTopView false always gives the bottom view.
        if (isShowTopView && (closeViewBean == null || closeViewBean?.status == true)) {
            if (topVIewUtil == null) {
                topVIewUtil = AdsTopVIewUtil()
            }
            // The overlay is attached to the activity held by ActivityTracker, not the activity
            // passed to showRewardAd.
            topVIewUtil?.addViewToContent(
                ActivityTracker.currentActivityRef?.get(),
                closeViewBean,
                topViewStr,
                isCricketAds,
                filmStr,
                filmId
            )
            // The overlay listener is set again on every play start, and each callback logs and
            // forwards to the current listener.
            topVIewUtil?.setAdsTopViewListener(object : AdsTopVIewUtil.AdsTopViewListener {
                override fun confirm() {
                    LogUtils.logVerbose(TAG + "===topVIewUtil===confirm")
                    listener?.topViewCloseAds()
                }

                override fun topViewClick() {
                    LogUtils.logVerbose(TAG + "===topVIewUtil===topViewClick")
                    listener?.topViewClick()
                }

                override fun topViewShow() {
                    LogUtils.logVerbose(TAG + "===topVIewUtil===topViewShow")
                    listener?.topViewShow()
                }

                override fun dialogShow() {
                    LogUtils.logVerbose(TAG + "===topVIewUtil===dialogShow")
                    listener?.dialogShow()
                }

                override fun dialogLeftBtnClick() {
                    LogUtils.logVerbose(TAG + "===topVIewUtil===dialogLeftBtnClick")
                    // Clearing isComplete and setting isClose means a later onReward cannot
                    // restore completion, so the close callback will not report complete.
                    isComplete = false
                    isClose = true
                    listener?.dialogLeftBtnClick()
                }

                override fun dialogRightBtnClick() {
                    LogUtils.logVerbose(TAG + "===topVIewUtil===dialogRightBtnClick")
                    listener?.dialogRightBtnClick()
                }

                override fun onFinish() {
                    LogUtils.logVerbose(TAG + "===topVIewUtil===onFinish")
                    listener?.onFinish()
                }

                override fun onLoginVip() {
                    LogUtils.logVerbose(TAG + "===topVIewUtil===onLoginVip")
                    // The VIP login path marks the show complete, so closing the ad then reports
                    // complete.
                    isComplete = true
                    listener?.onLoginVip()
                }

                override fun closePop() {
                    LogUtils.logVerbose(TAG + "===topVIewUtil===closePop")
                    listener?.topViewClosePop()
                }
            })
        } else {
            if (topVIewUtil == null) {
                topVIewUtil = AdsTopVIewUtil()
            }
            topVIewUtil?.addBottomViewToContent(
                ActivityTracker.currentActivityRef?.get(),
                bottomPb,
                filmStr,
                filmId
            )
        }
        // show is reported after the overlay is added, in both branches.
        listener?.show()
    }


    fun showRewardAd(
        activity: Activity?,
        placementID: String,
        isShowTopView: Boolean = true,  //是否显示顶部弹窗
        closeViewBean: AdsMaxStateBean? = null,
        topViewStr: AdsTopVIewUtil.TopViewContentBean?= null,
        isCricketAds: Boolean = false,
        bottomPb: AdsMaxStateBean? = null,
        firstWatched: Boolean = false,
        filmStr: String? = null,
        filmId: Long? = null,
        listener: AdsRewardListener
    ) {
        // The reward report is sent at the start of every show request, before any state is set.
        ReportThirdPlatformData.instance.reportReward(0)
        this.listener = listener
        this.isShowTopView = isShowTopView
        this.closeViewBean = closeViewBean
        this.topViewStr = topViewStr
        this.isCricketAds = isCricketAds
        this.bottomPb = bottomPb
        // The flags are reset per show so a previous ad's completion or close choice does not
        // carry over.
        isComplete = false
        this.filmStr = filmStr
        this.filmId = filmId
        isClose = false
        val scenarioID = TopOnHelper.instance.getScenarioID(placementID)
        // The scenario goes into the show config, using the same mapping that isReady uses.
        val config = ATShowConfig.Builder().scenarioId(scenarioID).build()
        LogUtils.logVerbose(TAG + "===showRewardAd====rewardId===YOUR_TOPON_REWARD_PLACEMENT_ID===scenarioID==" + scenarioID + "===isComplete==" + isComplete)
        // This object receives the show's events, and the nullable activity is passed through
        // unchanged.
        ATRewardVideoAutoAd.show(
            activity,
            "YOUR_TOPON_REWARD_PLACEMENT_ID",
            config,
            this
        )
    }
}
