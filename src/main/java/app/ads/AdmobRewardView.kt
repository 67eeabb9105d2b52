package app.ads

import android.app.Activity
import com.nornelix.daqiandy.bean.AdsMaxStateBean
import com.nornelix.daqiandy.widgets.ads.AdsRewardListener
import com.nornelix.daqiandy.widgets.ads.AdsTopVIewUtil
import com.nornelix.base.utils.LogUtils

/**
 * 激励视频（占位实现）
 *
 * 只保存配置，不加载也不展示广告，也不主动调用回调。
 */
class AdmobRewardView {

    var listener: AdsRewardListener? = null

    private var closeAfterReward = false

    var adsTopViewUtil: AdsTopVIewUtil? = null

    var maxState: AdsMaxStateBean? = null

    var adsTopViewContent: AdsTopVIewUtil.TopViewContentBean? = null

    var adUnitId: String? = null

    var cancelRewardOnLargeCount = false

    var adsMaxStateBean: AdsMaxStateBean? = null

    var rewarded = false

    var action: String? = null

    var adLoadTime: Long? = null

    /**
     * 保存激励视频配置，并重置奖励状态。
     */
    fun configure(
        activity: Activity?,
        closeAfterReward: Boolean = true,
        maxState: AdsMaxStateBean? = null,
        adsTopViewContent: AdsTopVIewUtil.TopViewContentBean? = null,
        cancelRewardOnLargeCount: Boolean = false,
        adsMaxStateBean: AdsMaxStateBean? = null,
        autoPreload: Boolean = false,
        action: String? = null,
        adLoadTime: Long? = null,
        listener: AdsRewardListener
    ) {
        // Only stores configuration; nothing in this class loads an ad or calls the listener.
        this.listener = listener
        this.closeAfterReward = closeAfterReward
        adsTopViewUtil = adsTopViewUtil
        this.maxState = maxState
        this.adsTopViewContent = adsTopViewContent
        this.cancelRewardOnLargeCount = cancelRewardOnLargeCount
        this.adsMaxStateBean = adsMaxStateBean
        // Each configure call starts from an unrewarded state.
        rewarded = false
        this.action = action
        this.adLoadTime = adLoadTime
    }

    /**
     * Empty, so preloading only writes the log line.
     */
    fun loadAd(context: Activity?, adId: String? = null) {
    }

    fun preloadRewardAd(activity: Activity?) {
        LogUtils.logDebug("AdmobRewardView ===preLoadRewardAd===start")
        // Uses the default null ad id.
        loadAd(activity)
    }

    /**
     * Always false, since no ad is ever loaded.
     */
    fun isReady(): Boolean = false

    /** Shows the loaded ad; with none ready the configured listener gets failed(), so its caller carries on. */
    fun showAd(activity: Activity?) {
        LogUtils.logDebug("$TAG ===showAd===isReady===${isReady()}")
        if (!isReady()) listener?.failed()
    }

    companion object {
        var TAG: String = AdmobRewardView::class.java.simpleName

        /**
         * One shared instance, created lazily under a lock.
         */
        val instance: AdmobRewardView by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdmobRewardView()
        }
    }
}
