/*
 * Wraps one AppLovin MAX rewarded ad in a process-wide singleton and forwards its lifecycle events
 * to a single RewardAdsListener. createRewardedAd must run first to build the ad, bind this object
 * as its listener and start loading. show then stores the top-view settings and displays the ad if
 * it is ready. When the ad displays, onAdDisplayed may add a tip view to the current activity and
 * relays that view's callbacks to the listener. A hidden ad or a failed load triggers another
 * loadAd.
 */
package com.nornelix.daqiandy.widgets.ads.max

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.app.ActivityTracker
import com.nornelix.daqiandy.bean.AdsMaxStateBean
import com.nornelix.daqiandy.widgets.ads.AdsTopVIewUtil

class MaxRewardView private constructor() : MaxRewardedAdListener {
    var topVIewUtil: AdsTopVIewUtil? = null
    var topViewStr: AdsTopVIewUtil.TopViewContentBean? = null
    var closeViewBean: AdsMaxStateBean? = null
    private var isShowTopView: Boolean = false //是否需要展示广告打开提示
    private var listener: RewardAdsListener? = null

    companion object {
        /**
         * Built on first access under a lock, so every caller shares one ad, one listener and one
         * set of top-view settings.
         */
        val instance: MaxRewardView by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MaxRewardView() }
    }

    /** Set by createRewardedAd; show() reports failed() until then. */
    private lateinit var rewardedAd: MaxRewardedAd

    fun createRewardedAd(activity: Activity) {
        rewardedAd = MaxRewardedAd.getInstance("YOUR_MAX_REWARD_AD_UNIT_ID", activity)
        // Each call replaces the previous ad object and registers this singleton for its events
        // before loading.
        rewardedAd.setListener(this)
        rewardedAd.loadAd()
    }

    override fun onRewardedVideoCompleted(ad: MaxAd?) {
        LogUtils.d("maxAd====onRewardedVideoCompleted===${ad}")
        // The listener is whichever one setRewardListener set last; while it is null, events are
        // only logged.
        listener?.complete()
    }

    override fun onRewardedVideoStarted(ad: MaxAd?) {
        LogUtils.d("maxAd====onRewardedVideoStarted===${ad}")
    }

    override fun onAdClicked(ad: MaxAd?) {
        LogUtils.d("maxAd====onAdLoaded===${ad}")
        listener?.click()
    }

    override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
        // Only logs; the caller learns the video finished through complete() instead.
        LogUtils.d("maxAd====onUserRewarded===${ad}")
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        LogUtils.d("maxAd====onAdDisplayed====onAdLoaded===${ad}" + "    isPlayMovie==" + isShowTopView + "  closeViewBean?.status==" + closeViewBean?.status)
        // Example: isShowTopView true with no bean shows the view; with a bean whose status is
        // false or null it is suppressed, since null == true is false.
        val isShow = if (closeViewBean == null) {
            isShowTopView
        } else {
            isShowTopView && closeViewBean?.status == true
        }
        LogUtils.d("maxAd====onAdDisplayed====isShow===${isShow}")
        if (isShow) {
            // Created on the first display that needs it and reused afterwards.
            if (topVIewUtil == null) {
                topVIewUtil = AdsTopVIewUtil()
            }

            // The activity comes from ActivityTracker's weak reference and may be null here.
            topVIewUtil?.addViewToContent(
                ActivityTracker.currentActivityRef?.get(),
                closeViewBean, topViewStr)

            // Each relay reads the listener field when the event fires, so a listener set after
            // display still receives the events.
            topVIewUtil?.setAdsTopViewListener(object : AdsTopVIewUtil.AdsTopViewListener {
                override fun closePop() {
                    listener?.topViewClosePop()
                }

                override fun confirm() {
                    listener?.topViewCloseAds()
                }

                override fun onLoginVip() {
                    TODO("Not yet implemented")
                }

                override fun topViewClick() {
                    listener?.topViewClick()
                }

                override fun topViewShow() {
                    listener?.topViewShow()
                }

                override fun dialogShow() {
                    listener?.dialogShow()
                }

                override fun dialogRightBtnClick() {
                    listener?.dialogRightBtnClick()
                }

                override fun dialogLeftBtnClick() {
                    listener?.dialogLeftBtnClick()
                }
            })
        }
        // Sent whether or not the tip view was added.
        listener?.show()
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        LogUtils.d("maxAd====onAdDisplayFailed===${ad}")
        listener?.failed()
    }

    override fun onAdHidden(ad: MaxAd?) {
        LogUtils.d("maxAd====onAdHidden====onAdLoaded===${ad}")
        // Loads the next ad once this one is dismissed, so isReady can become true again.
        rewardedAd.loadAd()
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        LogUtils.d("maxAd====onAdLoadFailed===${error}")
        // Retries straight away, so each failed attempt sends the listener another failed() call.
        rewardedAd.loadAd()
        listener?.failed()
    }


    override fun onAdLoaded(ad: MaxAd?) {
        LogUtils.d("maxAd====reward====onAdLoaded===${ad}")
        // Means an ad is loaded, not that a reward was earned.
        listener?.success()
    }

    fun setRewardListener(listener:RewardAdsListener){
        this.listener = listener
    }

    fun show(placement: String, isShowTopView: Boolean = true, closeViewBean: AdsMaxStateBean? = null, topViewStr: AdsTopVIewUtil.TopViewContentBean? = null) {
        LogUtils.d("maxAd====show===placement===${placement}===${isReady()}===isShowTopView==${isShowTopView}====closeViewBean===${closeViewBean}")
        // Stored before showAd because onAdDisplayed reads them later. With no ad loaded or ready
        // the listener gets failed(), so the caller carries on.
        this.isShowTopView = isShowTopView
        this.closeViewBean = closeViewBean
        this.topViewStr = topViewStr
        if (isReady()) {
            rewardedAd.showAd(placement)
        } else {
            listener?.failed()
        }
    }

    /** False until createRewardedAd has run and the ad has loaded. */
    fun isReady(): Boolean = ::rewardedAd.isInitialized && rewardedAd.isReady

    /**
     * Only the first seven methods must be implemented; the tip-view and dialog callbacks default
     * to doing nothing.
     */
    interface RewardAdsListener {
        fun click()
        fun show()
        fun failed()
        fun complete()
        fun success()
        fun topViewCloseAds() //点击顶部浮窗关闭广告回调
        fun topViewClosePop() //点击浮窗取消回调
        fun topViewShow() {} //浮窗展示
        fun topViewClick() {} //点击浮窗
        fun dialogShow() {} // 广告打开提示dialog展示
        fun dialogRightBtnClick() {} //广告打开提示dialog按钮点击
        fun dialogLeftBtnClick() {} //广告打开提示dialog按钮点击
    }

}
