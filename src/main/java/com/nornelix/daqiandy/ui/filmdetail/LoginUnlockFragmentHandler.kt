/*
 * Handles the first-recharge result on the logged-out path: a false flag opens a new unlock dialog
 * and logs an unlock event of type 0, while a true flag does nothing.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.bean.MovieResult
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.ui.filmdetail.frg.FilmUnlockFragment

internal class LoginUnlockFragmentHandler(
    private val activity: FilmDetailActivity,
    private val data: MovieResult.MovieBean
) : (Boolean) -> Unit {

    override fun invoke(isFirstRecharge: Boolean) {
        if (!isFirstRecharge) {
            // This replaces the activity's dialog reference with a new instance. Hours is the
            // unlockTime stored earlier by UnlockTimeHandler.
            activity.filmUnlockFragment =
                FilmUnlockFragment.newInstance(
                    hours = activity.unlockTime.toString(),
                    showUnlock = true,
                    unlockCount = data.unlockUserCount
                )
            // Option picks from this dialog go to LoginUnlockOptionSelectListener, which can start
            // one-key login.
            activity.filmUnlockFragment?.showAllowingStateLoss(
                activity.supportFragmentManager,
                LoginUnlockOptionSelectListener(activity, data)
            )
            val movieName = activity.viewModel.movie?.title
            val movieId = activity.viewModel.movie?.id
            AnalyticsEvents.filmUnlockEvent(
                unlockType = 0,
                movieName = movieName,
                movieId = movieId,
            )
        }
    }
}
