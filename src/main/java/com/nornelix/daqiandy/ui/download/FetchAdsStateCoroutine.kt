/*
 * Fetches one ads configuration entry and stores it, converted, as the secondary ad state on
 * AdsConfigManager.
 */
package com.nornelix.daqiandy.ui.download

import com.nornelix.daqiandy.bean.AdsStateBean
import ads.AdsConfigManager

class FetchAdsStateCoroutine {
    /**
     * The fetched bean is cast to a nullable AdsStateBean before it is converted.
     */
    suspend operator fun invoke() {
        // A null result is stored as a null secondaryAdState.
        val data =
            AdsConfigManager.getAdsBean(
                1046,
                true,
                true,
                false
            ) as AdsStateBean?
        AdsConfigManager.secondaryAdState = data?.changeAdsMaxStateBean()
    }
}
