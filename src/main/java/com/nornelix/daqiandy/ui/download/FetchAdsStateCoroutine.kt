package com.nornelix.daqiandy.ui.download

import com.nornelix.daqiandy.bean.AdsStateBean
import ads.AdsConfigManager

class FetchAdsStateCoroutine {
    suspend operator fun invoke() {
        // A null result is passed to setSecondaryAdState as null.
        val data =
            AdsConfigManager.fetchAdsState(
                1046,
                true,
                true,
                false
            ) as AdsStateBean?
        AdsConfigManager.setSecondaryAdState(data?.changeAdsMaxStateBean())
    }
}
