package com.nornelix.daqiandy.widgets.ads.max

import android.app.Activity
import com.nornelix.daqiandy.bean.AdsMaxStateBean
import com.nornelix.daqiandy.widgets.ads.AdsTopVIewUtil

/**
 * The app's rewarded-ad entry point. It loads and shows the Max rewarded ad through [MaxRewardView]
 * and passes its callbacks on to the current [RewardAdsListener] and [RewardListener].
 */
class YowinRewardView private constructor() {

    companion object {
        @get:JvmName("instance")
        val instance: YowinRewardView by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { YowinRewardView() }

        fun getInstance(): YowinRewardView = instance
    }

    var rewardListener: RewardAdsListener? = null
    private var listener: RewardListener? = null

    private val maxListener = object : MaxRewardView.RewardAdsListener {
        override fun click() { rewardListener?.click() }
        override fun show() { rewardListener?.show() }
        override fun success() { rewardListener?.success() }
        override fun failed() {
            rewardListener?.failed()
            listener?.onAdClose()
        }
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
        MaxRewardView.instance.setRewardListener(maxListener)
        MaxRewardView.instance.show(placement, isShowTopView, adsMaxStateBean, adsTopBean)
    }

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

    interface RewardListener {
        fun onReward()
        fun onAdClose()
    }
}
