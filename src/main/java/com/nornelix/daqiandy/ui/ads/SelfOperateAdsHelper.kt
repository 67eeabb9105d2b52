package com.nornelix.daqiandy.ui.ads

import ads.AdsConfigManager
import com.nornelix.daqiandy.bean.AdsMaxStateBean
import java.io.Serializable

/** The app's own (self-operated) reward ad configs, landscape or portrait, as AdsConfigManager stores them. */
class SelfOperateAdsHelper {

    /** Locally kept record of the self-operated reward ads. */
    class LocalSelfAdsBean : Serializable

    fun maxStateBean(isLand: Boolean): AdsMaxStateBean? =
        if (isLand) AdsConfigManager.getSelfLandAdsConfig() else AdsConfigManager.getSelfAdsConfig()

    fun userGroupIds(isLand: Boolean): ArrayList<Int>? = maxStateBean(isLand)?.userGroupIds

    /** Third-party ad type configured for the full-screen (landscape) or the portrait reward slot. */
    fun getAdType(isFullScreenAd: Boolean): Int? = maxStateBean(isFullScreenAd)?.thirdAdType

    companion object {
        val instance: SelfOperateAdsHelper by lazy { SelfOperateAdsHelper() }

        fun get(): SelfOperateAdsHelper = instance
    }
}
