/*
 * Acts on the unlock state fetched for a logged-in viewer. A false filmUnlockState calls
 * setUnlockStrState(true) and then starts playback. Otherwise it requests the first-recharge state
 * and lets UnlockFragmentHandler decide whether to show the unlock dialog.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.bean.MovieResult

internal class UnlockStateAction(
    private val activity: FilmDetailActivity,
    private val data: MovieResult.MovieBean
) : () -> Unit {

    override fun invoke() {
        if (!activity.viewModel.filmUnlockState) {
            LogUtils.log("unlockState===setUnlockStrState===66666")
            activity.setUnlockStrState(true)
            activity.adsState(false)
            activity.viewModel.clickPlayBtn()
            activity.viewModel.saveFilmStartPlay(activity, activity.viewModel.movieId.toString())
            activity.viewModel.saveDataPlatForm()
            return
        }
        activity.viewModel.getFirstRechargeState(UnlockFragmentHandler(activity, data))
    }
}
