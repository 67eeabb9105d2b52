/*
 * On a native ad click, reports the bean's owner ad to the view model twice: first as shown with
 * isClick false, then as clicked.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.bean.AdsBean
import com.nornelix.daqiandy.widgets.ads.NativeAdsView

class NativeAdsClickListener(private val activity: FilmDetailActivity, private val bean: AdsBean) : NativeAdsView.OnAdsListener {
    override fun click() {
        activity.viewModel.showAdsType(showAds = bean.ownerAds, isClick = false)
        activity.viewModel.clickAds(showAds = bean.ownerAds, context = activity)
    }
}
