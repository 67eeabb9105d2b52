/*
 * Handles the first-recharge result on the logged-in path. Like LoginUnlockFragmentHandler, it
 * opens a new unlock dialog and logs type 0 only when the flag is false. Here the dialog is wired
 * to UnlockOptionSelectListener, whose option 1 opens sharing instead of login.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.bean.MovieResult
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.ui.filmdetail.frg.FilmUnlockFragment

internal class UnlockFragmentHandler(
    private val activity: FilmDetailActivity,
    private val data: MovieResult.MovieBean
) : (Boolean) -> Unit {

    override fun invoke(isFirstRecharge: Boolean) {
        if (!isFirstRecharge) {
            // Hours comes from the activity's unlockTime, which UnlockTimeHandler does not update
            // when movieType is 2.
            activity.filmUnlockFragment = FilmUnlockFragment.newInstance(
                hours = activity.unlockTime.toString(),
                showUnlock = true,
                unlockCount = data.unlockUserCount
            )
            activity.filmUnlockFragment?.showAllowingStateLoss(
                activity.supportFragmentManager,
                UnlockOptionSelectListener(activity, data)
            )
            AnalyticsEvents.filmUnlockEvent(
                unlockType = 0,
                movieName = activity.viewModel.movie?.title,
                movieId = activity.viewModel.movie?.id,
            )
        }
    }
}
