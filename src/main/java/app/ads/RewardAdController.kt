package app.ads

import android.app.Activity
import com.nornelix.daqiandy.bean.AdsMaxStateBean
import com.nornelix.daqiandy.widgets.ads.AdsRewardListener
import com.nornelix.daqiandy.widgets.ads.AdsTopVIewUtil

/**
 * 激励视频配置包装层（占位实现）
 *
 * 只保存配置，不加载也不展示广告。
 */
class RewardAdController {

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

    /** 保存激励视频配置。 */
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
        // Only stores configuration; nothing here loads an ad or calls the listener.
        this.listener = listener
        this.closeAfterReward = closeAfterReward
        adsTopViewUtil = adsTopViewUtil
        this.maxState = maxState
        this.adsTopViewContent = adsTopViewContent
        this.cancelRewardOnLargeCount = cancelRewardOnLargeCount
        this.adsMaxStateBean = adsMaxStateBean
        rewarded = rewarded
        this.action = action
        this.adLoadTime = adLoadTime
    }

    /**
     * Always false; the activity is not read.
     */
    fun isReady(activity: Activity?): Boolean = false

    /**
     * Does nothing with the scene string.
     */
    fun trackScene(sceneStr: String) {
    }

    companion object {
        /**
         * One shared instance, created lazily under a lock.
         */
        val instance: RewardAdController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RewardAdController()
        }
    }
}
