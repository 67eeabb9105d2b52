package app.ads

import android.app.Activity
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.ui.ads.SelfOperateAdsHelper
import com.nornelix.daqiandy.widgets.ads.max.YowinNativeManualDialogManager
import com.nornelix.daqiandy.widgets.ads.max.YowinRewardView
import com.nornelix.daqiandy.widgets.ads.topon.TopOnHelper
import com.nornelix.base.utils.LogUtils

/**
 * 第三方广告预加载（VIP 用户跳过）
 */
object NativeAdsInitializer {

    /**
     * Preloads a reward ad for the non-fullscreen ad type, then for the fullscreen type unless
     * both types are the same.
     */
    fun initThirdPartyAds(activity: Activity?) {
        val thirdAdMap = VipHelper.instance.isVipPremium
        // VIP users skip all third-party preloading.
        if (thirdAdMap) {
            return
        }
        val thirdAdType = SelfOperateAdsHelper.instance
            .getAdType(isFullScreenAd = false)?.toInt() ?: -1
        LogUtils.logVerbose("NativeAdsInit===thirdAdType==$thirdAdType")
        when(thirdAdType){
            1->{
                // Types 1 and 3 need a non-null activity; type 4 passes it on even when null.
                activity?.let {
                    YowinRewardView.instance.createRewardedAd(it)
                }
            }
            3->{
                activity?.let {
                    TopOnHelper.instance.initReward(it, "n1fsiftelpmfon")
                }
                // Prefers the app's current activity and uses the given one only when there is
                // none.
                if (DqApplication.instance.getCurrentActivity()!=null){
                    TopOnHelper.instance.initReward(DqApplication.instance.getCurrentActivity()!!, "n1fsiftelpmfon")
                }else{
                    activity?.let {
                        TopOnHelper.instance.initReward(it, "n1fsiftelpmfon")
                    }
                }

            }
            4->{
                AdmobRewardView.instance.preloadRewardAd(activity)
            }
        }

        val thirdAdLandType = SelfOperateAdsHelper.instance
            .getAdType(isFullScreenAd = true)?.toInt() ?: -1
        LogUtils.logVerbose("NativeAdsInit===thirdAdLandType==$thirdAdLandType")
        // Same type for both slots: the first pass already preloaded it, so stop here.
        if (thirdAdType == thirdAdLandType){
            LogUtils.logVerbose("NativeAdsInit===thirdAdLandType==some")
            return
        }
        when(thirdAdLandType){
            1->{
                activity?.let {
                    YowinRewardView.instance.createRewardedAd(it)
                }
            }
            3->{
                activity?.let {
                    TopOnHelper.instance.initReward(it, "n1fsiftelpmfon")
                }
                if (DqApplication.instance.getCurrentActivity()!=null){
                    TopOnHelper.instance.initReward(DqApplication.instance.getCurrentActivity()!!, "n1fsiftelpmfon")
                }else{
                    activity?.let {
                        TopOnHelper.instance.initReward(it, "n1fsiftelpmfon")
                    }
                }

            }
            4->{
                AdmobRewardView.instance.preloadRewardAd(activity)
            }
        }


    }

    /** 加载手动广告 */
    fun loadManualAds(context: Activity) {
        // VIP users load neither the manual dialog ads nor the third-party ads.
        val isVip = VipHelper.instance.isVipPremium
        if (isVip) {
            return
        }
        // Both manual dialog slots are requested before the third-party preloading.
        YowinNativeManualDialogManager.getInstance().loadAd(context, "film_detail_dialog_ads")
        YowinNativeManualDialogManager.getInstance().loadAd(context, "fullscreen_Pausevideo_ads")
        initThirdPartyAds(context)
    }

    /** 初始化广告（如果需要） */
    fun initAdsIfAllowed(context: Activity) {
        // Same VIP gate as loadManualAds, but without the manual dialog ads.
        val isVip = VipHelper.instance.isVipPremium
        if (isVip) {
            return
        }
        initThirdPartyAds(context)
    }
}
