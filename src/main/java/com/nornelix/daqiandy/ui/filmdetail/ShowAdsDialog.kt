/*
 * Shows the activity's ad dialog under a fixed tag, and does nothing when there is none.
 */
package com.nornelix.daqiandy.ui.filmdetail

suspend fun FilmDetailActivity.showAdsDialog() {
    adsDialogFragment?.show(this.supportFragmentManager, "adsDialogFragment")
}
