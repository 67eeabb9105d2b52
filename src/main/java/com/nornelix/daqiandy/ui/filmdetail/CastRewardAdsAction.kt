/*
 * Starts a rewarded ad that must play before casting from the film detail screen. It creates a
 * shared close flag, makes a RewardAdsCallback holding that flag the listener of the singleton
 * reward view, then shows the ad with top-view texts and the current movie's title and id. The
 * listener is set before showAd, so it is in place for this ad's events.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import ads.AdsConfigManager
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.widgets.ads.AdsTopVIewUtil
import com.nornelix.daqiandy.widgets.ads.max.YowinRewardView
import kotlin.jvm.internal.Ref

class CastRewardAdsAction(private val activity: FilmDetailActivity) : Function0<Unit> {
    override fun invoke() {
        // Starts false; RewardAdsCallback sets it when the ad is closed from its top view, which
        // stops complete() from opening casting.
        val closePop = Ref.BooleanRef()
        AnalyticsEvents.rewardTopViewEvent(6, 0)
        YowinRewardView.getInstance().rewardListener = RewardAdsCallback(activity, closePop)
        val bean = AdsTopVIewUtil.TopViewContentBean(
            DqApplication.instance.getString(R.string.after_ad_you_can_cast_screen),
            DqApplication.instance.getString(R.string.after_ad_you_can_cast_screen),
            DqApplication.instance.getString(R.string.close_ad),
            DqApplication.instance.getString(R.string.max_add_view_keep_ad),
        )
        YowinRewardView.getInstance().showAd(
            "reward_cast_screen_ads",
            adsMaxStateBean = AdsConfigManager.CAST_ADS_PLAYER_BEAN,
            adsTopBean = bean, isShowDialog = true,
            movieName = activity.viewModel.movie?.title,
            episodeId = activity.viewModel.movieId,
        )
    }
}
