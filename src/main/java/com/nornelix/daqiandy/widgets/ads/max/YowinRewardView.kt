/*
 * Picks a network from SelfOperateAdsHelper's ad type and routes every network's callbacks through
 * one shared adapter, maxListener. rewardListener receives the detailed ad events, while
 * RewardListener only learns of a reward and of closing. Both listeners are single fields that
 * each setter replaces. They must be set before showAd, because its callbacks read them at the
 * moment they fire.
 */
package com.nornelix.daqiandy.widgets.ads.max

import android.app.Activity
import app.ads.AdmobRewardView
import com.nornelix.daqiandy.app.ActivityTracker
import com.nornelix.daqiandy.bean.AdsMaxStateBean
import com.nornelix.daqiandy.dataplatform.DataPlatformManager
import com.nornelix.daqiandy.requestBody.MaxReportBean
import com.nornelix.daqiandy.ui.ads.SelfOperateAdsHelper
import com.nornelix.daqiandy.widgets.ads.AdsRewardListener
import com.nornelix.daqiandy.widgets.ads.AdsTopVIewUtil
import com.nornelix.daqiandy.widgets.ads.topon.TopOnRewardView

/**
 * The app's rewarded-ad entry point. It shows the rewarded ad of the network the ad configuration
 * names (thirdAdType 1 = MAX through [MaxRewardView], 3 = TopOn, 4 = AdMob) and passes its
 * callbacks on to the current [RewardAdsListener] and [RewardListener]; an ad that isn't ready
 * reports failed().
 */
class YowinRewardView private constructor() {

    companion object {
        /**
         * Gives Java a static-style getter named instance(), alongside getInstance().
         */
        @get:JvmName("instance")
        val instance: YowinRewardView by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { YowinRewardView() }

        fun getInstance(): YowinRewardView = instance
    }

    var rewardListener: RewardAdsListener? = null
    private var yowinAdId: Int? = null
    private var listener: RewardListener? = null

    /**
     * One adapter is handed to the MAX, TopOn and AdMob views alike. It forwards events to
     * rewardListener, reports MAX shows and clicks to the data platform, and turns failed and
     * complete into RewardListener calls.
     */
    private val maxListener = object : MaxRewardView.RewardAdsListener, AdsRewardListener {
        override fun onLoginVip() { rewardListener?.onLoginVip() }
        override fun click() {
            // yowinAdId is non-null only after the MAX branch set it, so TopOn and AdMob events
            // are not reported here.
            yowinAdId?.let { DataPlatformManager.getInstance().saveYowinEvent(it, MaxReportBean.TYPE_CLICK_EVENT) }
            rewardListener?.click()
        }
        override fun show() {
            yowinAdId?.let { DataPlatformManager.getInstance().saveYowinEvent(it, MaxReportBean.TYPE_SHOW_EVENT) }
            rewardListener?.show()
        }
        override fun success() { rewardListener?.success() }
        // A failure also closes for RewardListener, so its caller goes on without a reward.
        override fun failed() {
            rewardListener?.failed()
            listener?.onAdClose()
        }
        // The order is onUserRewarded, then complete, then onReward, then onAdClose.
        override fun complete() {
            rewardListener?.onUserRewarded()
            rewardListener?.complete()
            listener?.onReward()
            listener?.onAdClose()
        }
        override fun topViewCloseAds() { rewardListener?.topViewCloseAds() }
        override fun topViewClosePop() { rewardListener?.topViewClosePop() }
        override fun topViewShow() { rewardListener?.topViewShow() }
        override fun topViewClick() { rewardListener?.topViewClick() }
        override fun dialogShow() { rewardListener?.dialogShow() }
        override fun dialogRightBtnClick() { rewardListener?.dialogRightBtnClick() }
        override fun dialogLeftBtnClick() { rewardListener?.dialogLeftBtnClick() }
    }

    fun createRewardedAd(activity: Activity) {
        MaxRewardView.instance.createRewardedAd(activity)
    }

    /**
     * The public rewardListener property already has a JVM setter with the signature
     * setRewardListener(RewardAdsListener). This function therefore needs another JVM name.
     */
    @JvmName("setRewardAdsListener")
    fun setRewardListener(listener: RewardAdsListener) {
        rewardListener = listener
    }

    fun setRewardListener(listener: RewardListener) {
        this.listener = listener
    }

    /**
     * Shows the rewarded ad for [placement]. [isShowTopView], [adsMaxStateBean] and [adsTopBean] decide the
     * top view shown over the ad; the remaining arguments describe the request and are not needed by the Max ad.
     */
    fun showAd(
        placement: String,
        isShowTopView: Boolean = true,
        adsMaxStateBean: AdsMaxStateBean? = null,
        adsTopBean: AdsTopVIewUtil.TopViewContentBean? = null,
        isShowDialog: Boolean = false,
        bottomPb: AdsMaxStateBean? = null,
        isTopPolicyFilter: Boolean = false,
        movieName: String? = null,
        episodeId: Long? = null
    ) {
        // The full-screen placements follow the landscape reward config, the others the portrait one.
        val isFullScreen = placement.contains("full_screen")
        // Cleared on each show so that an earlier MAX id does not tag the events of another
        // network's ad.
        yowinAdId = null
        // A null type falls back to 1, and every value other than 3 or 4 takes the MAX branch.
        when (SelfOperateAdsHelper.instance.getAdType(isFullScreenAd = isFullScreen) ?: 1) {
            3 -> {
                val topOn = TopOnRewardView.instance
                // A TopOn ad that isn't ready reports failed through the adapter, so
                // RewardListener also gets onAdClose.
                if (!topOn.isReady(placement)) {
                    maxListener.failed()
                    return
                }
                // The activity may be null when no activity is tracked.
                topOn.showRewardAd(
                    ActivityTracker.currentActivityRef?.get(), placement, isShowTopView, adsMaxStateBean, adsTopBean,
                    bottomPb = bottomPb, filmStr = movieName, filmId = episodeId, listener = maxListener
                )
            }
            4 -> {
                val admob = AdmobRewardView.instance
                val activity = ActivityTracker.currentActivityRef?.get()
                // AdMob gets no readiness check here: it is configured with the adapter and then
                // shown.
                admob.configure(activity, maxState = adsMaxStateBean, adsTopViewContent = adsTopBean, listener = maxListener)
                admob.showAd(activity)
            }
            else -> {
                // Shows and clicks of the Yowin (MAX) ad go to the data platform under its config id.
                yowinAdId = adsMaxStateBean?.id ?: 0
                // The adapter is set before show, so callbacks raised during show reach it.
                MaxRewardView.instance.setRewardListener(maxListener)
                MaxRewardView.instance.show(placement, isShowTopView, adsMaxStateBean, adsTopBean)
            }
        }
    }

    /**
     * Methods without bodies must be implemented, and the rest default to doing nothing.
     */
    interface RewardAdsListener {
        fun click()
        fun show()
        fun failed()
        fun complete()
        fun success()
        fun topViewCloseAds()
        fun topViewClosePop()
        fun onLoginVip() {}
        fun onBackSelfAd() {}
        fun onUserRewarded() {}
        fun topViewShow() {}
        fun topViewClick() {}
        fun dialogShow() {}
        fun dialogRightBtnClick() {}
        fun dialogLeftBtnClick() {}
    }

    /**
     * Only the reward and the close reach it: onReward comes before onAdClose on completion, and a
     * failure gives onAdClose alone.
     */
    interface RewardListener {
        fun onReward()
        fun onAdClose()
    }
}
