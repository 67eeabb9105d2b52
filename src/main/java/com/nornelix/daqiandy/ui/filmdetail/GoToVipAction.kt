/*
 * Opens the VIP web page from the player. It leaves full screen and hides the toast at once. One
 * second later it launches the page with the registered result launcher, the entry type and the
 * current movie.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.ui.vip.VipWebViewActivity

class GoToVipAction(private val activity: FilmDetailActivity, private val type: Int) : Function0<Unit> {
    override fun invoke() {
        activity.dpPlayer.gotoNormalScreen()
        activity.dpPlayer.postDelayed({
            VipWebViewActivity.open(
                activity,
                launcher = activity.registerVip,
                inputActivity = type,
                filmName = activity.viewModel.movie?.title,
                movieId = activity.viewModel.movie?.id
            )
        }, 1000)
        activity.hideToast()
    }
}
