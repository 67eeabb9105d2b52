/*
 * Relays an ad dialog click to the activity's view model with the banner, possibly null, and the
 * activity's VIP launcher.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.widgets.ads.AdsDialogFragment

class AdsClickListener(private val activity: FilmDetailActivity) : AdsDialogFragment.OnClickAdsListener {
    override fun click(bannerData: BannerBean?) {
        activity.viewModel.clickAds(bannerData, activity, activity.registerVip)
    }
}
