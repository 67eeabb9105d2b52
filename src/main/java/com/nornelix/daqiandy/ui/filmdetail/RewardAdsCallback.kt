/*
 * Listener for the rewarded ad that must play before casting. It reports the ad's top view and
 * dialog events to analytics. When casting is earned, it sets AdsConfigManager.CAST_HAS_PLAY_AD
 * and clicks the player's media route button. The caller owns the closePop flag. topViewCloseAds
 * sets it and complete reads it, so closing the ad from its top view cancels the cast.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.utils.LogUtils
import ads.AdsConfigManager
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.widgets.ads.max.YowinRewardView
import kotlin.jvm.internal.Ref

class RewardAdsCallback(private val activity: FilmDetailActivity, private val closePop : Ref.BooleanRef) :
    YowinRewardView.RewardAdsListener {
    /**
     * Treated like a finished ad: the flag is set and casting opens without a completion check.
     */
    override fun onLoginVip() {
        AdsConfigManager.CAST_HAS_PLAY_AD = true
        activity.viewModel.dpPlayer.binding.mediaRouteButton.performClick()
    }

    override fun show() {
    }

    override fun click() {
    }

    override fun complete() {
        LogUtils.debug("setRewardListener -- complete()")
        // The ad has been watched (as the note below says). Casting opens only if it was not
        // closed from the top view first.
        if (!closePop.element) {
            //已看完广告
            AdsConfigManager.CAST_HAS_PLAY_AD = true
            activity.viewModel.dpPlayer.binding.mediaRouteButton.performClick()
        }
    }

    /**
     * A failed ad still opens casting, but CAST_HAS_PLAY_AD is not set.
     */
    override fun failed() {
        LogUtils.debug("setRewardListener -- failed()")
        activity.viewModel.dpPlayer.binding.mediaRouteButton.performClick()
    }

    override fun success() {
        LogUtils.debug("setRewardListener -- success()")
    }

    override fun topViewClick() {
        AnalyticsEvents.rewardTopViewEvent(0, 1)
    }

    override fun topViewClosePop() {
        LogUtils.debug("setRewardListener -- topViewClosePop()")
    }

    override fun topViewCloseAds() {
        LogUtils.debug("setRewardListener -- topViewCloseAds()")
        closePop.element = true
    }

    override fun onBackSelfAd() {
    }

    override fun onUserRewarded() {
        super.onUserRewarded()
    }

    override fun dialogShow() {
        AnalyticsEvents.rewardTopViewEvent(2, 2)
    }

    override fun dialogLeftBtnClick() {
        AnalyticsEvents.rewardTopViewEvent(3, 3, 0)
    }

    override fun dialogRightBtnClick() {
        AnalyticsEvents.rewardTopViewEvent(3, 3, 1)
    }

    override fun topViewShow() {
        AnalyticsEvents.rewardTopViewEvent(1, 1)
    }

}
