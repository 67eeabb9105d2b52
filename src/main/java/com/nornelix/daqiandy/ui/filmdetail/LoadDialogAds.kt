/*
 * Waits two seconds before asking the shared dialog ad manager to load the film_detail_dialog_ads
 * placement.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.widgets.ads.max.YowinNativeManualDialogManager
import kotlinx.coroutines.delay

suspend fun FilmDetailActivity.loadDialogAds() {
    delay(2000)
    YowinNativeManualDialogManager.getInstance().loadAd(this, "film_detail_dialog_ads")
}
